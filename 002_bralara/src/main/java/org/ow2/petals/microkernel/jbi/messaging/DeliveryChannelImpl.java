package org.ow2.petals.microkernel.jbi.messaging;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.jbi.messaging.MessagingException;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;
import org.ow2.petals.microkernel.jbi.messaging.exchange.MessageExchangeFactoryImpl;
import org.ow2.petals.microkernel.jbi.messaging.exchange.MessageExchangeImpl;

/**
 * The delivery channel of a component: it sends the component's exchanges through the router and
 * holds the exchanges that the router delivers to the component until it accepts them, or, for
 * an exchange sent with sendSync, until the sending thread takes the answer back.
 */
public class DeliveryChannelImpl implements DeliveryChannel {

    /** The container and the component of the channel. */
    private final Location location;

    private final RouterService router;

    private final EndpointDirectoryService endpointDirectory;

    /** The delivered exchanges that the component has not accepted yet. */
    private final Deque<MessageExchangeImpl> delivered = new ArrayDeque<>();

    /** The exchanges sent with sendSync, by id, with their answer once it is delivered. */
    private final Map<String, MessageExchangeImpl> syncAnswers = new HashMap<>();

    private boolean closed;

    public DeliveryChannelImpl(final Location location, final RouterService router,
            final EndpointDirectoryService endpointDirectory) {
        this.location = location;
        this.router = router;
        this.endpointDirectory = endpointDirectory;
    }

    /**
     * Gives the channel an exchange that the router delivers: to the thread that waits for it in
     * sendSync, or else to accept.
     *
     * @throws MessagingException if the channel is closed
     */
    public synchronized void deliver(final MessageExchangeImpl exchange) throws MessagingException {
        checkOpen();
        if (this.syncAnswers.containsKey(exchange.getExchangeId())) {
            this.syncAnswers.put(exchange.getExchangeId(), exchange);
        } else {
            this.delivered.add(exchange);
        }
        notifyAll();
    }

    @Override
    public MessageExchange accept() throws MessagingException {
        return accept(0);
    }

    /**
     * @return the next delivered exchange, or null when none comes within the timeout (0: no
     *         timeout)
     */
    @Override
    public synchronized MessageExchange accept(final long timeout) throws MessagingException {
        final long end = System.currentTimeMillis() + timeout;
        while (this.delivered.isEmpty()) {
            checkOpen();
            final long remaining = end - System.currentTimeMillis();
            if (timeout > 0 && remaining <= 0) {
                return null;
            }
            await(timeout > 0 ? remaining : 0);
        }
        checkOpen();
        return this.delivered.poll();
    }

    @Override
    public void send(final MessageExchange exchange) throws MessagingException {
        route(sendable(exchange));
    }

    @Override
    public boolean sendSync(final MessageExchange exchange) throws MessagingException {
        return sendSync(exchange, 0);
    }

    /**
     * Sends an active exchange and waits for the answer (0: no timeout).
     *
     * @return true when the answer came; false when the timeout passed first, and the exchange
     *         then ends with an error
     */
    @Override
    public boolean sendSync(final MessageExchange exchange, final long timeout) throws MessagingException {
        final MessageExchangeImpl sent = sendable(exchange);
        if (!sent.isActive()) {
            throw new MessagingException("An ended exchange gets no answer: send it with send");
        }
        final String id = sent.getExchangeId();
        final MessageExchange.Role senderRole = sent.getRole();
        synchronized (this) {
            this.syncAnswers.put(id, null);
        }
        try {
            route(sent);
        } catch (final MessagingException e) {
            synchronized (this) {
                this.syncAnswers.remove(id);
            }
            throw e;
        }
        final MessageExchangeImpl answer;
        synchronized (this) {
            final long end = System.currentTimeMillis() + timeout;
            try {
                while (this.syncAnswers.get(id) == null && !this.closed
                        && (timeout <= 0 || end > System.currentTimeMillis())) {
                    await(timeout > 0 ? end - System.currentTimeMillis() : 0);
                }
            } finally {
                answer = this.syncAnswers.remove(id);
            }
            checkOpen();
        }
        if (answer == null) {
            sent.setRole(senderRole);
            if (sent.isActive()) {
                sent.setTermination("No answer within " + timeout + " ms");
                sent.setError(new MessagingException(sent.getTermination()));
            }
            return false;
        }
        if (answer != sent) {
            sent.update(answer);
        }
        return true;
    }

    public synchronized boolean isClosed() {
        return this.closed;
    }

    @Override
    public synchronized void close() {
        this.closed = true;
        notifyAll();
    }

    @Override
    public MessageExchangeFactory createExchangeFactory() {
        return new MessageExchangeFactoryImpl(this.endpointDirectory, null, null, null);
    }

    @Override
    public MessageExchangeFactory createExchangeFactory(final QName interfaceName) {
        return new MessageExchangeFactoryImpl(this.endpointDirectory, interfaceName, null, null);
    }

    @Override
    public MessageExchangeFactory createExchangeFactoryForService(final QName serviceName) {
        return new MessageExchangeFactoryImpl(this.endpointDirectory, null, serviceName, null);
    }

    @Override
    public MessageExchangeFactory createExchangeFactory(final ServiceEndpoint endpoint) {
        return new MessageExchangeFactoryImpl(this.endpointDirectory, null, null, endpoint);
    }

    /** The exchange, if this channel is open and the side that holds it may send it now. */
    private MessageExchangeImpl sendable(final MessageExchange exchange) throws MessagingException {
        synchronized (this) {
            checkOpen();
        }
        if (!(exchange instanceof MessageExchangeImpl)) {
            throw new MessagingException("The exchange was not created by a delivery channel of this container");
        }
        final MessageExchangeImpl sendable = (MessageExchangeImpl) exchange;
        sendable.checkSendable();
        return sendable;
    }

    private void route(final MessageExchangeImpl exchange) throws MessagingException {
        if (exchange.getConsumerLocation() == null) {
            exchange.setConsumerLocation(this.location);
        }
        try {
            this.router.sendInNMR(exchange);
        } catch (final RoutingException e) {
            throw new MessagingException(e.getMessage(), e);
        }
    }

    private void checkOpen() throws MessagingException {
        if (this.closed) {
            throw new MessagingException("The delivery channel of component " + this.location.getComponentName()
                    + " is closed");
        }
    }

    private void await(final long timeout) throws MessagingException {
        try {
            wait(timeout);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new MessagingException("Interrupted while waiting for an exchange", e);
        }
    }
}
