package org.ow2.petals.microkernel.extension;

import java.util.Collections;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;

/**
 * The manager of the extensions loaded before the container's services. Loading extensions comes
 * with the autoloader job; until then the manager holds none and a configuration update is
 * refused.
 */
@org.objectweb.fractal.fraclet.annotations.Component(provides = @Interface(name = "service", signature = PreExtensionsManager.class))
public class PreExtensionsManagerImpl implements PreExtensionsManager {

    @Override
    public Map<PetalsExtensionController, Component> getExtensionControllers() {
        return Collections.emptyMap();
    }

    @Override
    public void onConfigurationUpdated() {
        throw new UnsupportedOperationException("J9: autoloader extensions");
    }
}
