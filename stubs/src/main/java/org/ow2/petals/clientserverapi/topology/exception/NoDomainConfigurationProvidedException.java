/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology.exception;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * No domain configuration was given to attach the container with.
 */
public class NoDomainConfigurationProvidedException extends PetalsException {

    private static final long serialVersionUID = 1L;

    public NoDomainConfigurationProvidedException(final String message) {
        super(message);
    }

    public NoDomainConfigurationProvidedException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
