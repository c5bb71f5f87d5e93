package org.ow2.petals.microkernel.configuration;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener;
import org.ow2.petals.microkernel.api.configuration.DomainConfiguration;
import org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;
import org.ow2.petals.topology.generated.Container;
import org.ow2.petals.topology.generated.Topology;
import org.ow2.petals.topology.generated.TopologyBuilder;

/**
 * The configuration service: keeps the server properties and the topology given to
 * {@link #loadConfiguration(Properties, Topology)} (by the launcher, before the container starts)
 * and the configurations of the domain's containers built from the topology. The server property
 * {@value #CONTAINER_NAME} names this container's entry in the topology; the server property
 * {@value #TCP_SEND_TIMEOUT} gives the TCP send timeout in milliseconds ({@value #DEFAULT_TCP_SEND_TIMEOUT}
 * when absent). The topology of a dynamic domain changes at run time: {@link #updateTopology(Topology, boolean)}
 * records a new one and {@link #reconfigureDomain(Topology)} rebuilds the containers' configurations from it.
 */
@Component(provides = @Interface(name = "service", signature = ConfigurationService.class))
public class ConfigurationServiceImpl implements ConfigurationService {

    /** The server property that names this container in the topology. */
    private static final String CONTAINER_NAME = "petals.container.name";

    /** The server property that gives the TCP send timeout, in milliseconds. */
    private static final String TCP_SEND_TIMEOUT = "petals.transport.tcp.send.timeout";

