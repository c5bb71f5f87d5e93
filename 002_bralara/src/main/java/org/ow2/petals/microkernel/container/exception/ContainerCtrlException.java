package org.ow2.petals.microkernel.container.exception;

/**
 * Thrown by the container controller when a lifecycle or an installer cannot be created or removed
 * in the container composite, or its JBI artefacts cannot be started or stopped.
 */
public class ContainerCtrlException extends Exception {

    private static final long serialVersionUID = 1L;
}
