package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown when the container or domain configuration cannot be loaded or updated.
 */
public class ConfigurationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(final String message) {
        super(message);
    }

    public ConfigurationException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
