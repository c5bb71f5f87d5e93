package org.ow2.petals.microkernel.extension;

import java.util.Collections;
import java.util.List;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;

/**
 * The registry of the installation extensions that the loaded extensions bring. Registering them
 * comes with the autoloader job; until then the registry holds none.
 */
@Component(provides = @Interface(name = "service", signature = InstallationExtensionsManager.class))
public class InstallationExtensionsManagerImpl implements InstallationExtensionsManager {

    private static final String JOB = "J9: autoloader extensions";

    @Override
    public List<InstallationExtension> getExtensions() {
        return Collections.emptyList();
    }

    @Override
    public void register(final InstallationExtension extension) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void deregister(final InstallationExtension extension) {
        throw new UnsupportedOperationException(JOB);
    }
}
