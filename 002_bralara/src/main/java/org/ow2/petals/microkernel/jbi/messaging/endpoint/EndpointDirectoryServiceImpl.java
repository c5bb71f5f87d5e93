/*
 * Keeps the endpoint directory. Every endpoint record, lookup and description lives in the shared
 * area and is reached through area, which turns its failures into EndpointDirectoryException. The
 * connections of deployed service assemblies are held here, in a concurrent map. Activation stores
 * an internal endpoint for its component, with interfaces taken from the caller or, when none are
 * given, from the root-level port types or interfaces of its description. getConnectionProvider
 * resolves a consumer address by endpoint first, then by service and interface, then by service
 * alone.
 */
package org.ow2.petals.microkernel.jbi.messaging.endpoint;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint.EndpointType;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.communication.sharedarea.exception.SharedAreaException;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The directory of the endpoints that the components activate (internal) or register (external),
 * kept in the shared area, with their descriptions. The interfaces of an endpoint activated
 * without them are read from its description (the WSDL 1.1 port types or WSDL 2.0 interfaces).
 */
@Component(provides = @Interface(name = "service", signature = EndpointDirectoryService.class))
public class EndpointDirectoryServiceImpl implements EndpointDirectoryService {

    /**
     * Every endpoint is stored and looked up through this service; only the connections are kept
     * in this object.
     */
    @Requires(name = "sharedArea")
    protected SharedAreaService sharedAreaService;

    @Requires(name = "container")
    protected ContainerService containerService;

    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    /**
     * The connections of the deployed service assemblies: by consumer address (service, endpoint
     * name, interface name), the provider service and endpoint name (null for a service).
     */
    private final Map<List<Object>, Map.Entry<QName, String>> connections = new ConcurrentHashMap<>();

    /** A call to the shared area. */
    private interface SharedAreaCall<T> {
        /**
         * May throw SharedAreaException, which area converts.
         */
        T call() throws SharedAreaException;
    }

    /**
     * Runs the call and rethrows a SharedAreaException as an EndpointDirectoryException with the
     * same message and the original as cause. Unchecked exceptions pass through unchanged.
     */
    private static <T> T area(final SharedAreaCall<T> call) throws EndpointDirectoryException {
        try {
            return call.call();
        } catch (final SharedAreaException e) {
            throw new EndpointDirectoryException(e.getMessage(), e);
        }
    }

    @Override
    public Collection<PetalsServiceEndpoint> getEndpoints() throws EndpointDirectoryException {
        // The internal endpoints are copied into a new list, so adding the external ones never
        // changes the collection that the shared area returned. Internal endpoints come first. The
        // two reads are separate calls, so they are not one snapshot.
        final Collection<PetalsServiceEndpoint> endpoints = new ArrayList<>(getInternalEndpoints());
        endpoints.addAll(getExternalEndpoints());
        return endpoints;
    }

    @Override
    public Collection<PetalsServiceEndpoint> getInternalEndpoints() throws EndpointDirectoryException {
        return area(() -> this.sharedAreaService.getEndpoints(EndpointType.INTERNAL));
    }

    @Override
    public Collection<PetalsServiceEndpoint> getExternalEndpoints() throws EndpointDirectoryException {
        return area(() -> this.sharedAreaService.getEndpoints(EndpointType.EXTERNAL));
    }

    @Override
    public List<Map<String, Object>> getAllEndpoints() {
        // describe returns a new ArrayList on each call, so adding the external maps to it is
        // allowed and leaves no shared list changed.
        final List<Map<String, Object>> all = getAllInternalEndpoints();
        all.addAll(getAllExternalEndpoints());
        return all;
    }

    @Override
    public List<Map<String, Object>> getAllInternalEndpoints() {
        return describe(EndpointType.INTERNAL);
    }

    @Override
    public List<Map<String, Object>> getAllExternalEndpoints() {
        return describe(EndpointType.EXTERNAL);
    }

