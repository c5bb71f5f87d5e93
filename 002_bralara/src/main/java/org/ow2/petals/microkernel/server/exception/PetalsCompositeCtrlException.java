package org.ow2.petals.microkernel.server.exception;

/**
 * Thrown by the composite controller of the container when a sub-system cannot be paused, replaced,
 * started or stopped.
 */
public class PetalsCompositeCtrlException extends Exception {

    private static final long serialVersionUID = 1L;

    public PetalsCompositeCtrlException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
