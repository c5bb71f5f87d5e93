/*
 * Declares hooks that an extension runs on the installation and uninstallation of a service
 * assembly, with an undo hook for each. Every hook receives the assembly descriptor content as a
 * string.
 */
package org.ow2.petals.microkernel.api.extension;

/**
 * Service interface InstallationExtension of the container.
 */
public interface InstallationExtension {

    void onInstallationUndo(String saDescriptorContent) throws InstallationExtensionException;

    void onInstallation(String saDescriptorContent) throws InstallationExtensionException;

    void onUninstallation(String saDescriptorContent) throws InstallationExtensionException;

    void onUninstallationUndo(String saDescriptorContent) throws InstallationExtensionException;
}
