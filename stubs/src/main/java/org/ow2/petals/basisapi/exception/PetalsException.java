/* Stand-in for the outside basis API library: only the members the container calls. */
package org.ow2.petals.basisapi.exception;

/**
 * The container's checked exception: the failure of a container service.
 */
public class PetalsException extends Exception {

    private static final long serialVersionUID = 1L;

    public PetalsException(final String message) {
        super(message);
    }

    public PetalsException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public PetalsException(final Throwable cause) {
        super(cause);
    }
}
