package org.ow2.petals.microkernel.jbi.messaging.endpoint;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * The directory of the endpoints that the components activate, and of their connections. It comes
 * with the local messaging job; until then no endpoint is known, the listings are empty and every
 * other operation is refused.
 */
@Component(provides = @Interface(name = "service", signature = EndpointDirectoryService.class))
public class EndpointDirectoryServiceImpl implements EndpointDirectoryService {

    private static final String JOB = "J6: local message exchanges";

    @Requires(name = "sharedArea")
    protected SharedAreaService sharedAreaService;

    @Requires(name = "container")
    protected ContainerService containerService;

    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    @Override
    public Collection<PetalsServiceEndpoint> getEndpoints() {
        return Collections.emptyList();
    }

    @Override
    public Collection<PetalsServiceEndpoint> getInternalEndpoints() {
        return Collections.emptyList();
    }

    @Override
    public Collection<PetalsServiceEndpoint> getExternalEndpoints() {
        return Collections.emptyList();
    }

    @Override
    public List<Map<String, Object>> getAllEndpoints() {
        return Collections.emptyList();
    }

    @Override
    public List<Map<String, Object>> getAllInternalEndpoints() {
        return Collections.emptyList();
    }

    @Override
    public List<Map<String, Object>> getAllExternalEndpoints() {
        return Collections.emptyList();
    }

    @Override
    public PetalsServiceEndpoint activateEndpoint(final QName serviceName, final String endpointName,
            final QName[] interfaces, final Document description, final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void deactivateEndpoint(final String componentName, final QName serviceName, final String endpointName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void registerExternalEndpoint(final ServiceEndpoint endpoint, final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void deregisterExternalEndpoint(final ServiceEndpoint endpoint, final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void registerConnection(final QName consumerService, final QName providerService,
            final String interfaceName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void registerConnection(final QName consumerService, final String consumerEndpoint,
            final QName providerService, final String providerEndpoint) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void deregisterConnection(final QName consumerService, final QName providerService,
            final String interfaceName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void deregisterConnection(final QName consumerService, final String consumerEndpoint,
            final QName providerService, final String providerEndpoint) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public PetalsServiceEndpoint getInternalEndpoint(final QName serviceName, final String endpointName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public PetalsServiceEndpoint getExternalEndpoint(final QName serviceName, final String endpointName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public Collection<PetalsServiceEndpoint> getInternalEndpointsForService(final QName serviceName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public Collection<PetalsServiceEndpoint> getExternalEndpointsForService(final QName serviceName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public Collection<PetalsServiceEndpoint> getInternalEndpointsForInterface(final QName interfaceName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public Collection<PetalsServiceEndpoint> getExternalEndpointsForInterface(final QName interfaceName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public ServiceEndpoint resolveEndpointReference(final DocumentFragment epr) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public Document getDescription(final ServiceEndpoint endpoint) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String getDescription(final String serviceName, final String endpointName) {
        throw new UnsupportedOperationException(JOB);
    }
}
