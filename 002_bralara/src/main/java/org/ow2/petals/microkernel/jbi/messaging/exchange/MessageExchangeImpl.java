package org.ow2.petals.microkernel.jbi.messaging.exchange;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.Fault;
import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOptionalOut;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;
import javax.jbi.messaging.RobustInOnly;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;

/**
 * A JBI message exchange of one of the four patterns of JBI 1.0 (one subclass for each). The
 * consumer and the provider hold the same exchange in turn: its role is the one of the side that
 * holds it, and the router turns it over when it delivers the exchange to the other side. The
 * JBI rules of the patterns decide which side may set which message or status, and which side may
 * send it:
 * <ul>
 * <li>the consumer sets the in message and sends the exchange first;</li>
 * <li>the provider answers with an out message (in-out, in-optional-out), a fault (all but
 * in-only), DONE (all but in-out) or ERROR;</li>
 * <li>the consumer ends an answered exchange with DONE or ERROR, or, in-optional-out, answers an
 * out message with a fault, which the provider ends with DONE or ERROR.</li>
 * </ul>
 * Exchanges are serialized to go between the containers of a domain.
 */
public class MessageExchangeImpl implements PetalsMessageExchange {

    private static final long serialVersionUID = 1L;

    public static final URI IN_ONLY = URI.create("http://www.w3.org/2004/08/wsdl/in-only");

    public static final URI ROBUST_IN_ONLY = URI.create("http://www.w3.org/2004/08/wsdl/robust-in-only");

    public static final URI IN_OUT = URI.create("http://www.w3.org/2004/08/wsdl/in-out");

    public static final URI IN_OPTIONAL_OUT = URI.create("http://www.w3.org/2004/08/wsdl/in-opt-out");

    public static final String IN = "in";

    public static final String OUT = "out";

    public static final String FAULT = "fault";

    private final String exchangeId = UUID.randomUUID().toString();

    private final URI pattern;

    /** The status, as {@link ExchangeStatus#toString()} (the JBI type is not serializable). */
    private String status = ExchangeStatus.ACTIVE.toString();

    /** The role of the side that holds the exchange: provider, or else consumer. */
    private boolean provider;

    /** Whether the provider set the status (DONE or ERROR), or else the consumer. */
    private boolean statusByProvider;

    /** Whether the provider set the fault, or else the consumer. */
    private boolean faultByProvider;

    private Exception error;

    private Map<String, NormalizedMessage> messages = new HashMap<>();

    private Map<String, Object> properties = new HashMap<>();

    private ServiceEndpoint endpoint;

    private QName service;

    private QName interfaceName;

    private QName operation;

    /** The container and component of the consumer, set when the consumer first sends the exchange. */
    private Location consumerLocation;

    private String termination;

    protected MessageExchangeImpl(final URI pattern) {
        this.pattern = pattern;
    }

    /**
     * @return a new exchange of the pattern, in the consumer role
     * @throws MessagingException if the pattern is none of the four of JBI 1.0
     */
    public static MessageExchangeImpl create(final URI pattern) throws MessagingException {
        if (IN_ONLY.equals(pattern)) {
            return new InOnlyImpl();
        } else if (ROBUST_IN_ONLY.equals(pattern)) {
            return new RobustInOnlyImpl();
        } else if (IN_OUT.equals(pattern)) {
            return new InOutImpl();
        } else if (IN_OPTIONAL_OUT.equals(pattern)) {
            return new InOptionalOutImpl();
        }
        throw new MessagingException("Unknown message exchange pattern: " + pattern);
    }

    @Override
    public URI getPattern() {
        return this.pattern;
    }

    @Override
    public String getExchangeId() {
        return this.exchangeId;
    }

    @Override
    public ExchangeStatus getStatus() {
        return ExchangeStatus.valueOf(this.status);
    }

    @Override
    public boolean isActive() {
        return ExchangeStatus.ACTIVE.toString().equals(this.status);
    }

