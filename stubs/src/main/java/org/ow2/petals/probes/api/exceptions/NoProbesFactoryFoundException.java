/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api.exceptions;

/**
 * No probes factory is available.
 */
public class NoProbesFactoryFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public NoProbesFactoryFoundException(final String message) {
        super(message);
    }
}
