/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology.exception;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * No security pass phrase was given, though the domain requires one.
 */
public class NoSecurityPassPhraseProvidedException extends PetalsException {

    private static final long serialVersionUID = 1L;

    public NoSecurityPassPhraseProvidedException(final String message) {
        super(message);
    }

    public NoSecurityPassPhraseProvidedException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
