package org.ow2.petals.microkernel.api.container.exception;

/**
 * Thrown by the container service when a lifecycle or an installer cannot be created, or its MBean
 * cannot be (un)registered.
 */
public class ContainerServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public ContainerServiceException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
