package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown by the repository when a component of the same name is already stored.
 */
public class ComponentAlreadyExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    public ComponentAlreadyExistsException(final String message) {
        super(message);
    }
}
