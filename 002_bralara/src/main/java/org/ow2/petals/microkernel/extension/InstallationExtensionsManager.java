/*
 * Declares the registry of installation extensions: add, list and remove.
 */
package org.ow2.petals.microkernel.extension;

import java.util.List;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;

/**
 * Service interface InstallationExtensionsManager of the container.
 */
public interface InstallationExtensionsManager {

    /**
     * The implementation keeps one entry per extension, however often it is registered.
     */
    void register(InstallationExtension extension) throws NullPointerException;

    List<InstallationExtension> getExtensions() throws NullPointerException;

    void deregister(InstallationExtension extension) throws NullPointerException;
}
