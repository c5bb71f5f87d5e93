package org.ow2.petals.microkernel.api.extension;

/**
 * The controller of an extension loaded into the container, as listed by the extensions managers.
 */
public interface PetalsExtensionController {
}
