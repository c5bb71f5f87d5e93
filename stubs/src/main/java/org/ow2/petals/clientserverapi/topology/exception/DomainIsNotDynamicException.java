/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology.exception;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * The domain's topology is static: containers cannot be attached to it or detached from it.
 */
public class DomainIsNotDynamicException extends PetalsException {

    private static final long serialVersionUID = 1L;

    public DomainIsNotDynamicException(final String message) {
        super(message);
    }

    public DomainIsNotDynamicException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
