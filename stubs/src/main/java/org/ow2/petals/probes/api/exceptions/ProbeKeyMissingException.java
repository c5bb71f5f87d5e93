/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api.exceptions;

/**
 * The probe has no value under the given key.
 */
public class ProbeKeyMissingException extends Exception {

    private static final long serialVersionUID = 1L;

    public ProbeKeyMissingException(final String message) {
        super(message);
    }
}
