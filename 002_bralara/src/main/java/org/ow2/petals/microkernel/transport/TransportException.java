package org.ow2.petals.microkernel.transport;

/**
 * Thrown when a transporter cannot send a message exchange, or cannot deliver a received one.
 */
public class TransportException extends Exception {

    private static final long serialVersionUID = 1L;

    public TransportException(final Throwable cause) {
        super(cause);
    }
}
