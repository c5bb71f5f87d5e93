/*
 * Declares the listing of the extensions loaded after the container's services.
 */
package org.ow2.petals.microkernel.extension;

import java.util.Map;
import org.objectweb.fractal.api.Component;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;

/**
 * Service interface PostExtensionsManager of the container.
 */
public interface PostExtensionsManager {

    /**
     * Maps each extension's controller to its component.
     */
    Map<PetalsExtensionController, Component> getExtensionControllers() throws NullPointerException;
}
