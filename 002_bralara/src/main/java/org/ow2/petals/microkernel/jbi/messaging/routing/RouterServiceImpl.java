package org.ow2.petals.microkernel.jbi.messaging.routing;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.jbi.JBIException;
import javax.jbi.messaging.MessageExchange.Role;
import javax.jbi.messaging.MessagingException;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.JMX;
import javax.management.ObjectName;
import javax.xml.namespace.QName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;
import org.ow2.petals.microkernel.jbi.messaging.DeliveryChannelImpl;
import org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient;
import org.ow2.petals.microkernel.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.microkernel.transport.TransportException;
import org.ow2.petals.microkernel.transport.TransportListener;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;

/**
 * The router of the container: it routes the message exchanges of the components in the NMR
 * ("service") and takes the exchanges that the transporters receive ("transportlistener").
 * <p>
 * A new exchange (the consumer's request) gets its endpoint elected; then each exchange goes to
 * the container of the side that receives it, through the local transporter when that is this
 * container and through the TCP transporter otherwise (an exchange that the transporter cannot
 * send ends in error). The router of the receiving container
 * turns the exchange over to the receiving side and delivers it to the delivery channel of that
 * side's component.
 */
@Component(provides = {
        @Interface(name = "service", signature = RouterService.class),
        @Interface(name = "transportlistener", signature = TransportListener.class) })
public class RouterServiceImpl implements RouterService, TransportListener {

    /** The endpoint directory that each container exposes over JMX. */
    private static final String ENDPOINT_DIRECTORY = "FractalJMX:component=/Microkernel/JBIMessaging,interface=endpointDirectory";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.JBI-Messaging.Router"));

    @Requires(name = "endpointDirectory")
    protected EndpointDirectoryService endpointDirectory;

    @Requires(name = "transporter-local")
    protected Transporter localTransporter;

    @Requires(name = "transporter-tcp")
    protected Transporter tcpTransporter;

    @Requires(name = "configuration")
    protected ConfigurationService configuration;

    /** Asks the components of this container whether they take an exchange. */
    @Requires(name = "admin")
    protected AdminService admin;

    /** Reaches the other containers of the domain, whose endpoint directories are asked for endpoints. */
    @Requires(name = "jmx")
    protected JMXService jmx;

    /** Asks the components of the other containers whether they take an exchange. */
    @Requires(name = "exchangeChecker")
    protected ExchangeCheckerClient exchangeChecker;

    /** The contexts of the components of this container, by component name. */
    private final Map<String, PetalsComponentContext> componentContexts = new ConcurrentHashMap<>();

    /** The ids of the exchanges that went through this router and have not ended. */
    private final Set<String> pendingExchanges = new HashSet<>();

    /** Whether new exchanges are refused. */
    private volatile boolean trafficStopped;

    @Lifecycle(step = Step.START)
    public void start() {
        this.log.call();
        this.trafficStopped = false;
    }

    @Override
    public void addComponent(final PetalsComponentContext componentContext) {
        this.componentContexts.put(componentContext.getComponentName(), componentContext);
    }

    /**
     * Forgets a component and the endpoints that it activated or registered.
     */
    @Override
    public void removeComponent(final PetalsComponentContext componentContext) throws RoutingException {
        final String componentName = componentContext.getComponentName();
        this.componentContexts.remove(componentName);
        try {
            for (final PetalsServiceEndpoint endpoint : this.endpointDirectory.getEndpoints()) {
                if (componentName.equals(endpoint.getLocation().getComponentName())) {
                    if (endpoint.getType() == PetalsServiceEndpoint.EndpointType.INTERNAL) {
                        this.endpointDirectory.deactivateEndpoint(componentName, endpoint.getServiceName(),
                                endpoint.getEndpointName());
                    } else {
                        this.endpointDirectory.deregisterExternalEndpoint(endpoint, componentName);
                    }
                }
            }
        } catch (final EndpointDirectoryException e) {
            throw new RoutingException("The endpoints of component " + componentName + " stay: " + e.getMessage(), e);
        }
    }

