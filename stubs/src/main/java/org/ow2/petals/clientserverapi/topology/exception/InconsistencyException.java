/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology.exception;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * The topology of the container and that of the domain it is attached to disagree.
 */
public class InconsistencyException extends PetalsException {

    private static final long serialVersionUID = 1L;

    public InconsistencyException(final String message) {
        super(message);
    }

    public InconsistencyException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
