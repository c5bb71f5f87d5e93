/*
 * Controls the sub-systems of the container as a whole: pausing or replacing the shared area,
 * the endpoint directory and the messaging when the domain's topology changes, starting and
 * stopping the system recovery, and stopping the JBI artefacts. Stopping the JBI artefacts and
 * starting and stopping the system recovery are here; each of the others belongs to a later job.
 * Start and stop only log.
 */
package org.ow2.petals.microkernel.server;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Properties;
import java.util.logging.Logger;

import javax.jbi.JBIException;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService;
import org.ow2.petals.microkernel.server.exception.PetalsCompositeCtrlException;

/**
 * Implementation of the composite controller of the container.
 */
@Component(provides = @Interface(name = "service", signature = PetalsCompositeController.class))
public class PetalsCompositeControllerImpl implements PetalsCompositeController {

	/**
	 * Logging
	 */
	private final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.Server.PetalsCompositeController"));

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

	@Override
	public Properties getSharedAreaCltConfiguration(final String serviceId) {
		throw new UnsupportedOperationException("J8: shared area client configuration of a domain");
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

	@Override
	public AutoCloseable pauseSharedArea() {
		throw new UnsupportedOperationException("J8: pause the shared area for a topology change");
	}

	@Override
	public void onConfigurationUpdated() {
		throw new UnsupportedOperationException("J8: apply a topology change");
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

	@Override
	public void replaceSharedArea(final Class<?> sharedArea) {
		throw new UnsupportedOperationException("J8: replace the shared area for a topology change");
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

	@Override
	public AutoCloseable pauseEndpointDirectory() {
		throw new UnsupportedOperationException("J8: pause the endpoint directory for a topology change");
	}

	@Override
	public AutoCloseable pauseMessagingSubsystem() {
		throw new UnsupportedOperationException("J8: pause the messaging for a topology change");
	}
}
