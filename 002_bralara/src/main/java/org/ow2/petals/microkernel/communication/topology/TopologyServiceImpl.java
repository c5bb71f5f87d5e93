/*
 * The topology of the container's domain, as given by the configuration service: which
 * containers it has and whether they can be reached; and, in a dynamic domain, attaching this
 * container to the domain of another container and detaching it. The containers reach each other
 * over JMX, through the topology, configuration and composite controller services that their
 * launchers expose.
 */
package org.ow2.petals.microkernel.communication.topology;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.management.JMX;
import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.topology.RemoteContainer;
import org.ow2.petals.clientserverapi.topology.exception.AttachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DetachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DomainIsNotDynamicException;
import org.ow2.petals.clientserverapi.topology.exception.InconsistencyException;
import org.ow2.petals.clientserverapi.topology.exception.NoDomainConfigurationProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoRemoteContainerProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.communication.RemoteCheckerClient;
import org.ow2.petals.microkernel.server.PetalsCompositeController;
import org.ow2.petals.topology.generated.Container;
import org.ow2.petals.topology.generated.Topology;

/**
 * Implementation of the topology service: the local container is always reachable, another
 * container of the domain is reachable when the remote checker can ping it. A change of the
 * domain's topology is applied on each container by its configuration service
 * ({@code updateTopology}) and its composite controller ({@code onConfigurationUpdated}).
 */
@Component(provides = @Interface(name = "service", signature = TopologyService.class))
public class TopologyServiceImpl implements TopologyService {

	/** The MBean of a container's topology service. */
	public static final String TOPOLOGY_MBEAN = "FractalJMX:component=/Microkernel/Communication/TopologyServiceImpl,interface=service";

	/** The MBean of a container's configuration service. */
	public static final String CONFIGURATION_MBEAN = "FractalJMX:component=/Microkernel/ConfigurationServiceImpl,interface=service";

	/** The MBean of a container's composite controller. */
	public static final String COMPOSITE_CONTROLLER_MBEAN = "FractalJMX:component=/Microkernel/PetalsCompositeControllerImpl,interface=service";

	/**
	 * Logging
	 */
	private final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.Communication.TopologyService"));

	/**
	 * Gives the local container's name and the domain's topology.
	 */
	@Requires(name = "configuration")
	protected ConfigurationService configuration;

	@Requires(name = "sharedArea")
	protected SharedAreaService sharedArea;

	@Requires(name = "router")
	protected RouterService router;

	@Requires(name = "petalsCompositeController")
	protected PetalsCompositeController petalsCompositeController;

	/**
	 * Pings the other containers of the domain.
	 */
	@Requires(name = "remote")
	protected RemoteCheckerClient remote;