    /**
     * Routes an exchange that a component sends: a new one to the endpoint elected for it, an
     * answer back to the other side.
     */
    @Override
    public void sendInNMR(final PetalsMessageExchange exchange) throws RoutingException {
        final MessageExchangeImpl sent = (MessageExchangeImpl) exchange;
        final Role sender = sent.getRole();
        if (sent.isRequest()) {
            if (this.trafficStopped) {
                throw new RoutingException("The container routes no new exchange: its traffic is stopped");
            }
            sent.setEndpoint(elect(sent));
        }
        final Location destination = sender == Role.CONSUMER ? ((PetalsServiceEndpoint) sent.getEndpoint()).getLocation()
                : sent.getConsumerLocation();
        final boolean local = destination.getContainerName()
                .equals(this.configuration.getContainerConfiguration().getName());
        if (this.log.isDebugEnabled()) {
            this.log.debug("Routing exchange " + sent.getExchangeId() + " to component "
                    + destination.getComponentName() + " of container " + destination.getContainerName());
        }
        try {
            (local ? this.localTransporter : this.tcpTransporter).send(sent, new TransportSendContext(destination));
        } catch (final TransportException e) {
            sent.setRole(sender);
            if (sent.isActive()) {
                sent.setTermination("Transport error");
                sent.setError(e);
            }
            throw new RoutingException("The exchange " + sent.getExchangeId() + " cannot reach component "
                    + destination.getComponentName() + " of container " + destination.getContainerName() + ": "
                    + e.getCause().getMessage(), e);
        }
    }

    /**
     * Elects the endpoint of a new exchange among the internal endpoints that it addresses (the
     * provider of the connection that its address leads to, else its endpoint, else those of its
     * service, else those of its interface): those of this container,
     * or when it has none, those of the other containers of the topology. The first one whose
     * provider component takes the consumer and whose consumer component takes the provider wins.
     *
     * @throws RoutingException if no endpoint is addressed, or none is taken
     */
    protected PetalsServiceEndpoint elect(final MessageExchangeImpl exchange) throws RoutingException {
        Collection<PetalsServiceEndpoint> candidates;
        final ServiceEndpoint endpoint = exchange.getEndpoint();
        final Map.Entry<QName, String> connected = this.endpointDirectory.getConnectionProvider(
                endpoint != null ? endpoint.getServiceName() : exchange.getService(),
                endpoint != null ? endpoint.getEndpointName() : null, exchange.getInterfaceName());
        try {
            candidates = candidates(this.endpointDirectory, exchange, connected);
        } catch (final EndpointDirectoryException e) {
            throw new RoutingException("No endpoint can be elected: " + e.getMessage(), e);
        }
        if (candidates.isEmpty()) {
            candidates = remoteCandidates(exchange, connected);
        }
        final Collection<String> refusals = new ArrayList<>();
        for (final PetalsServiceEndpoint candidate : candidates) {
            final String refusal = refusal(exchange, candidate);
            if (refusal == null) {
                return candidate;
            }
            refusals.add(refusal);
        }
        throw new RoutingException(candidates.isEmpty()
                ? "No endpoint for the exchange " + exchange.getExchangeId() + " (endpoint "
                        + (exchange.getEndpoint() == null ? null
                                : exchange.getEndpoint().getServiceName() + ":"
                                        + exchange.getEndpoint().getEndpointName())
                        + ", service " + exchange.getService() + ", interface " + exchange.getInterfaceName() + ")"
                : "No endpoint takes the exchange " + exchange.getExchangeId() + ": " + refusals);
    }

    /**
     * The internal endpoints of a directory that an exchange addresses: those of the provider of the
     * connection that its address leads to, else its endpoint, else those of its service, else those
     * of its interface.
     */
    private static Collection<PetalsServiceEndpoint> candidates(final EndpointDirectoryService directory,
            final MessageExchangeImpl exchange, final Map.Entry<QName, String> connected)
            throws EndpointDirectoryException {
        final ServiceEndpoint endpoint = exchange.getEndpoint();
        if (connected != null && connected.getValue() == null) {
            return directory.getInternalEndpointsForService(connected.getKey());
        } else if (connected != null || endpoint != null) {
            final PetalsServiceEndpoint found = connected != null
                    ? directory.getInternalEndpoint(connected.getKey(), connected.getValue())
                    : directory.getInternalEndpoint(endpoint.getServiceName(), endpoint.getEndpointName());
            return found == null ? Collections.emptyList() : Collections.singletonList(found);
        } else if (exchange.getService() != null) {
            return directory.getInternalEndpointsForService(exchange.getService());
        } else if (exchange.getInterfaceName() != null) {
            return directory.getInternalEndpointsForInterface(exchange.getInterfaceName());
        }
        return Collections.emptyList();
    }

