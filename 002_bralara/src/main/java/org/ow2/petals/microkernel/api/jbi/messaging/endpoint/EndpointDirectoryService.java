/*
 * Declares the container's endpoint directory. Internal endpoints are activated and deactivated
 * with their owning component's name, service name and endpoint name, and activation also takes
 * interfaces and a description document. External endpoints are registered and deregistered from a
 * ServiceEndpoint plus a component name. Lookups select by internal or external kind, by service
 * or by interface, or resolve an endpoint reference fragment. The getAll methods answer lists of
 * plain maps instead of endpoint objects. Connections link a consumer to a provider, either
 * endpoint to endpoint or service to service through an interface name.
 */
package org.ow2.petals.microkernel.api.jbi.messaging.endpoint;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;
import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Service interface EndpointDirectoryService of the container.
 */
public interface EndpointDirectoryService {

    PetalsServiceEndpoint activateEndpoint(QName serviceName, String endpointName, QName[] interfaces, Document description, String componentName) throws EndpointDirectoryException;

    void deactivateEndpoint(String componentName, QName serviceName, String endpointName) throws EndpointDirectoryException;

    List<Map<String, Object>> getAllExternalEndpoints();

    Collection<PetalsServiceEndpoint> getEndpoints() throws EndpointDirectoryException;

    /**
     * This form takes a ServiceEndpoint and answers a Document, while the other getDescription
     * takes the service and endpoint names as strings and answers a string.
     */
    Document getDescription(ServiceEndpoint endpoint) throws EndpointDirectoryException;

    void deregisterExternalEndpoint(ServiceEndpoint endpoint, String componentName) throws EndpointDirectoryException;

    /**
     * This is the service-to-service form with an interface name. The overload below names the
     * endpoint on both sides, and deregisterConnection offers the same two forms.
     */
    void registerConnection(QName consumerService, QName providerService, String interfaceName) throws EndpointDirectoryException;

    void registerConnection(QName consumerService, String consumerEndpoint, QName providerService, String providerEndpoint) throws EndpointDirectoryException;

    /**
     * Answers the provider as a map entry whose key is its service QName and whose value is its
     * endpoint name.
     */
    Map.Entry<QName, String> getConnectionProvider(QName service, String endpointName, QName interfaceName);

    List<Map<String, Object>> getAllInternalEndpoints();

    Collection<PetalsServiceEndpoint> getInternalEndpointsForInterface(QName interfaceName) throws EndpointDirectoryException;

    Collection<PetalsServiceEndpoint> getExternalEndpointsForService(QName serviceName) throws EndpointDirectoryException;

    /**
     * Turns an endpoint reference, given as a DOM fragment, into a ServiceEndpoint.
     */
    ServiceEndpoint resolveEndpointReference(DocumentFragment epr) throws EndpointDirectoryException;

    Collection<PetalsServiceEndpoint> getExternalEndpointsForInterface(QName interfaceName) throws EndpointDirectoryException;

    Collection<PetalsServiceEndpoint> getInternalEndpoints() throws EndpointDirectoryException;

    PetalsServiceEndpoint getInternalEndpoint(QName serviceName, String endpointName) throws EndpointDirectoryException;

    /**
     * This covers both kinds, while getAllInternalEndpoints and getAllExternalEndpoints each cover
     * one.
     */
    List<Map<String, Object>> getAllEndpoints();

    String getDescription(String serviceName, String endpointName) throws EndpointDirectoryException;

    PetalsServiceEndpoint getExternalEndpoint(QName serviceName, String endpointName) throws EndpointDirectoryException;

    void deregisterConnection(QName consumerService, String consumerEndpoint, QName providerService, String providerEndpoint) throws EndpointDirectoryException;

    void deregisterConnection(QName consumerService, QName providerService, String interfaceName) throws EndpointDirectoryException;

    Collection<PetalsServiceEndpoint> getInternalEndpointsForService(QName serviceName) throws EndpointDirectoryException;

    Collection<PetalsServiceEndpoint> getExternalEndpoints() throws EndpointDirectoryException;

    void registerExternalEndpoint(ServiceEndpoint endpoint, String componentName) throws EndpointDirectoryException;
}
