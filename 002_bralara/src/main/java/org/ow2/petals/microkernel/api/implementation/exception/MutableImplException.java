package org.ow2.petals.microkernel.api.implementation.exception;

/**
 * Thrown when the configuration of a replaceable implementation cannot be read.
 */
public class MutableImplException extends Exception {

    private static final long serialVersionUID = 1L;

    public MutableImplException(final String message) {
        super(message);
    }
}
