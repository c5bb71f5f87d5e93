/*
 * Controls the sub-systems of the container as a whole: pausing or replacing the shared area,
 * the endpoint directory and the messaging when the domain's topology changes, starting and
 * stopping the system recovery, and stopping the JBI artefacts. It reaches the sub-systems of the
 * topology change through the assembly: its own component's parent holds them. Start and stop
 * only log.
 */
package org.ow2.petals.microkernel.server;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Collection;
import java.util.Properties;
import java.util.logging.Logger;

import javax.jbi.JBIException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.extensions.Controller;
import org.objectweb.fractal.fraclet.types.Step;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService.SavedEndpoint;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.communication.sharedarea.StandaloneSharedAreaImplFCprimitiveFC22b82d1b;
import org.ow2.petals.microkernel.server.exception.PetalsCompositeCtrlException;

/**
 * Implementation of the composite controller of the container.
 */
@org.objectweb.fractal.fraclet.annotations.Component(provides = @Interface(name = "service", signature = PetalsCompositeController.class))
public class PetalsCompositeControllerImpl implements PetalsCompositeController {

	/**
	 * How long a pause of the messaging waits for the exchanges in progress, in milliseconds.
	 */
	private static final long PENDING_EXCHANGES_TIMEOUT = 30000L;

	/**
	 * Logging
	 */
	private final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.Server.PetalsCompositeController"));

	/**
	 * This controller's own component, set by the membrane; its parent is the container's assembly.
	 */
	@Controller(name = "component")
	private Component component;

	@Requires(name = "container")
	protected ContainerService containerService;

	@Requires(name = "recovery")
	protected SystemRecoveryService recoveryService;

