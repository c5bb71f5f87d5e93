package org.ow2.petals.microkernel.api.configuration;

/**
 * Service interface ConfigurationService of the container.
 */
public interface ConfigurationService {

    org.ow2.petals.microkernel.api.configuration.DomainConfiguration getDomainConfiguration();

    void reconfigureDomain(org.ow2.petals.topology.generated.Topology topology) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;

    boolean isSecurityTopologyPassphraseOk(String passphrase);

    java.util.Properties getServerProperties();

    java.util.Map<String, String> getAllServerProperties();

    void deregisterContainerConfigurationListener(org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener);

    java.util.Set<org.ow2.petals.microkernel.api.configuration.ContainerConfiguration> getContainersConfiguration();

    void updateTopology(org.ow2.petals.topology.generated.Topology topology, boolean forceUpgrade) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;

    void loadConfiguration(java.util.Properties properties, org.ow2.petals.topology.generated.Topology topologyFromCMD) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;

    org.ow2.petals.topology.generated.Topology getLocalTopology();

    void registerContainerConfigurationListener(org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener);

    org.ow2.petals.microkernel.api.configuration.ContainerConfiguration getContainerConfiguration(String name);

    org.ow2.petals.microkernel.api.configuration.ContainerConfiguration getContainerConfiguration();
}
