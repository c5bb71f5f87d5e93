package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown by the repository when a service assembly of the same name is already stored.
 */
public class ServiceAssemblyAlreadyExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServiceAssemblyAlreadyExistsException(final String message) {
        super(message);
    }
}