    /** The TCP send timeout, in milliseconds, when the server properties give none. */
    private static final long DEFAULT_TCP_SEND_TIMEOUT = 10000L;

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger(ConfigurationServiceImpl.class.getName()));

    private final List<ContainerConfigurationListener> listeners = new CopyOnWriteArrayList<>();

    /** The server properties, null until the configuration is loaded. */
    private volatile Properties serverProperties;

    /** The topology, null until the configuration is loaded. */
    private volatile Topology topology;

    /** The configurations of the domain's containers by name, in the topology's order. */
    private volatile Map<String, ContainerConfiguration> containers = Collections.emptyMap();

    /** This container's configuration, null until the configuration is loaded. */
    private volatile ContainerConfiguration containerConfiguration;

    @Override
    public void loadConfiguration(final Properties properties, final Topology topologyFromCMD)
            throws ConfigurationException {
        this.log.start();
        if (properties == null) {
            throw new ConfigurationException("No server properties");
        }
        if (topologyFromCMD == null || topologyFromCMD.getDomain() == null) {
            throw new ConfigurationException("No topology (or a topology without domain)");
        }
        final String name = properties.getProperty(CONTAINER_NAME);
        if (name == null || name.trim().isEmpty()) {
            throw new ConfigurationException("The server properties lack '" + CONTAINER_NAME + "'");
        }
        final String timeoutValue = properties.getProperty(TCP_SEND_TIMEOUT);
        final long timeout;
        try {
            timeout = timeoutValue == null ? DEFAULT_TCP_SEND_TIMEOUT : Long.parseLong(timeoutValue.trim());
        } catch (final NumberFormatException e) {
            throw new ConfigurationException("The server property '" + TCP_SEND_TIMEOUT + "' is not a number: "
                    + timeoutValue, e);
        }

        final Map<String, ContainerConfiguration> configurations = configurations(topologyFromCMD, timeout);
        final ContainerConfiguration own = configurations.get(name.trim());
        if (own == null) {
            throw new ConfigurationException("The topology of domain '" + topologyFromCMD.getDomain().getName()
                    + "' lacks the container '" + name.trim() + "' (" + CONTAINER_NAME + ")");
        }
        if (own.getHost() == null || own.getHost().trim().isEmpty()) {
            throw new ConfigurationException("The container '" + own.getName() + "' of the topology lacks its host");
        }

        this.serverProperties = properties;
        this.topology = topologyFromCMD;
        this.containers = Collections.unmodifiableMap(configurations);
        this.containerConfiguration = own;
        this.log.end("Container '" + own.getName() + "' of domain '" + topologyFromCMD.getDomain().getName() + "'");
    }

    @Override
    public Properties getServerProperties() {
        return this.serverProperties;
    }

    @Override
    public Map<String, String> getAllServerProperties() {
        final Map<String, String> all = new HashMap<>();
        final Properties properties = this.serverProperties;
        if (properties != null) {
            for (final String key : properties.stringPropertyNames()) {
                all.put(key, properties.getProperty(key));
            }
        }
        return all;
    }

    @Override
    public ContainerConfiguration getContainerConfiguration() {
        return this.containerConfiguration;
    }

    /**
     * @return the configuration of the named container of the domain, or null if the topology has
     *         no such container
     */
    @Override
    public ContainerConfiguration getContainerConfiguration(final String name) {
        return this.containers.get(name);
    }

    @Override
    public Set<ContainerConfiguration> getContainersConfiguration() {
        return new LinkedHashSet<>(this.containers.values());
    }

    @Override
    public Topology getLocalTopology() {
        return this.topology;
    }

    @Override
    public DomainConfiguration getDomainConfiguration() {
        final Topology current = this.topology;
        return current == null ? null : new DomainConfiguration(current.getDomain().getName());
    }

    @Override
    public void registerContainerConfigurationListener(final ContainerConfigurationListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void deregisterContainerConfigurationListener(final ContainerConfigurationListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Records a new topology of the domain, which {@link #getLocalTopology()} then gives.
     *
     * @param forceUpgrade
     *            whether a topology of another domain is accepted (when this container joins that
     *            domain)
     * @throws ConfigurationException
     *             if the topology has no domain or lacks this container, or names another domain
     *             without forceUpgrade
     */
    @Override
    public void updateTopology(final Topology topology, final boolean forceUpgrade) throws ConfigurationException {
        this.log.start();
        if (topology == null || topology.getDomain() == null) {
            throw new ConfigurationException("No topology (or a topology without domain)");
        }
        final String name = this.containerConfiguration.getName();
        if (topology.getDomain().getContainer().stream().noneMatch(c -> name.equals(c.getName()))) {
            throw new ConfigurationException("The new topology lacks this container '" + name + "'");
        }
        final String domain = this.topology.getDomain().getName();
        if (!forceUpgrade && !domain.equals(topology.getDomain().getName())) {
            throw new ConfigurationException("The new topology is that of domain '" + topology.getDomain().getName()
                    + "', not of this container's domain '" + domain + "'");
        }
        // The home's topology file follows, so that a restart comes back in the new domain.
        final File file = new File(new File(this.serverProperties.getProperty("petals.home"), "conf"), "topology.xml");
        try (OutputStream out = new FileOutputStream(file)) {
            TopologyBuilder.writeTopology(topology, out);
        } catch (final IOException | PetalsException e) {
            throw new ConfigurationException("The new topology cannot be written to " + file + ": " + e.getMessage(), e);
        }
        this.topology = topology;
        this.log.end("Topology of domain '" + topology.getDomain().getName() + "' with "
                + topology.getDomain().getContainer().size() + " container(s)");
    }

    /**
     * Rebuilds the configurations of the domain's containers from a topology.
     *
     * @throws ConfigurationException
     *             if the topology lacks this container
     */
    @Override
    public void reconfigureDomain(final Topology topology) throws ConfigurationException {
        final ContainerConfiguration current = this.containerConfiguration;
        final Map<String, ContainerConfiguration> configurations = configurations(topology,
                current.getTCPSendTimeout());
        final ContainerConfiguration own = configurations.get(current.getName());
        if (own == null) {
            throw new ConfigurationException("The topology lacks this container '" + current.getName() + "'");
        }
        this.containers = Collections.unmodifiableMap(configurations);
        this.containerConfiguration = own;
        this.log.info("Domain '" + topology.getDomain().getName() + "' reconfigured: " + configurations.keySet());
    }

    /**
     * @return whether the domain is dynamic and the passphrase is its passphrase
     */
    @Override
    public boolean isSecurityTopologyPassphraseOk(final String passphrase) {
        final Topology current = this.topology;
        return passphrase != null && current != null && current.getDomain().isDynamic()
                && passphrase.equals(current.getDomain().getPassphrase());
    }

    /** The configurations of the topology's containers by name, in the topology's order. */
    private static Map<String, ContainerConfiguration> configurations(final Topology topology, final long timeout) {
        final Map<String, ContainerConfiguration> configurations = new LinkedHashMap<>();
        for (final Container container : topology.getDomain().getContainer()) {
            configurations.put(container.getName(), new ContainerConfiguration(container.getName(),
                    container.getHost(), container.getJmxPort(), container.getJmxUser(), container.getJmxPassword(),
                    container.getTcpPort(), timeout));
        }
        return configurations;
    }
}