	@Lifecycle(step = Step.START)
	public void start() {
		this.log.call();
	}

	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.call();
	}

	/**
	 * @return what a client of the shared area needs to reach the shared area of the named
	 *         container, as the current shared area gives it
	 */
	@Override
	public Properties getSharedAreaCltConfiguration(final String serviceId) throws PetalsCompositeCtrlException {
		try {
			return ((SharedAreaService) service("SharedArea")).getConfiguration(serviceId);
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("No shared area configuration for '" + serviceId + "'", e);
		}
	}

	/**
	 * Stops the component of the system recovery service, once a recovery in progress has ended.
	 */
	@Override
	public void stopSystemRecoveryService() throws PetalsCompositeCtrlException {
		try {
			Fractal.getLifeCycleController(recoveryComponent()).stopFc();
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("Can not stop the system recovery: " + e.getMessage(), e);
		}
	}

	/**
	 * Stops the shared area until the returned pause is closed.
	 */
	@Override
	public AutoCloseable pauseSharedArea() throws PetalsCompositeCtrlException {
		return pause(find("SharedArea"));
	}

	/**
	 * Applies the topology that the configuration service holds: with the messaging, the endpoint
	 * directory and the shared area paused, the containers' configurations are rebuilt from it, and
	 * the shared area leaves the old topology and joins the new one (creating it when this
	 * container is alone in its domain) with the local endpoints.
	 */
	@Override
	public void onConfigurationUpdated() throws PetalsCompositeCtrlException {
		this.log.start();
		final ConfigurationService configuration = (ConfigurationService) service("ConfigurationServiceImpl");
		try (AutoCloseable messaging = pauseMessagingSubsystem();
				AutoCloseable endpointDirectory = pauseEndpointDirectory();
				AutoCloseable sharedArea = pauseSharedArea()) {
			configuration.reconfigureDomain(configuration.getLocalTopology());
			final SharedAreaService area = (SharedAreaService) service("SharedArea");
			final Collection<SavedEndpoint> endpoints = area.leaveTopology();
			area.joinTopology(configuration.getContainersConfiguration().size() == 1);
			area.restoreEndpoints(endpoints);
		} catch (final PetalsCompositeCtrlException e) {
			throw e;
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("Cannot apply the new topology", e);
		}
		this.log.end();
	}

	/**
	 * Starts the component of the system recovery service, if it is stopped, and runs the recovery:
	 * what the system state records is brought back.
	 */
	@Override
	public void startSystemRecoveryService() throws PetalsCompositeCtrlException {
		try {
			Fractal.getLifeCycleController(recoveryComponent()).startFc();
			this.recoveryService.recoverAllEntities();
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("The system recovery failed: " + e.getMessage(), e);
		}
	}

	private org.objectweb.fractal.api.Component recoveryComponent() {
		return ((org.objectweb.fractal.api.Interface) this.recoveryService).getFcItfOwner();
	}

	/**
	 * Replaces the shared area by a new one whose content is a new instance of the given class (a
	 * {@link SharedAreaService} with the standalone shared area's client interfaces): the old one
	 * leaves the topology and the new one, in the topology from its start, gets back the local
	 * endpoints.
	 */
	@Override
	public void replaceSharedArea(final Class<?> sharedArea) throws PetalsCompositeCtrlException {
		this.log.start();
		final Component composite = find("SharedArea");
		final Component old = content(composite);
		try {
			final LifeCycleController lifeCycle = Fractal.getLifeCycleController(composite);
			final boolean started = LifeCycleController.STARTED.equals(lifeCycle.getFcState());
			final Collection<SavedEndpoint> endpoints = ((SharedAreaService) old.getFcInterface("service"))
					.leaveTopology();
			final Component fresh = new StandaloneSharedAreaImplFCprimitiveFC22b82d1b()
					.newFcInstance(sharedArea.getDeclaredConstructor().newInstance());
			Fractal.getNameController(fresh).setFcName(sharedArea.getSimpleName());
			if (started) {
				lifeCycle.stopFc();
			}
			Fractal.getBindingController(composite).unbindFc("service");
			Fractal.getBindingController(old).unbindFc("configuration");
			Fractal.getContentController(composite).removeFcSubComponent(old);
			Fractal.getContentController(composite).addFcSubComponent(fresh);
			Fractal.getBindingController(fresh).bindFc("configuration",
					Fractal.getContentController(composite).getFcInternalInterface("configuration"));
			Fractal.getBindingController(composite).bindFc("service", fresh.getFcInterface("service"));
			((SharedAreaService) fresh.getFcInterface("service")).restoreEndpoints(endpoints);
			if (started) {
				lifeCycle.startFc();
			}
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("Cannot replace the shared area by a " + sharedArea.getName(), e);
		}
		this.log.end();
	}

	/**
	 * Stops the started service assemblies, then the started components; their states are
	 * recorded.
	 */
	@Override
	public void stopJbiArtefacts() throws PetalsCompositeCtrlException {
		try {
			for (final ServiceAssemblyLifeCycle serviceAssembly : this.containerService.getServiceAssemblies().values()) {
				serviceAssembly.stop();
			}
			for (final ComponentLifeCycle component : this.containerService.getComponentLifecycles().values()) {
				component.stop();
			}
		} catch (final JBIException e) {
			throw new PetalsCompositeCtrlException("Can not stop the JBI artefacts: " + e.getMessage(), e);
		}
	}

	/**
	 * Stops the endpoint directory until the returned pause is closed.
	 */
	@Override
	public AutoCloseable pauseEndpointDirectory() throws PetalsCompositeCtrlException {
		return pause(find("EndpointDirectoryServiceImpl"));
	}

	/**
	 * Stops the router's traffic, waits for the exchanges in progress, and stops the router until
	 * the returned pause is closed.
	 */
	@Override
	public AutoCloseable pauseMessagingSubsystem() throws PetalsCompositeCtrlException {
		final RouterService router = (RouterService) service("RouterServiceImpl");
		router.stopTraffic();
		if (!router.waitEndOfPendingExchange(PENDING_EXCHANGES_TIMEOUT)) {
			this.log.warning("Exchanges still in progress after " + PENDING_EXCHANGES_TIMEOUT + " ms");
		}
		return pause(find("RouterServiceImpl"));
	}

	/**
	 * Stops a component; closing the returned pause starts it again.
	 */
	private AutoCloseable pause(final Component paused) throws PetalsCompositeCtrlException {
		try {
			final LifeCycleController lifeCycle = Fractal.getLifeCycleController(paused);
			lifeCycle.stopFc();
			return lifeCycle::startFc;
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("Cannot pause " + name(paused), e);
		}
	}

	/** The "service" interface of the component of the assembly that bears this name. */
	private Object service(final String name) throws PetalsCompositeCtrlException {
		try {
			return find(name).getFcInterface("service");
		} catch (final PetalsCompositeCtrlException e) {
			throw e;
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("No service on " + name, e);
		}
	}

	/** The only sub-component of a composite. */
	private static Component content(final Component composite) throws PetalsCompositeCtrlException {
		try {
			return Fractal.getContentController(composite).getFcSubComponents()[0];
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("No content in " + name(composite), e);
		}
	}

	/** The component of the container's assembly that bears this name, at any depth. */
	private Component find(final String name) throws PetalsCompositeCtrlException {
		try {
			for (final Component top : Fractal.getSuperController(this.component).getFcSuperComponents()) {
				final Component found = find(top, name);
				if (found != null) {
					return found;
				}
			}
		} catch (final Exception e) {
			throw new PetalsCompositeCtrlException("Cannot look for " + name + " in the assembly", e);
		}
		throw new PetalsCompositeCtrlException("No component named " + name, null);
	}

	private static Component find(final Component parent, final String name) throws Exception {
		for (final Component sub : Fractal.getContentController(parent).getFcSubComponents()) {
			if (name.equals(name(sub))) {
				return sub;
			}
			try {
				final Component found = find(sub, name);
				if (found != null) {
					return found;
				}
			} catch (final NoSuchInterfaceException primitive) {
				// a primitive has no content controller
			}
		}
		return null;
	}

	private static String name(final Component component) {
		try {
			return ((NameController) component.getFcInterface("name-controller")).getFcName();
		} catch (final NoSuchInterfaceException e) {
			return String.valueOf(component);
		}
	}
}
