package org.ow2.petals.microkernel.transport;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;

/**
 * What the transporters share: the transport listener ("transportlistener" client interface) to
 * which they hand the exchanges that they receive and report the exchanges that they have sent, and
 * the logger of the transporter.
 */
public abstract class AbstractTransporterImpl implements Transporter {

    /** The logger of the transporter. */
    protected final LoggingUtil log;

    /** Receives the incoming exchanges and the notices of the sent ones. */
    @Requires(name = "transportlistener")
    private TransportListener transportListener;

    protected AbstractTransporterImpl(final LoggingUtil log) {
        this.log = log;
    }

    /**
     * Hands a received exchange to the transport listener.
     *
     * @param exchange the received exchange
     * @throws TransportException if the listener cannot take the exchange
     */
    protected void deliverExchange(final PetalsMessageExchange exchange) throws TransportException {
        this.transportListener.onExchange(exchange);
    }

    /**
     * Tells the transport listener that an exchange has been sent.
     *
     * @param exchange the sent exchange
     */
    protected void notifySent(final PetalsMessageExchange exchange) {
        this.transportListener.exchangeSent(exchange);
    }
}
