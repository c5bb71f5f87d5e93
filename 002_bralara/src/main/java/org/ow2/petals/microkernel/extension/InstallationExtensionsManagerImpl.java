package org.ow2.petals.microkernel.extension;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;

/**
 * The registry of the installation extensions that the loaded extensions bring; the installation
 * and deployment services tell them of each installation and uninstallation. An extension is
 * registered once, however often it is registered.
 */
@Component(provides = @Interface(name = "service", signature = InstallationExtensionsManager.class))
public class InstallationExtensionsManagerImpl implements InstallationExtensionsManager {

    private final CopyOnWriteArrayList<InstallationExtension> extensions = new CopyOnWriteArrayList<>();

    /**
     * @return a copy of the registered extensions, in the order of their registration
     */
    @Override
    public List<InstallationExtension> getExtensions() {
        return new ArrayList<>(this.extensions);
    }

    @Override
    public void register(final InstallationExtension extension) {
        this.extensions.addIfAbsent(extension);
    }

    @Override
    public void deregister(final InstallationExtension extension) {
        this.extensions.remove(extension);
    }
}
