/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api.exceptions;

/**
 * The probe counts only while it is started.
 */
public class ProbeNotStartedException extends Exception {

    private static final long serialVersionUID = 1L;

    public ProbeNotStartedException(final String message) {
        super(message);
    }
}
