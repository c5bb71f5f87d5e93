package org.ow2.petals.microkernel.api.jbi.messaging.exception;

/**
 * Thrown by the router when a message exchange cannot be routed, or a component cannot be added to
 * or removed from it.
 */
public class RoutingException extends Exception {

    private static final long serialVersionUID = 1L;

    public RoutingException(final String message) {
        super(message);
    }

    public RoutingException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
