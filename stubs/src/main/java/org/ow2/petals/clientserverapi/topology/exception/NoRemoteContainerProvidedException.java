/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology.exception;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * No remote container was given to attach the container to.
 */
public class NoRemoteContainerProvidedException extends PetalsException {

    private static final long serialVersionUID = 1L;

    public NoRemoteContainerProvidedException(final String message) {
        super(message);
    }

    public NoRemoteContainerProvidedException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
