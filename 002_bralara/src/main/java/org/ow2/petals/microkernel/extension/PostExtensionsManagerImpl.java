package org.ow2.petals.microkernel.extension;

import java.util.Collections;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;

/**
 * The manager of the extensions loaded after the container's services (such as the autoloader).
 * Finding, creating and starting them comes with the autoloader job; until then the manager holds
 * none.
 */
@org.objectweb.fractal.fraclet.annotations.Component(provides = @Interface(name = "service", signature = PostExtensionsManager.class))
public class PostExtensionsManagerImpl implements PostExtensionsManager {

    @Override
    public Map<PetalsExtensionController, Component> getExtensionControllers() {
        return Collections.emptyMap();
    }
}
