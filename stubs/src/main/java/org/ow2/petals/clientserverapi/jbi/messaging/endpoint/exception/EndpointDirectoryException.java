/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * A failure of the endpoint directory: an endpoint that cannot be activated, found or deactivated.
 */
public class EndpointDirectoryException extends PetalsException {

    private static final long serialVersionUID = 1L;

    public EndpointDirectoryException(final String message) {
        super(message);
    }

    public EndpointDirectoryException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
