/*
 * Declares the container's shared area, which stores the service endpoints and their descriptions.
 * Endpoints are registered as internal, owned by a named component with its interfaces and a
 * description document, or as external, from a ServiceEndpoint and a remote component name. They
 * are then looked up by service, interface or endpoint type, and deregistered. joinTopology and
 * leaveTopology bracket the container's membership. leaveTopology returns the local endpoints as
 * SavedEndpoint values, and restoreEndpoints registers them again. Endpoint and topology failures
 * surface as SharedAreaException, and configuration reads as MutableImplException.
 */
package org.ow2.petals.microkernel.api.communication.sharedarea;

import com.google.common.base.Optional;
import java.util.Collection;
import java.util.Properties;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.communication.sharedarea.exception.SharedAreaException;
import org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;
import org.w3c.dom.Document;

/**
 * Service interface SharedAreaService of the container.
 */
public interface SharedAreaService {

    /**
     * A local endpoint saved by {@link SharedAreaService#leaveTopology()}, to be registered again by
     * {@link SharedAreaService#restoreEndpoints(Collection)}.
     */
    interface SavedEndpoint {
    }

    /**
     * There are two description lookups: this one takes service and endpoint names and answers a
     * string, and the next takes a ServiceEndpoint and answers a Document wrapped in an Optional,
     * which may be absent.
     */
    String getDescription(QName serviceName,String endpointName) throws SharedAreaException;

    Optional<Document> getDescription(ServiceEndpoint endpoint) throws SharedAreaException;

    String getImplementationName();

    PetalsServiceEndpoint getEndpoint(QName serviceName,String endpointName,PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException;

    /**
     * The collection returned here is the input that restoreEndpoints expects, as the
     * SavedEndpoint contract states.
     */
    Collection<SavedEndpoint> leaveTopology() throws SharedAreaException;

    Document getTopologyPartConfiguration(Properties topologyPartConf) throws MutableImplException;

    Collection<PetalsServiceEndpoint> getEndpoints(PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException;

    Collection<PetalsServiceEndpoint> getEndpointsForService(QName serviceName,PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException;

    void restoreEndpoints(Collection<SavedEndpoint> localEndpoints) throws SharedAreaException;

    Collection<PetalsServiceEndpoint> getEndpointsForInterface(QName interfaceQName,PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException;

    /**
     * Its values match those of EndpointDirectoryService.activateEndpoint, but the component name
     * comes first here rather than last.
     */
    PetalsServiceEndpoint registerInternalEndpoint(String componentName,QName serviceName,QName[] interfaces,String endpointName,Document description) throws SharedAreaException;

    PetalsServiceEndpoint registerExternalEndpoint(ServiceEndpoint serviceEndpoint,String remoteComponentName) throws SharedAreaException;

    void joinTopology(boolean createTopology) throws SharedAreaException;

    PetalsServiceEndpoint deregisterEndpoint(QName serviceName,String endpointName,String componentName,PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException;

    Properties getConfiguration(String containerName) throws MutableImplException;

    String getImplementationVersion();
}
