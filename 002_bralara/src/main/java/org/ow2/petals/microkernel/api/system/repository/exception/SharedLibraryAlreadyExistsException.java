package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown by the repository when a shared library of the same name and version is already stored.
 */
public class SharedLibraryAlreadyExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    public SharedLibraryAlreadyExistsException(final String message) {
        super(message);
    }
}
