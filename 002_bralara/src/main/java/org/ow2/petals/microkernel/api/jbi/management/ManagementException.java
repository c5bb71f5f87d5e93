package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Thrown when a JBI management operation fails, such as the recovery of the installed entities.
 */
public class ManagementException extends Exception {

    private static final long serialVersionUID = 1L;
}
