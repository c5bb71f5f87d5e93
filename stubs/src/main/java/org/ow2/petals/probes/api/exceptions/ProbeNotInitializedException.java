/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api.exceptions;

/**
 * The probe is used before it was initialised, or after it was shut down.
 */
public class ProbeNotInitializedException extends Exception {

    private static final long serialVersionUID = 1L;

    public ProbeNotInitializedException(final String message) {
        super(message);
    }
}
