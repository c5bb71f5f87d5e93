package org.ow2.petals.microkernel.jbi.messaging.endpoint;

import java.io.Serializable;

import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * An endpoint of the domain: its service, name and interfaces, and the container and component
 * where it lives. It travels with the message exchanges between containers. An external endpoint
 * keeps, in its own container, the endpoint that the binding component registered, which makes
 * its references.
 */
public class ServiceEndpointImpl implements PetalsServiceEndpoint, Serializable {

    private static final long serialVersionUID = 1L;

    /** The namespace of the JBI internal endpoint references. */
    public static final String REFERENCE_NAMESPACE = "http://java.sun.com/jbi/end-point-reference";

    /** The element of the JBI internal endpoint references. */
    public static final String REFERENCE_ELEMENT = "end-point-reference";

    private final QName serviceName;

    private final String endpointName;

    private final QName[] interfaces;

    private final Location location;

    private final EndpointType type;

    /** The endpoint registered by a binding component, for an external endpoint. */
    private final transient ServiceEndpoint registered;

    public ServiceEndpointImpl(final QName serviceName, final String endpointName, final QName[] interfaces,
            final Location location, final EndpointType type, final ServiceEndpoint registered) {
        this.serviceName = serviceName;
        this.endpointName = endpointName;
        this.interfaces = interfaces == null ? new QName[0] : interfaces.clone();
        this.location = location;
        this.type = type;
        this.registered = registered;
    }

    /**
     * The JBI internal endpoint reference of this endpoint ({@code jbi:end-point-reference} with
     * its {@code service-name} and {@code end-point-name}), or the binding component's reference of
     * an external endpoint.
     */
    @Override
    public DocumentFragment getAsReference(final QName operationName) {
        if (this.registered != null) {
            return this.registered.getAsReference(operationName);
        }
        final Document document;
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().newDocument();
        } catch (final ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        final Element reference = document.createElementNS(REFERENCE_NAMESPACE, "jbi:" + REFERENCE_ELEMENT);
        reference.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:jbi", REFERENCE_NAMESPACE);
        reference.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:service",
                this.serviceName.getNamespaceURI());
        reference.setAttributeNS(REFERENCE_NAMESPACE, "jbi:service-name",
                "service:" + this.serviceName.getLocalPart());
        reference.setAttributeNS(REFERENCE_NAMESPACE, "jbi:end-point-name", this.endpointName);
        final DocumentFragment fragment = document.createDocumentFragment();
        fragment.appendChild(reference);
        return fragment;
    }

    @Override
    public String getEndpointName() {
        return this.endpointName;
    }

    @Override
    public QName[] getInterfaces() {
        return this.interfaces.clone();
    }

    @Override
    public QName getServiceName() {
        return this.serviceName;
    }

    @Override
    public Location getLocation() {
        return this.location;
    }

    @Override
    public EndpointType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return this.type + " endpoint " + this.serviceName + ":" + this.endpointName + " of component "
                + this.location.getComponentName() + " in container " + this.location.getContainerName();
    }
}
