package org.ow2.petals.microkernel.api.extension;

/**
 * Service interface InstallationExtension of the container.
 */
public interface InstallationExtension {

    void onInstallationUndo(String saDescriptorContent) throws org.ow2.petals.microkernel.api.extension.InstallationExtensionException;

    void onInstallation(String saDescriptorContent) throws org.ow2.petals.microkernel.api.extension.InstallationExtensionException;

    void onUninstallation(String saDescriptorContent) throws org.ow2.petals.microkernel.api.extension.InstallationExtensionException;

    void onUninstallationUndo(String saDescriptorContent) throws org.ow2.petals.microkernel.api.extension.InstallationExtensionException;
}
