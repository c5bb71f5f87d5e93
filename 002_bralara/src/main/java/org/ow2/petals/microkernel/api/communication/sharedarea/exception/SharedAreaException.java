package org.ow2.petals.microkernel.api.communication.sharedarea.exception;

/**
 * Thrown by the shared area when an endpoint or a description cannot be read or written, or the
 * topology cannot be joined or left.
 */
public class SharedAreaException extends Exception {

    private static final long serialVersionUID = 1L;

    public SharedAreaException(final String message) {
        super(message);
    }
}
