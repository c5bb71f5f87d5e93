package org.ow2.petals.microkernel.api.container.exception;

/**
 * Thrown by the container service when no installer has the given name.
 */
public class InstallerNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public InstallerNotFoundException(final String message) {
        super(message);
    }
}
