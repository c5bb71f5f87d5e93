/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api.exceptions;

/**
 * More than one probes factory is available, so none is chosen.
 */
public class MultipleProbesFactoriesFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public MultipleProbesFactoriesFoundException(final String message) {
        super(message);
    }
}
