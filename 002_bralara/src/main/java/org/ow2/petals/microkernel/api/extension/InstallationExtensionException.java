package org.ow2.petals.microkernel.api.extension;

/**
 * Thrown by an installation extension when it fails on the installation or uninstallation of a
 * service assembly, or on their undo.
 */
public class InstallationExtensionException extends Exception {

    private static final long serialVersionUID = 1L;
}
