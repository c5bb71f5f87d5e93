/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology.exception;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * Attaching the container to a domain failed.
 */
public class AttachContainerException extends PetalsException {

    private static final long serialVersionUID = 1L;

    public AttachContainerException(final String message) {
        super(message);
    }

    public AttachContainerException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