    /**
     * Ends the exchange: ERROR while it is active, DONE when the pattern lets the side that holds
     * it end it now.
     */
    @Override
    public void setStatus(final ExchangeStatus newStatus) throws MessagingException {
        final boolean out = this.messages.containsKey(OUT);
        final boolean fault = this.messages.containsKey(FAULT);
        final boolean allowed;
        if (ExchangeStatus.DONE.equals(newStatus)) {
            allowed = this.provider ? !out && !fault && !IN_OUT.equals(this.pattern) || fault && !this.faultByProvider
                    : !IN_ONLY.equals(this.pattern) && (fault ? this.faultByProvider : out);
        } else {
            allowed = ExchangeStatus.ERROR.equals(newStatus);
        }
        if (!allowed || !isActive()) {
            throw refused("set the status " + newStatus);
        }
        end(newStatus);
    }

    /** Sets the error and the status ERROR. */
    @Override
    public void setError(final Exception exception) {
        if (!isActive()) {
            throw new IllegalStateException("The exchange " + this.exchangeId + " has already ended: " + this.status);
        }
        this.error = exception;
        end(ExchangeStatus.ERROR);
    }

    private void end(final ExchangeStatus newStatus) {
        this.status = newStatus.toString();
        this.statusByProvider = this.provider;
    }

    @Override
    public Exception getError() {
        return this.error;
    }

    @Override
    public Fault getFault() {
        return (Fault) this.messages.get(FAULT);
    }

    @Override
    public void setFault(final Fault fault) throws MessagingException {
        setMessage(fault, FAULT);
    }

    @Override
    public NormalizedMessage createMessage() {
        return new NormalizedMessageImpl();
    }

    @Override
    public Fault createFault() {
        return new FaultImpl();
    }

