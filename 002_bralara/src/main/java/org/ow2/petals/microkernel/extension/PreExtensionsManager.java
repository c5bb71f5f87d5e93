/*
 * Declares the manager of the extensions loaded before the container's services.
 */
package org.ow2.petals.microkernel.extension;

import java.util.Map;
import org.objectweb.fractal.api.Component;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;
import org.ow2.petals.microkernel.server.exception.PetalsCompositeCtrlException;

/**
 * Service interface PreExtensionsManager of the container.
 */
public interface PreExtensionsManager {

    /**
     * Called when the configuration changes; PreExtensionsManagerImpl only logs it.
     */
    void onConfigurationUpdated() throws PetalsCompositeCtrlException, NullPointerException;

    /**
     * PreExtensionsManagerImpl returns an empty map.
     */
    Map<PetalsExtensionController, Component> getExtensionControllers() throws NullPointerException;
}
