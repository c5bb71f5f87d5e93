package org.ow2.petals.microkernel.api.container.exception;

/**
 * Thrown by the container service when no component lifecycle has the given name.
 */
public class ComponentLifecycleNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public ComponentLifecycleNotFoundException(final String message) {
        super(message);
    }
}
