/*
 * The shared area of a container alone in its domain: the register of the endpoints of its
 * components. Its operations belong to the local exchanges job; start and stop only log.
 */
package org.ow2.petals.microkernel.communication.sharedarea;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;
import com.google.common.base.Optional;

import java.util.Collection;
import java.util.Properties;
import java.util.logging.Logger;

import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.w3c.dom.Document;

/**
 * Implementation of the shared area for a standalone container.
 */
@Component(provides = @Interface(name = "service", signature = SharedAreaService.class))
public class StandaloneSharedAreaImpl implements SharedAreaService {

	/**
	 * Logging
	 */
	private final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.Communication.SharedArea"));

	@Requires(name = "configuration")
	protected ConfigurationService configuration;

	@Lifecycle(step = Step.START)
	public void start() {
		this.log.call();
	}

	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.call();
	}

	@Override
	public String getDescription(final QName serviceName, final String remoteHost) {
		throw new UnsupportedOperationException("J6: endpoint descriptions");
	}

	@Override
	public Optional<Document> getDescription(final ServiceEndpoint endpoint) {
		throw new UnsupportedOperationException("J6: endpoint descriptions");
	}

	@Override
	public String getImplementationName() {
		throw new UnsupportedOperationException("J6: shared area implementation");
	}

	@Override
	public PetalsServiceEndpoint getEndpoint(final QName serviceName, final String remoteHost,
			final PetalsServiceEndpoint.EndpointType endpointType) {
		throw new UnsupportedOperationException("J6: endpoint lookup");
	}

	@Override
	public Collection<SavedEndpoint> leaveTopology() {
		throw new UnsupportedOperationException("J6: shared area topology");
	}

	@Override
	public Document getTopologyPartConfiguration(final Properties topologyPartConf) {
		throw new UnsupportedOperationException("J6: shared area topology");
	}

	@Override
	public Collection<PetalsServiceEndpoint> getEndpoints(final PetalsServiceEndpoint.EndpointType endpointType) {
		throw new UnsupportedOperationException("J6: endpoint lookup");
	}

	@Override
	public Collection<PetalsServiceEndpoint> getEndpointsForService(final QName serviceName,
			final PetalsServiceEndpoint.EndpointType endpointType) {
		throw new UnsupportedOperationException("J6: endpoint lookup");
	}

	@Override
	public void restoreEndpoints(final Collection<SavedEndpoint> localEndpoints) {
		throw new UnsupportedOperationException("J6: shared area topology");
	}

	@Override
	public Collection<PetalsServiceEndpoint> getEndpointsForInterface(final QName interfaceQName,
			final PetalsServiceEndpoint.EndpointType endpointType) {
		throw new UnsupportedOperationException("J6: endpoint lookup");
	}

	@Override
	public PetalsServiceEndpoint registerInternalEndpoint(final String serviceName, final QName interfaces,
			final QName[] qnames, final String logicalEndpointName, final Document description) {
		throw new UnsupportedOperationException("J6: endpoint registration");
	}

	@Override
	public PetalsServiceEndpoint registerExternalEndpoint(final ServiceEndpoint serviceEndpoint,
			final String remoteComponentName) {
		throw new UnsupportedOperationException("J6: endpoint registration");
	}

	@Override
	public void joinTopology(final boolean createTopology) {
		throw new UnsupportedOperationException("J6: shared area topology");
	}

	@Override
	public PetalsServiceEndpoint deregisterEndpoint(final QName interfaces, final String qnames,
			final String logicalEndpointName, final PetalsServiceEndpoint.EndpointType instanceGUID) {
		throw new UnsupportedOperationException("J6: endpoint registration");
	}

	@Override
	public Properties getConfiguration(final String containerName) {
		throw new UnsupportedOperationException("J6: shared area configuration");
	}

	@Override
	public String getImplementationVersion() {
		throw new UnsupportedOperationException("J6: shared area implementation");
	}
}
