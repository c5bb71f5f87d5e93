/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology.exception;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * Detaching the container from its domain failed.
 */
public class DetachContainerException extends PetalsException {

    private static final long serialVersionUID = 1L;

    public DetachContainerException(final String message) {
        super(message);
    }

    public DetachContainerException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
