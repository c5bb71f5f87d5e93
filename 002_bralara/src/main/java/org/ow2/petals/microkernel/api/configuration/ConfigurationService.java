/*
 * Declares the container's configuration store. It is loaded from properties together with a
 * topology given on the command line. It answers the domain, the local topology and the
 * configuration of each container, either by name or as a set, and it replaces the topology
 * through reconfigureDomain or updateTopology. Listeners registered here are told of changes to
 * container configurations, and they leave through the matching deregister method.
 */
package org.ow2.petals.microkernel.api.configuration;

import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;
import org.ow2.petals.topology.generated.Topology;

/**
 * Service interface ConfigurationService of the container.
 */
public interface ConfigurationService {

    DomainConfiguration getDomainConfiguration();

    void reconfigureDomain(Topology topology) throws ConfigurationException;

    boolean isSecurityTopologyPassphraseOk(String passphrase);

    Properties getServerProperties();

    Map<String, String> getAllServerProperties();

    void deregisterContainerConfigurationListener(ContainerConfigurationListener listener);

    Set<ContainerConfiguration> getContainersConfiguration();

    /**
     * Unlike reconfigureDomain, this method also takes a forceUpgrade flag alongside the topology.
     */
    void updateTopology(Topology topology, boolean forceUpgrade) throws ConfigurationException;

    void loadConfiguration(Properties properties, Topology topologyFromCMD) throws ConfigurationException;

    Topology getLocalTopology();

    void registerContainerConfigurationListener(ContainerConfigurationListener listener);

    ContainerConfiguration getContainerConfiguration(String name);

    ContainerConfiguration getContainerConfiguration();
}
