/*
 * Creates JBI message exchanges already addressed to the interface, service and endpoint given at
 * construction; any of the three may be null. The URI variant of createExchange is the common
 * path: it builds an exchange of the pattern and sets the three addresses on it. The four typed
 * methods go through it and cast the result. The service-and-operation variant reads the pattern
 * from the WSDL description of an internal endpoint found through the endpoint directory, then
 * replaces the service and sets the operation.
 */
package org.ow2.petals.microkernel.jbi.messaging.exchange;

import java.net.URI;

import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOptionalOut;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.RobustInOnly;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creates the exchanges of a delivery channel, addressed as the factory says: to an interface, a
 * service or an endpoint, or to nothing yet.
 */
public class MessageExchangeFactoryImpl implements MessageExchangeFactory {

    private final EndpointDirectoryService endpointDirectory;

    private final QName interfaceName;

    private final QName service;

    private final ServiceEndpoint endpoint;

    public MessageExchangeFactoryImpl(final EndpointDirectoryService endpointDirectory, final QName interfaceName,
            final QName service, final ServiceEndpoint endpoint) {
        this.endpointDirectory = endpointDirectory;
        this.interfaceName = interfaceName;
        this.service = service;
        this.endpoint = endpoint;
    }

    @Override
    public MessageExchange createExchange(final URI pattern) throws MessagingException {
        // Throws MessagingException for any URI other than the four JBI patterns, so an unknown
        // pattern never yields an exchange.
        final MessageExchangeImpl exchange = MessageExchangeImpl.create(pattern);
        exchange.setInterfaceName(this.interfaceName);
        exchange.setService(this.service);
        exchange.setEndpoint(this.endpoint);
        return exchange;
    }

    /**
     * Creates an exchange for an operation of a service, of the pattern that the operation has in
     * the description (WSDL 1.1 or 2.0) of an endpoint of the service in this container.
     */
    @Override
    public MessageExchange createExchange(final QName serviceName, final QName operationName)
            throws MessagingException {
        try {
            // Endpoints are tried in the order the directory returns them, and the first
            // description with a matching operation decides the pattern. A service with no
            // internal endpoints falls straight through to the final exception.
            for (final PetalsServiceEndpoint candidate : this.endpointDirectory
                    .getInternalEndpointsForService(serviceName)) {
                final Document description = this.endpointDirectory.getDescription(candidate);
                // An endpoint without a description is skipped rather than failing. The "*"
                // namespace matches operation elements of both WSDL 1.1 and 2.0.
                final NodeList operations = description == null ? null
                        : description.getElementsByTagNameNS("*", "operation");
                for (int i = 0; operations != null && i < operations.getLength(); i++) {
                    final Element operation = (Element) operations.item(i);
                    // Only the local part of the operation name is compared. Operations under a
                    // binding element are excluded, which leaves the ones in the portType or
                    // interface that carry the pattern or messages.
                    if (operationName.getLocalPart().equals(operation.getAttribute("name"))
                            && !"binding".equals(operation.getParentNode().getLocalName())) {
                        // Going through the URI variant also sets this factory's interface and
                        // endpoint; the next line then replaces the factory's service with the
                        // requested one.
                        final MessageExchange exchange = createExchange(pattern(operation));
                        exchange.setService(serviceName);
                        exchange.setOperation(operationName);
                        return exchange;
                    }
                }
            }
        } catch (final EndpointDirectoryException e) {
            // Directory failures surface as MessagingException, keeping the cause.
            throw new MessagingException(e.getMessage(), e);
        }
        throw new MessagingException("No description of service " + serviceName + " has the operation "
                + operationName);
    }

    /** The pattern of a WSDL 2.0 operation, or of a WSDL 1.1 one from its messages. */
    private static URI pattern(final Element operation) {
        final String pattern = operation.getAttribute("pattern");
        if (!pattern.isEmpty()) {
            final String name = pattern.substring(pattern.lastIndexOf('/') + 1);
            return "in-only".equals(name) ? MessageExchangeImpl.IN_ONLY
                    : "robust-in-only".equals(name) ? MessageExchangeImpl.ROBUST_IN_ONLY
                            : "in-opt-out".equals(name) ? MessageExchangeImpl.IN_OPTIONAL_OUT
                                    : MessageExchangeImpl.IN_OUT;
        }
        // Reached when the attribute is absent, as in WSDL 1.1, where getAttribute returns an
        // empty string. An output element anywhere under the operation gives in-out; otherwise the
        // pattern is in-only.
        return operation.getElementsByTagNameNS("*", "output").getLength() > 0 ? MessageExchangeImpl.IN_OUT
                : MessageExchangeImpl.IN_ONLY;
    }

    @Override
    public InOnly createInOnlyExchange() throws MessagingException {
        // The cast holds because create returns an InOnlyImpl for IN_ONLY; the three methods below
        // rely on the same match.
        return (InOnly) createExchange(MessageExchangeImpl.IN_ONLY);
    }

    @Override
    public RobustInOnly createRobustInOnlyExchange() throws MessagingException {
        return (RobustInOnly) createExchange(MessageExchangeImpl.ROBUST_IN_ONLY);
    }

    @Override
    public InOut createInOutExchange() throws MessagingException {
        return (InOut) createExchange(MessageExchangeImpl.IN_OUT);
    }

    @Override
    public InOptionalOut createInOptionalOutExchange() throws MessagingException {
        return (InOptionalOut) createExchange(MessageExchangeImpl.IN_OPTIONAL_OUT);
    }
}
