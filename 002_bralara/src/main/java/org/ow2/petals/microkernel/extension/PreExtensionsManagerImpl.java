package org.ow2.petals.microkernel.extension;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;

/**
 * The manager of the extensions loaded before the container's services. Every extension that the
 * container finds is loaded after its services, by the post-extensions manager: this manager holds
 * none, so a configuration update has no extension to tell and is only logged.
 */
@org.objectweb.fractal.fraclet.annotations.Component(provides = @Interface(name = "service", signature = PreExtensionsManager.class))
public class PreExtensionsManagerImpl implements PreExtensionsManager {

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.PreExtensionsManager"));

    @Override
    public Map<PetalsExtensionController, Component> getExtensionControllers() {
        return Collections.emptyMap();
    }

    @Override
    public void onConfigurationUpdated() {
        this.log.debug("Configuration updated: no pre-extension to tell");
    }
}
