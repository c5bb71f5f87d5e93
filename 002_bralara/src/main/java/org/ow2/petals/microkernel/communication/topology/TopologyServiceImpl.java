/*
 * The topology of the container's domain, as given by the configuration service: which
 * containers it has and whether they can be reached. Attaching or detaching containers (a dynamic
 * domain) belongs to the remote domain job.
 */
package org.ow2.petals.microkernel.communication.topology;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.topology.RemoteContainer;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.communication.RemoteCheckerClient;
import org.ow2.petals.microkernel.server.PetalsCompositeController;

/**
 * Implementation of the topology service: the local container is always reachable, another
 * container of the domain is reachable when the remote checker can ping it.
 */
@Component(provides = @Interface(name = "service", signature = TopologyService.class))
public class TopologyServiceImpl implements TopologyService {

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
	 * @return the topology of the domain read by the configuration service, asked for the local
	 *         container
	 */
	@Override
	public Object retrieveTopologyObject(final String containerName, final boolean deep) throws PetalsException {
		if (containerName != null
				&& !containerName.equals(this.configuration.getContainerConfiguration().getName())) {
			throw new UnsupportedOperationException("J8: topology retrieved from a remote container");
		}
		return this.configuration.getLocalTopology();
	}

	@Override
	public Set<Map<String, String>> retrieveTopology(final String containerName, final boolean deep)
			throws PetalsException {
		throw new UnsupportedOperationException("J8: topology as container property maps");
	}

	@Override
	public void attachContainerTo(final RemoteContainer remoteContainer, final String domainConfiguration) {
		throw new UnsupportedOperationException("J8: attach the container to a dynamic domain");
	}

	@Override
	public void detachContainer() {
		throw new UnsupportedOperationException("J8: detach the container from a dynamic domain");
	}
}
