/*
 * Gives the container its own MBean server and publishes it through a JMX RMI connector on the
 * host and JMX port of the container's topology entry, and connects to the JMX connectors of the
 * containers of the topology.
 */
package org.ow2.petals.microkernel.communication.jmx;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.IOException;
import java.rmi.NoSuchObjectException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ContainerConfiguration;

/**
 * The JMX service of the container. Its MBean server is its own (never the platform one), so that
 * several containers can run in one JVM. At start it creates an RMI registry on the container's
 * JMX port and binds there, under {@code jmxrmi}, a connector server that checks the JMX user and
 * password of the container's topology entry when a user is set; at stop it stops the connector
 * and unexports the registry, which frees the port.
 */
@Component(provides = @Interface(name = "service", signature = JMXService.class))
public class JMXServiceImpl implements JMXService {

	/**
	 * Logging
	 */
	private final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.Communication.JMXService"));

	/**
	 * Gives the host, JMX port and credentials of this container and of the other containers.
	 */
	@Requires(name = "configuration")
	protected ConfigurationService configuration;

	/**
	 * Created by the first start and kept over a stop, so that a restart keeps the registered
	 * MBeans.
	 */
	private MBeanServer mbeanServer;

	/**
	 * The RMI registry on the container's JMX port, while started.
	 */
	private Registry registry;

	/**
	 * The connector server publishing the MBean server, while started.
	 */
	private JMXConnectorServer connectorServer;

	@Lifecycle(step = Step.START)
	public void start() throws PetalsException {
		this.log.start();
		if (this.mbeanServer == null) {
			this.mbeanServer = MBeanServerFactory.newMBeanServer();
		}

		final ContainerConfiguration container = this.configuration.getContainerConfiguration();
		final String host = container.getHost();
		final int port = container.getJmxPort();
		final String user = container.getJmxUser();
		final String password = container.getJmxPassword();

		final Map<String, Object> environment = new HashMap<>();
		if (user != null) {
			environment.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
				@Override
				public Subject authenticate(final Object credentials) {
					if (!(credentials instanceof String[]) || ((String[]) credentials).length != 2
							|| !user.equals(((String[]) credentials)[0])
							|| !Objects.equals(password, ((String[]) credentials)[1])) {
						throw new SecurityException("Invalid JMX user or password");
					}
					return new Subject(true, Collections.singleton(new JMXPrincipal(user)),
							Collections.emptySet(), Collections.emptySet());
				}
			});
		}

		try {
			this.registry = LocateRegistry.createRegistry(port);
		} catch (final IOException e) {
			throw new PetalsException("Cannot create the RMI registry of the JMX connector on port " + port, e);
		}
		try {
			final JMXServiceURL url = new JMXServiceURL(
					"service:jmx:rmi://" + host + ":" + port + "/jndi/rmi://" + host + ":" + port + "/jmxrmi");
			this.connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(url, environment,
					this.mbeanServer);
			this.connectorServer.start();
			this.log.info("JMX connector started: " + url);
		} catch (final IOException e) {
			this.connectorServer = null;
			this.unexportRegistry();
			throw new PetalsException("Cannot start the JMX connector on " + host + ":" + port, e);
		}
		this.log.end();
	}

	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.start();
		if (this.connectorServer != null) {
			try {
				this.connectorServer.stop();
			} catch (final IOException e) {
				this.log.warning("Cannot stop the JMX connector", e);
			}
			this.connectorServer = null;
		}
		this.unexportRegistry();
		this.log.end();
	}

	private void unexportRegistry() {
		if (this.registry != null) {
			try {
				UnicastRemoteObject.unexportObject(this.registry, true);
			} catch (final NoSuchObjectException e) {
				this.log.warning("The RMI registry of the JMX connector was not exported", e);
			}
			this.registry = null;
		}
	}

	@Override
	public MBeanServer getLocalJMXServer() {
		return this.mbeanServer;
	}

	/**
	 * Connects to the JMX connector of a container of the topology.
	 *
	 * @throws PetalsException
	 *             if the topology has no such container, or it cannot be reached
	 */
	@Override
	public JMXClient getJMXClient(final String containerName) throws PetalsException {
		final ContainerConfiguration container = this.configuration.getContainerConfiguration(containerName);
		if (container == null) {
			throw new PetalsException("Unknown container: " + containerName);
		}
		try {
			return new JMXClient(container.getHost(), container.getJmxPort(), container.getJmxUser(),
					container.getJmxPassword());
		} catch (final IOException | SecurityException e) {
			throw new PetalsException("Cannot reach the container '" + containerName + "' over JMX at "
					+ container.getHost() + ":" + container.getJmxPort(), e);
		}
	}

	/**
	 * Disconnects a client obtained by {@link #getJMXClient(String)}.
	 */
	@Override
	public void returnJMXClient(final String containerName, final JMXClient jmxClient) throws PetalsException {
		try {
			jmxClient.disconnect();
		} catch (final IOException e) {
			throw new PetalsException("Cannot disconnect from the container '" + containerName + "'", e);
		}
	}
}
