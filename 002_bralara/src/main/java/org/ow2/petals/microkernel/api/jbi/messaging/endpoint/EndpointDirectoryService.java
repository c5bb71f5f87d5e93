package org.ow2.petals.microkernel.api.jbi.messaging.endpoint;

import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;

/**
 * Service interface EndpointDirectoryService of the container.
 */
public interface EndpointDirectoryService {

    PetalsServiceEndpoint activateEndpoint(javax.xml.namespace.QName serviceName, java.lang.String endpointName, javax.xml.namespace.QName[] interfaces, org.w3c.dom.Document description, java.lang.String componentName) throws EndpointDirectoryException;

    void deactivateEndpoint(java.lang.String componentName, javax.xml.namespace.QName serviceName, java.lang.String endpointName) throws EndpointDirectoryException;

    java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllExternalEndpoints();

    java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getEndpoints() throws EndpointDirectoryException;

    org.w3c.dom.Document getDescription(javax.jbi.servicedesc.ServiceEndpoint endpoint) throws EndpointDirectoryException;

    void deregisterExternalEndpoint(javax.jbi.servicedesc.ServiceEndpoint endpoint, java.lang.String componentName) throws EndpointDirectoryException;

    void registerConnection(javax.xml.namespace.QName consumerService, javax.xml.namespace.QName providerService, java.lang.String interfaceName) throws EndpointDirectoryException;

    void registerConnection(javax.xml.namespace.QName consumerService, java.lang.String consumerEndpoint, javax.xml.namespace.QName providerService, java.lang.String providerEndpoint) throws EndpointDirectoryException;

    java.util.Map.Entry<javax.xml.namespace.QName,java.lang.String> getConnectionProvider(javax.xml.namespace.QName service, java.lang.String endpointName, javax.xml.namespace.QName interfaceName);

    java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllInternalEndpoints();

    java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpointsForInterface(javax.xml.namespace.QName interfaceName) throws EndpointDirectoryException;

    java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpointsForService(javax.xml.namespace.QName serviceName) throws EndpointDirectoryException;

    javax.jbi.servicedesc.ServiceEndpoint resolveEndpointReference(org.w3c.dom.DocumentFragment epr) throws EndpointDirectoryException;

    java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpointsForInterface(javax.xml.namespace.QName interfaceName) throws EndpointDirectoryException;

    java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpoints() throws EndpointDirectoryException;

    org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint getInternalEndpoint(javax.xml.namespace.QName serviceName, java.lang.String endpointName) throws EndpointDirectoryException;

    java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllEndpoints();

    java.lang.String getDescription(java.lang.String serviceName, java.lang.String endpointName) throws EndpointDirectoryException;

    org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint getExternalEndpoint(javax.xml.namespace.QName serviceName, java.lang.String endpointName) throws EndpointDirectoryException;

    void deregisterConnection(javax.xml.namespace.QName consumerService, java.lang.String consumerEndpoint, javax.xml.namespace.QName providerService, java.lang.String providerEndpoint) throws EndpointDirectoryException;

    void deregisterConnection(javax.xml.namespace.QName consumerService, javax.xml.namespace.QName providerService, java.lang.String interfaceName) throws EndpointDirectoryException;

    java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpointsForService(javax.xml.namespace.QName serviceName) throws EndpointDirectoryException;

    java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpoints() throws EndpointDirectoryException;

    void registerExternalEndpoint(javax.jbi.servicedesc.ServiceEndpoint endpoint, java.lang.String componentName) throws EndpointDirectoryException;
}