	@Lifecycle(step = Step.START)
	public void start() {
		this.log.call();
	}

	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.call();
	}

	/**
	 * @return whether the container, the local one included, answers the remote checker's ping
	 */
	@Override
	public boolean isContainerReachable(final String containerName) {
		this.log.start();
		boolean result;
		try {
			result = this.remote.ping(containerName);
		} catch (final RuntimeException e) {
			result = false;
		}
		this.log.end("Result : " + result);
		return result;
	}

	/**
	 * @return the topology of the domain as this container holds it; with deep, as the named
	 *         container holds it, asked over JMX
	 */
	@Override
	public Object retrieveTopologyObject(final String containerName, final boolean deep) throws PetalsException {
		if (isRemote(containerName, deep)) {
			final JMXClient client = connect(containerName);
			try {
				return proxy(client, TOPOLOGY_MBEAN, TopologyService.class).retrieveTopologyObject(containerName, false);
			} finally {
				disconnect(client);
			}
		}
		return this.configuration.getLocalTopology();
	}

	/**
	 * @return one map for each container of the domain as this container knows them (with deep,
	 *         as the named container knows them): its name, host, jmx-port, jmx-user and tcp-port
	 */
	@Override
	public Set<Map<String, String>> retrieveTopology(final String containerName, final boolean deep)
			throws PetalsException {
		if (isRemote(containerName, deep)) {
			final JMXClient client = connect(containerName);
			try {
				return proxy(client, TOPOLOGY_MBEAN, TopologyService.class).retrieveTopology(containerName, false);
			} finally {
				disconnect(client);
			}
		}
		final Set<Map<String, String>> containers = new LinkedHashSet<>();
		for (final Container container : this.configuration.getLocalTopology().getDomain().getContainer()) {
			final Map<String, String> properties = new LinkedHashMap<>();
			properties.put("name", container.getName());
			properties.put("host", container.getHost());
			properties.put("jmx-port", String.valueOf(container.getJmxPort()));
			properties.put("jmx-user", container.getJmxUser());
			properties.put("tcp-port", String.valueOf(container.getTcpPort()));
			containers.add(properties);
		}
		return containers;
	}

	/**
	 * Attaches this container, alone in its dynamic domain, to the dynamic domain of the remote
	 * container: every container of that domain, this one included, then holds the domain's
	 * topology with this container added.
	 */
	@Override
	public void attachContainerTo(final RemoteContainer remoteContainer, final String domainConfiguration)
			throws NoRemoteContainerProvidedException, NoDomainConfigurationProvidedException,
			DomainIsNotDynamicException, InconsistencyException, NoSecurityPassPhraseProvidedException,
			AttachContainerException {
		this.log.start();
		if (remoteContainer == null) {
			throw new NoRemoteContainerProvidedException("No remote container to attach to");
		}
		if (domainConfiguration == null || domainConfiguration.trim().isEmpty()) {
			throw new NoDomainConfigurationProvidedException("No domain to attach to");
		}
		final Topology local = this.configuration.getLocalTopology();
		if (!local.getDomain().isDynamic()) {
			throw new DomainIsNotDynamicException("The domain '" + local.getDomain().getName() + "' is static");
		}
		final String name = this.configuration.getContainerConfiguration().getName();
		final JMXClient client;
		try {
			client = new JMXClient(remoteContainer.getHost(), remoteContainer.getJmxPort(),
					remoteContainer.getJmxUser(), remoteContainer.getJmxPassword());
		} catch (final Exception e) {
			throw new AttachContainerException("Cannot reach the remote container at " + remoteContainer.getHost()
					+ ":" + remoteContainer.getJmxPort(), e);
		}
		try {
			final Topology domain = (Topology) proxy(client, TOPOLOGY_MBEAN, TopologyService.class)
					.retrieveTopologyObject(null, false);
			if (!domain.getDomain().isDynamic()) {
				throw new DomainIsNotDynamicException("The domain '" + domain.getDomain().getName() + "' is static");
			}
			if (!domainConfiguration.equals(domain.getDomain().getName())) {
				throw new InconsistencyException("The remote container is of domain '" + domain.getDomain().getName()
						+ "', not '" + domainConfiguration + "'");
			}
			if (domain.getDomain().getContainer().stream().anyMatch(c -> name.equals(c.getName()))) {
				throw new InconsistencyException("The domain '" + domainConfiguration
						+ "' already holds a container named '" + name + "'");
			}
			final String passphrase = remoteContainer.getDomainPassphrase();
			if (passphrase == null || passphrase.isEmpty()) {
				throw new NoSecurityPassPhraseProvidedException("No passphrase for the domain '" + domainConfiguration + "'");
			}
			if (!proxy(client, CONFIGURATION_MBEAN, ConfigurationService.class).isSecurityTopologyPassphraseOk(passphrase)) {
				throw new NoSecurityPassPhraseProvidedException("Wrong passphrase for the domain '" + domainConfiguration + "'");
			}
			if (local.getDomain().getContainer().size() != 1) {
				throw new AttachContainerException("The container '" + name + "' is not alone in its domain");
			}
			for (final Container own : local.getDomain().getContainer()) {
				domain.getDomain().getContainer().add(own);
			}
			for (final Container other : domain.getDomain().getContainer()) {
				if (!name.equals(other.getName())) {
					update(other, domain);
				}
			}
			this.configuration.updateTopology(domain, true);
			this.petalsCompositeController.onConfigurationUpdated();
		} catch (final DomainIsNotDynamicException | InconsistencyException | NoSecurityPassPhraseProvidedException
				| AttachContainerException e) {
			throw e;
		} catch (final Exception e) {
			throw new AttachContainerException("Cannot attach the container '" + name + "' to the domain '"
					+ domainConfiguration + "'", e);
		} finally {
			disconnect(client);
		}
		this.log.end("Container '" + name + "' attached to the domain '" + domainConfiguration + "'");
	}

	/**
	 * Detaches this container from its dynamic domain: the other containers drop it from their
	 * topology, and it is alone again in its domain.
	 */
	@Override
	public void detachContainer() throws DomainIsNotDynamicException, DetachContainerException {
		this.log.start();
		final Topology local = this.configuration.getLocalTopology();
		if (!local.getDomain().isDynamic()) {
			throw new DomainIsNotDynamicException("The domain '" + local.getDomain().getName() + "' is static");
		}
		final String name = this.configuration.getContainerConfiguration().getName();
		try {
			final Topology others = copy(local);
			others.getDomain().getContainer().removeIf(c -> name.equals(c.getName()));
			for (final Container other : others.getDomain().getContainer()) {
				update(other, others);
			}
			final Topology alone = copy(local);
			alone.getDomain().getContainer().removeIf(c -> !name.equals(c.getName()));
			this.configuration.updateTopology(alone, false);
			this.petalsCompositeController.onConfigurationUpdated();
		} catch (final Exception e) {
			throw new DetachContainerException("Cannot detach the container '" + name + "' from the domain '"
					+ local.getDomain().getName() + "'", e);
		}
		this.log.end("Container '" + name + "' detached from the domain '" + local.getDomain().getName() + "'");
	}

	/** Whether a topology is asked of another container than this one. */
	private boolean isRemote(final String containerName, final boolean deep) {
		return deep && containerName != null
				&& !containerName.equals(this.configuration.getContainerConfiguration().getName());
	}

	/** Makes a container of the domain hold a new topology, over JMX. */
	private static void update(final Container container, final Topology topology) throws Exception {
		final JMXClient client = new JMXClient(container.getHost(), container.getJmxPort(), container.getJmxUser(),
				container.getJmxPassword());
		try {
			proxy(client, CONFIGURATION_MBEAN, ConfigurationService.class).updateTopology(topology, false);
			proxy(client, COMPOSITE_CONTROLLER_MBEAN, PetalsCompositeController.class).onConfigurationUpdated();
		} finally {
			disconnect(client);
		}
	}

	/** Connects over JMX to a container of the domain. */
	private JMXClient connect(final String containerName) throws PetalsException {
		final ContainerConfiguration container = this.configuration.getContainerConfiguration(containerName);
		if (container == null) {
			throw new PetalsException("Unknown container: " + containerName);
		}
		try {
			return new JMXClient(container.getHost(), container.getJmxPort(), container.getJmxUser(),
					container.getJmxPassword());
		} catch (final Exception e) {
			throw new PetalsException("Cannot reach the container '" + containerName + "' over JMX", e);
		}
	}

	private static <T> T proxy(final JMXClient client, final String mbean, final Class<T> type) throws PetalsException {
		try {
			return JMX.newMBeanProxy(client.getMBeanServerConnection(), new ObjectName(mbean), type);
		} catch (final Exception e) {
			throw new PetalsException("No MBean " + mbean, e);
		}
	}

	private static void disconnect(final JMXClient client) {
		try {
			client.disconnect();
		} catch (final Exception e) {
			// the connection is dropped anyway
		}
	}

	/** A deep copy of a topology, to change without changing the one held. */
	private static Topology copy(final Topology topology) throws Exception {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(topology);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (Topology) in.readObject();
		}
	}
}