    /**
     * @return each endpoint of the type as a map: endpointName, serviceName, interfaceNames,
     *         containerName, componentName and type, as strings (interfaceNames as an array)
     */
    private List<Map<String, Object>> describe(final EndpointType type) {
        final List<Map<String, Object>> described = new ArrayList<>();
        final Collection<PetalsServiceEndpoint> endpoints;
        try {
            endpoints = this.sharedAreaService.getEndpoints(type);
        } catch (final SharedAreaException e) {
            // The describing methods declare no checked exception, so a shared-area failure
            // surfaces here as an unchecked IllegalStateException instead of going through area.
            throw new IllegalStateException(e.getMessage(), e);
        }
        for (final PetalsServiceEndpoint endpoint : endpoints) {
            final Map<String, Object> map = new LinkedHashMap<>();
            map.put("endpointName", endpoint.getEndpointName());
            // QName.toString gives the {namespace}local form, for example {urn:a}Svc, or just Svc
            // when the namespace is empty.
            map.put("serviceName", endpoint.getServiceName().toString());
            final QName[] interfaces = endpoint.getInterfaces();
            // The QNames are copied into a new String array of the same length, so an endpoint
            // with no interfaces gives an empty array.
            final String[] interfaceNames = new String[interfaces.length];
            for (int i = 0; i < interfaces.length; i++) {
                interfaceNames[i] = interfaces[i].toString();
            }
            map.put("interfaceNames", interfaceNames);
            map.put("containerName", endpoint.getLocation().getContainerName());
            map.put("componentName", endpoint.getLocation().getComponentName());
            // The enum constant name, for example INTERNAL or EXTERNAL.
            map.put("type", endpoint.getType().name());
            described.add(map);
        }
        return described;
    }

    @Override
    public PetalsServiceEndpoint activateEndpoint(final QName serviceName, final String endpointName,
            final QName[] interfaces, final Document description, final String componentName)
            throws EndpointDirectoryException {
        // Given interfaces always win. The description is read only when interfaces is null and a
        // description exists. When both are null, null is passed on. For example, null interfaces
        // with a WSDL that has one port type P in namespace urn:a gives {urn:a}P.
        final QName[] named = interfaces != null || description == null ? interfaces : interfacesOf(description);
        // named is a separate final local so that the lambda can capture the chosen array.
        return area(() -> this.sharedAreaService.registerInternalEndpoint(componentName, serviceName, named,
                endpointName, description));
    }

    /** The WSDL 1.1 port types or WSDL 2.0 interfaces of a description. */
    private static QName[] interfacesOf(final Document description) {
        final Element definitions = description.getDocumentElement();
        final List<QName> interfaces = new ArrayList<>();
        // Only direct children of the root element are scanned, so nested elements are never read.
        for (Node child = definitions.getFirstChild(); child != null; child = child.getNextSibling()) {
            // The element's namespace is not checked; any child element with local name portType
            // or interface counts. DOM gives a null local name for nodes built without namespace
            // support, so such nodes never match here.
            if (child instanceof Element
                    && ("portType".equals(child.getLocalName()) || "interface".equals(child.getLocalName()))) {
                // Each name takes the root's targetNamespace, which DOM returns as an empty string
                // when the attribute is absent.
                interfaces.add(new QName(definitions.getAttribute("targetNamespace"),
                        ((Element) child).getAttribute("name")));
            }
        }
        return interfaces.toArray(new QName[0]);
    }

    @Override
    public void deactivateEndpoint(final String componentName, final QName serviceName, final String endpointName)
            throws EndpointDirectoryException {
        // Removes only an INTERNAL record with this service, endpoint name and component.
        area(() -> this.sharedAreaService.deregisterEndpoint(serviceName, endpointName, componentName,
                EndpointType.INTERNAL));
    }

    @Override
    public void registerExternalEndpoint(final ServiceEndpoint endpoint, final String componentName)
            throws EndpointDirectoryException {
        area(() -> this.sharedAreaService.registerExternalEndpoint(endpoint, componentName));
    }