    @Override
    public NormalizedMessage getMessage(final String name) {
        return this.messages.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Sets the in message (the consumer, once), the out message (the provider of an in-out or
     * in-optional-out exchange, before any fault), or the fault (the provider before any out
     * message, but not in-only; the consumer of an in-optional-out exchange after the out message).
     */
    @Override
    public void setMessage(final NormalizedMessage message, final String name) throws MessagingException {
        final String key = name.toLowerCase(Locale.ROOT);
        final boolean out = this.messages.containsKey(OUT);
        final boolean allowed;
        if (IN.equals(key)) {
            allowed = !this.provider && !this.messages.containsKey(IN);
        } else if (OUT.equals(key)) {
            allowed = this.provider && (IN_OUT.equals(this.pattern) || IN_OPTIONAL_OUT.equals(this.pattern)) && !out
                    && !this.messages.containsKey(FAULT);
        } else if (FAULT.equals(key)) {
            allowed = message instanceof Fault && !this.messages.containsKey(FAULT)
                    && (this.provider ? !IN_ONLY.equals(this.pattern) && !out : IN_OPTIONAL_OUT.equals(this.pattern) && out);
        } else {
            allowed = false;
        }
        if (!allowed || !isActive()) {
            throw refused("set the message '" + name + "'");
        }
        if (!(message instanceof NormalizedMessageImpl)) {
            throw new MessagingException("The message was not created by an exchange of this container");
        }
        this.messages.put(key, message);
        if (FAULT.equals(key)) {
            this.faultByProvider = this.provider;
        }
    }

    public NormalizedMessage getInMessage() {
        return getMessage(IN);
    }

    public void setInMessage(final NormalizedMessage message) throws MessagingException {
        setMessage(message, IN);
    }

    public NormalizedMessage getOutMessage() {
        return getMessage(OUT);
    }

    public void setOutMessage(final NormalizedMessage message) throws MessagingException {
        setMessage(message, OUT);
    }

    @Override
    public Object getProperty(final String name) {
        return this.properties.get(name);
    }

    @Override
    public void setProperty(final String name, final Object value) {
        this.properties.put(name, value);
    }

    @Override
    public Set<String> getPropertyNames() {
        return this.properties.keySet();
    }

    @Override
    public boolean isTransacted() {
        return this.properties.get(JTA_TRANSACTION_PROPERTY_NAME) != null;
    }

    @Override
    public void setEndpoint(final ServiceEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public ServiceEndpoint getEndpoint() {
        return this.endpoint;
    }

    @Override
    public void setService(final QName service) {
        this.service = service;
    }

    @Override
    public QName getService() {
        return this.service;
    }

    @Override
    public void setInterfaceName(final QName interfaceName) {
        this.interfaceName = interfaceName;
    }

    @Override
    public QName getInterfaceName() {
        return this.interfaceName;
    }

    @Override
    public void setOperation(final QName operation) {
        this.operation = operation;
    }

    @Override
    public QName getOperation() {
        return this.operation;
    }

    @Override
    public Role getRole() {
        return this.provider ? Role.PROVIDER : Role.CONSUMER;
    }

    /** Turns the exchange over to the side of this role; the router does it on delivery. */
    public void setRole(final Role role) {
        this.provider = role == Role.PROVIDER;
    }

    @Override
    public String getTermination() {
        return this.termination;
    }

    @Override
    public void setTermination(final String termination) {
        this.termination = termination;
    }

    public Location getConsumerLocation() {
        return this.consumerLocation;
    }

    public void setConsumerLocation(final Location consumerLocation) {
        this.consumerLocation = consumerLocation;
    }

    /**
     * @return whether the exchange carries the consumer's request: held by the consumer, active and
     *         not answered
     */
    public boolean isRequest() {
        return !this.provider && isActive() && !this.messages.containsKey(OUT) && !this.messages.containsKey(FAULT);
    }

    /**
     * Checks that the side that holds the exchange may send it: the exchange has its in message,
     * and its last change (message or status) is this side's own, that is, the other side has
     * something new to receive.
     *
     * @throws MessagingException if the exchange cannot be sent now
     */
    public void checkSendable() throws MessagingException {
        final boolean providerSends = !isActive() ? this.statusByProvider
                : this.messages.containsKey(FAULT) ? this.faultByProvider : this.messages.containsKey(OUT);
        if (this.provider != providerSends || !this.messages.containsKey(IN)
                || this.consumerLocation == null && !isActive()) {
            throw refused("send the exchange");
        }
    }

    /**
     * Takes the state of the same exchange received from another container: its role, status,
     * error, messages, properties and endpoint.
     */
    public void update(final MessageExchangeImpl received) {
        this.status = received.status;
        this.provider = received.provider;
        this.statusByProvider = received.statusByProvider;
        this.faultByProvider = received.faultByProvider;
        this.error = received.error;
        this.messages = received.messages;
        this.properties = received.properties;
        this.endpoint = received.endpoint;
        this.termination = received.termination;
    }

    private MessagingException refused(final String what) {
        return new MessagingException("The " + (this.provider ? "provider" : "consumer") + " of the " + this.pattern
                + " exchange " + this.exchangeId + " (status " + this.status + ") cannot " + what + " now");
    }

    /** An in-only exchange. */
    public static class InOnlyImpl extends MessageExchangeImpl implements InOnly {

        private static final long serialVersionUID = 1L;

        public InOnlyImpl() {
            super(IN_ONLY);
        }
    }

    /** A robust in-only exchange. */
    public static class RobustInOnlyImpl extends MessageExchangeImpl implements RobustInOnly {

        private static final long serialVersionUID = 1L;

        public RobustInOnlyImpl() {
            super(ROBUST_IN_ONLY);
        }
    }

    /** An in-out exchange. */
    public static class InOutImpl extends MessageExchangeImpl implements InOut {

        private static final long serialVersionUID = 1L;

        public InOutImpl() {
            super(IN_OUT);
        }
    }

    /** An in-optional-out exchange. */
    public static class InOptionalOutImpl extends MessageExchangeImpl implements InOptionalOut {

        private static final long serialVersionUID = 1L;

        public InOptionalOutImpl() {
            super(IN_OPTIONAL_OUT);
        }
    }
}
