/*
 * Serves the container administration interface using the injected deployment, installation,
 * topology and configuration services. shutdownContainer undeploys service assemblies, then
 * uninstalls shared libraries and components, and finally starts the stop thread. stopContainer
 * starts that thread directly. retrieveServerProperties copies the configured server properties
 * into a Properties object. ping asks the topology service whether this container, identified by
 * its configured name, is reachable; with no topology service bound, the container that answers is
 * reported reachable. setPetalsStopThread must be called before either stop method,
 * and start must run before ping because start caches the container configuration.
 */
package org.ow2.petals.microkernel.admin;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Contingency;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.microkernel.api.admin.PetalsAdminInterface;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;

/**
 * This implementation of the PetalsAdminInterface calls each service with the
 * right order to stop Petals correctly.
 * */
@Component(provides = @Interface(name = "service", signature = PetalsAdminInterface.class))
public class PetalsAdminServiceImpl implements PetalsAdminInterface {
	/**
	 * Logging
	 */
	protected final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.PetalsAdminService"));

	/**
	 * Used to undeploy the installed service assemblies.
	 */
	@Requires(name = "deployment")
	protected DeploymentService deployment;

	/**
	 * Used to uninstall shared libraries and components.
	 */
	@Requires(name = "installation")
	protected InstallationService installation;

	/**
	 * This is the only optional binding, and only ping reads it.
	 */
	@Requires(name = "topology", contingency = Contingency.OPTIONAL)
	protected TopologyService topologyService;

	/**
	 * Supplies both the server property map and the container configuration that start caches.
	 */
	@Requires(name = "configuration")
	private ConfigurationService configurationService;

	/**
	 * Null until start runs; ping reads the container name from it.
	 */
	private ContainerConfiguration containerConfiguration;

	/**
	 * The Thread started to stop the server.
	 */
	private Thread petalsStopThread;

	/**
	 * @see PetalsAdminInterface#retrieveServerProperties()
	 */
	@Override
	public Properties retrieveServerProperties() {
		Properties properties = new Properties();

		Map<String, String> propertiesMap = this.configurationService
				.getAllServerProperties();
		for (Map.Entry<String, String> property : propertiesMap.entrySet()) {
			String value = property.getValue();
			// Properties is a Hashtable and rejects null values, so a null in the map is stored as
			// an empty string instead of making the copy fail.
			if (value != null) {
				properties.put(property.getKey(), value);
			} else {
				properties.put(property.getKey(), "");
			}
		}

		return properties;
	}

	/**
	 * @see org.ow2.petals.microkernel.api.admin.PetalsAdminInterface#shutdownContainer()
	 */
	@Override
	public void shutdownContainer() throws PetalsException {
		this.log.start();

		this.log.info("PEtALS is shutting down...");

		this.log.info("  1/3 Undeploy Service Assemblies...");
		// Each step catches and logs its own failure, so a failed undeploy still lets
		// uninstallation and the stop go ahead. Assemblies are undeployed before components are
		// uninstalled.
		try {
			this.deployment.shutdown();
		} catch (final Exception e) {
			this.log.error("Can not shut down the Deployment service.", e);
		}

		this.log.info("  2/3 Uninstall Shared Libraries and Components...");
		try {
			this.installation.shutdown();
		} catch (final Exception e) {
			this.log.error("Can not shut down the Installation service", e);
		}

		this.log.info("  3/3 Stopping the server...");
		// A Thread can be started only once, so a second call to this method or stopContainer with
		// the same thread throws IllegalThreadStateException. The field is also null until
		// setPetalsStopThread is called.
		this.petalsStopThread.start();

		this.log.end();
	}

	/**
	 * @see org.ow2.petals.microkernel.api.admin.PetalsAdminInterface#stopContainer()
	 */
	@Override
	public void stopContainer() throws PetalsException {
		this.log.start();
		this.log.info("PEtALS is stopping...");
		// Starts the same stop thread as shutdownContainer, without undeploying or uninstalling
		// anything first.
		this.petalsStopThread.start();
		this.log.end();
	}

	/**
	 * @see org.ow2.petals.microkernel.api.admin.PetalsAdminInterface#setPetalsStopThread(java.lang.Thread)
	 */
	@Override
	public void setPetalsStopThread(final Thread petalsStopThread) {
		this.petalsStopThread = petalsStopThread;
	}

	@Lifecycle(step = Step.START)
	public void start() {
		this.log.start();
		this.containerConfiguration = configurationService
				.getContainerConfiguration();
		this.log.end();
	}

	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.call();
	}

	@Override
	public boolean ping() {
		return this.topologyService == null
				|| this.topologyService.isContainerReachable(this.containerConfiguration.getName());
	}
}
