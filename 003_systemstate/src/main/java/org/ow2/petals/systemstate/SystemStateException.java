package org.ow2.petals.systemstate;

/**
 * Thrown when the system state cannot be read from or written to its XML file, or when that file
 * does not respect <i>petalsSystemState.xsd</i>.
 */
public class SystemStateException extends Exception {

    private static final long serialVersionUID = 1L;

    public SystemStateException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