    @Override
    public void deregisterExternalEndpoint(final ServiceEndpoint endpoint, final String componentName)
            throws EndpointDirectoryException {
        // Only the service and endpoint name of the given endpoint are used, together with the
        // component and the EXTERNAL type.
        area(() -> this.sharedAreaService.deregisterEndpoint(endpoint.getServiceName(), endpoint.getEndpointName(),
                componentName, EndpointType.EXTERNAL));
    }

    /**
     * Links the consumer service, for the exchanges addressed to it without an endpoint (and of the
     * interface, when one is given, as {@link QName#toString()}), to the endpoints of the provider
     * service.
     */
    @Override
    public void registerConnection(final QName consumerService, final QName providerService,
            final String interfaceName) {
        // The key is (consumerService, null, interfaceName), and a null interfaceName makes it
        // match any interface. A later registration with the same key replaces the earlier
        // provider.
        this.connections.put(consumer(consumerService, null, interfaceName),
                new SimpleImmutableEntry<>(providerService, null));
    }

    /** Links the consumer address, a service and an endpoint, to the provider endpoint. */
    @Override
    public void registerConnection(final QName consumerService, final String consumerEndpoint,
            final QName providerService, final String providerEndpoint) {
        // The key carries the consumer endpoint and a null interface, which is the shape
        // getConnectionProvider looks up when an exchange names an endpoint.
        this.connections.put(consumer(consumerService, consumerEndpoint, null),
                new SimpleImmutableEntry<>(providerService, providerEndpoint));
    }

    @Override
    public void deregisterConnection(final QName consumerService, final QName providerService,
            final String interfaceName) {
        // The two-argument remove deletes the entry only if it still maps to this provider.
        // SimpleImmutableEntry compares key and value, so a connection replaced by another
        // provider is left in place.
        this.connections.remove(consumer(consumerService, null, interfaceName),
                new SimpleImmutableEntry<>(providerService, null));
    }

    @Override
    public void deregisterConnection(final QName consumerService, final String consumerEndpoint,
            final QName providerService, final String providerEndpoint) {
        this.connections.remove(consumer(consumerService, consumerEndpoint, null),
                new SimpleImmutableEntry<>(providerService, providerEndpoint));
    }

    /**
     * @return the provider of the connection that the address of an exchange leads to: its service
     *         and endpoint name (null for a service), or null if it leads to none
     */
    @Override
    public Map.Entry<QName, String> getConnectionProvider(final QName service, final String endpointName,
            final QName interfaceName) {
        // An address that names an endpoint is looked up only by (service, endpoint, null), and
        // its interface is ignored. An address with neither endpoint nor interface looks up
        // (service, null, null).
        if (endpointName != null || interfaceName == null) {
            return this.connections.get(consumer(service, endpointName, null));
        }
        // With an interface and no endpoint, the interface-specific connection is tried first and
        // the service-wide one is the fallback. For example, (S, null, {urn:a}I) checks the key
        // [S, null, "{urn:a}I"] and then [S, null, null].
        final Map.Entry<QName, String> provider = this.connections
                .get(consumer(service, null, interfaceName.toString()));
        return provider != null ? provider : this.connections.get(consumer(service, null, null));
    }

    private static List<Object> consumer(final QName service, final String endpointName, final String interfaceName) {
        // Arrays.asList accepts nulls, and its equals and hashCode go element by element, so two
        // keys built from equal QNames and strings find the same entry.
        return Arrays.asList(service, endpointName, interfaceName);
    }

    @Override
    public PetalsServiceEndpoint getInternalEndpoint(final QName serviceName, final String endpointName)
            throws EndpointDirectoryException {
        return area(() -> this.sharedAreaService.getEndpoint(serviceName, endpointName, EndpointType.INTERNAL));
    }

