package org.ow2.petals.microkernel.api.configuration;

/**
 * Told by the configuration service about changes of the containers' configurations; registered
 * and deregistered through {@link ConfigurationService}.
 */
public interface ContainerConfigurationListener {
}