    /**
     * The endpoints that an exchange addresses in the other containers of the topology, asked over
     * JMX through their exposed endpoint directory. A container that cannot be asked is passed over.
     */
    private Collection<PetalsServiceEndpoint> remoteCandidates(final MessageExchangeImpl exchange,
            final Map.Entry<QName, String> connected) {
        final Collection<PetalsServiceEndpoint> candidates = new ArrayList<>();
        final String own = this.configuration.getContainerConfiguration().getName();
        for (final ContainerConfiguration container : this.configuration.getContainersConfiguration()) {
            if (container.getName().equals(own)) {
                continue;
            }
            try {
                final JMXClient client = this.jmx.getJMXClient(container.getName());
                try {
                    candidates.addAll(candidates(JMX.newMBeanProxy(client.getMBeanServerConnection(),
                            new ObjectName(ENDPOINT_DIRECTORY), EndpointDirectoryService.class), exchange, connected));
                } finally {
                    this.jmx.returnJMXClient(container.getName(), client);
                }
            } catch (final Exception e) {
                this.log.warning("The endpoints of container " + container.getName() + " cannot be asked: " + e);
            }
        }
        return candidates;
    }

    /**
     * Asks the provider component of a candidate endpoint whether it takes the consumer (through the
     * exchange checker when it is in another container), and the consumer component whether it
     * takes the candidate.
     *
     * @return why the candidate is refused, or null if it is taken
     */
    private String refusal(final MessageExchangeImpl exchange, final PetalsServiceEndpoint candidate)
            throws RoutingException {
        final String provider = candidate.getLocation().getComponentName();
        final String consumer = exchange.getConsumerLocation().getComponentName();
        try {
            final boolean remote = !candidate.getLocation().getContainerName()
                    .equals(this.configuration.getContainerConfiguration().getName());
            if (remote ? !this.exchangeChecker.isExchangeWithConsumerOkayForComponent(candidate.getLocation(), candidate,
                    exchange) : !this.admin.isExchangeWithConsumerOkayForComponent(provider, candidate, exchange)) {
                return "component " + provider + " refuses the consumer " + consumer + " on " + candidate;
            }
            if (!this.admin.isExchangeWithProviderOkayForComponent(consumer, candidate, exchange)) {
                return "component " + consumer + " refuses the provider " + candidate;
            }
        } catch (final JBIException e) {
            throw new RoutingException("The components cannot be asked about " + candidate + ": " + e.getMessage(), e);
        }
        return null;
    }

    /** Refuses the new exchanges; the exchanges that are going on still go. */
    @Override
    public void stopTraffic() {
        this.trafficStopped = true;
    }

    /**
     * Waits until every exchange that went through this router has ended.
     *
     * @return whether none is left going on
     */
    @Override
    public boolean waitEndOfPendingExchange(final long timeout) {
        final long end = System.currentTimeMillis() + timeout;
        synchronized (this.pendingExchanges) {
            try {
                while (!this.pendingExchanges.isEmpty() && end > System.currentTimeMillis()) {
                    this.pendingExchanges.wait(end - System.currentTimeMillis());
                }
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return this.pendingExchanges.isEmpty();
        }
    }

    /**
     * Turns a transported exchange over to the side that receives it, and delivers it to the
     * delivery channel of that side's component.
     *
     * @throws TransportException if the component is not in this container or its channel is closed
     */
    @Override
    public void onExchange(final PetalsMessageExchange exchange) throws TransportException {
        final MessageExchangeImpl received = (MessageExchangeImpl) exchange;
        final boolean toProvider = received.getRole() == Role.CONSUMER;
        received.setRole(toProvider ? Role.PROVIDER : Role.CONSUMER);
        final String componentName = (toProvider ? ((PetalsServiceEndpoint) received.getEndpoint()).getLocation()
                : received.getConsumerLocation()).getComponentName();
        final PetalsComponentContext context = this.componentContexts.get(componentName);
        // tracked before the delivery: the component may end the exchange before deliver returns
        track(received);
        try {
            if (context == null) {
                throw new MessagingException("No component " + componentName + " in this container");
            }
            ((DeliveryChannelImpl) context.getDeliveryChannel()).deliver(received);
        } catch (final MessagingException e) {
            untrack(received);
            throw new TransportException(e);
        }
    }

    @Override
    public void exchangeSent(final PetalsMessageExchange exchange) {
        track(exchange);
    }

    /** Counts an exchange as going on while it is active. */
    private void track(final PetalsMessageExchange exchange) {
        if (exchange.isActive()) {
            synchronized (this.pendingExchanges) {
                this.pendingExchanges.add(exchange.getExchangeId());
            }
        } else {
            untrack(exchange);
        }
    }

    /** Counts an exchange as no longer going on. */
    private void untrack(final PetalsMessageExchange exchange) {
        synchronized (this.pendingExchanges) {
            this.pendingExchanges.remove(exchange.getExchangeId());
            this.pendingExchanges.notifyAll();
        }
    }
}