    @Override
    public PetalsServiceEndpoint getExternalEndpoint(final QName serviceName, final String endpointName)
            throws EndpointDirectoryException {
        return area(() -> this.sharedAreaService.getEndpoint(serviceName, endpointName, EndpointType.EXTERNAL));
    }

    @Override
    public Collection<PetalsServiceEndpoint> getInternalEndpointsForService(final QName serviceName)
            throws EndpointDirectoryException {
        return area(() -> this.sharedAreaService.getEndpointsForService(serviceName, EndpointType.INTERNAL));
    }

    @Override
    public Collection<PetalsServiceEndpoint> getExternalEndpointsForService(final QName serviceName)
            throws EndpointDirectoryException {
        return area(() -> this.sharedAreaService.getEndpointsForService(serviceName, EndpointType.EXTERNAL));
    }

    @Override
    public Collection<PetalsServiceEndpoint> getInternalEndpointsForInterface(final QName interfaceName)
            throws EndpointDirectoryException {
        return area(() -> this.sharedAreaService.getEndpointsForInterface(interfaceName, EndpointType.INTERNAL));
    }

    @Override
    public Collection<PetalsServiceEndpoint> getExternalEndpointsForInterface(final QName interfaceName)
            throws EndpointDirectoryException {
        return area(() -> this.sharedAreaService.getEndpointsForInterface(interfaceName, EndpointType.EXTERNAL));
    }

    /**
     * @return the internal endpoint of a JBI internal endpoint reference, or null if the fragment
     *         is no such reference or names no active endpoint
     */
    @Override
    public ServiceEndpoint resolveEndpointReference(final DocumentFragment epr) throws EndpointDirectoryException {
        Node reference = epr.getFirstChild();
        // Text nodes such as whitespace, and comments, are skipped until the first element.
        while (reference != null && !(reference instanceof Element)) {
            reference = reference.getNextSibling();
        }
        // Returns null for an empty fragment or when the first element has another namespace or
        // local name.
        if (reference == null || !ServiceEndpointImpl.REFERENCE_NAMESPACE.equals(reference.getNamespaceURI())
                || !ServiceEndpointImpl.REFERENCE_ELEMENT.equals(reference.getLocalName())) {
            return null;
        }
        final Element element = (Element) reference;
        // The attribute must be in the reference namespace. getAttributeNS returns an empty string
        // when it is absent.
        final String service = element.getAttributeNS(ServiceEndpointImpl.REFERENCE_NAMESPACE, "service-name");
        final int colon = service.indexOf(':');
        // The part before the colon is resolved as a prefix in the element's scope. With no colon,
        // indexOf gives -1, so lookupNamespaceURI(null) gives the default namespace and
        // substring(0) keeps the whole string. For example, p:Svc with p bound to urn:a becomes
        // {urn:a}Svc. An unbound prefix gives null, which QName treats as no namespace.
        final QName serviceName = new QName(element.lookupNamespaceURI(colon < 0 ? null : service.substring(0, colon)),
                service.substring(colon + 1));
        // Shared-area failures reach the caller through getInternalEndpoint as
        // EndpointDirectoryException.
        return getInternalEndpoint(serviceName,
                element.getAttributeNS(ServiceEndpointImpl.REFERENCE_NAMESPACE, "end-point-name"));
    }

    @Override
    public Document getDescription(final ServiceEndpoint endpoint) throws EndpointDirectoryException {
        // The shared area's result is turned into a plain Document, or null, by orNull.
        return area(() -> this.sharedAreaService.getDescription(endpoint)).orNull();
    }

    /**
     * @param serviceName the service as {@link QName#toString()}
     * @return the description of the internal endpoint as XML text, or null
     */
    @Override
    public String getDescription(final String serviceName, final String endpointName)
            throws EndpointDirectoryException {
        // QName.valueOf parses the {namespace}local form. For example, {urn:a}Svc gives namespace
        // urn:a and local part Svc, while a plain Svc has no namespace.
        return area(() -> this.sharedAreaService.getDescription(QName.valueOf(serviceName), endpointName));
    }
}
