/*
 * Moves message exchanges between containers over NIO, in both directions. On the way out, send
 * finds the destination container, borrows a pooled client connection for it and sends with the
 * configured timeout. It brackets the send with a monitoring probe and always returns the
 * connection to the pool. On the way in, onMessage takes objects handed over by the NIO receiver
 * side, delivers exchanges, and routes a failed but still active exchange back through the router
 * with its error attached. sendTimeout is read only in startFractalComponent, so send needs that
 * call to have run first; until then the field holds 0.
 */
package org.ow2.petals.microkernel.transport.platform.nio;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;
import org.ow2.petals.microkernel.transport.AbstractTransporterImpl;
import org.ow2.petals.microkernel.transport.TransportException;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool;
import org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * Declares a component whose one object serves both the "service" (Transporter) and "receiver"
 * (NioReceiver) interfaces; the names must match the ones its factory builds.
 */
@Component(provides = {

@Interface(name = "service", signature = Transporter.class),

@Interface(name = "receiver", signature = NioReceiver.class),

})
public class NioTransporterImpl extends AbstractTransporterImpl implements NioReceiver {

    // Used only to send an undeliverable exchange back with its error.
    @Requires(name = "router")
    private RouterService router;

    @Requires(name = "configuration")
    private ConfigurationService configurationService;

    // Pool keyed by destination container name; every successful borrow in send is paired with a
    // return in a finally block.
    @Requires(name = "clientsPool")
    private NioClientObjectPool clientConnections;

    // Pending-message probes and connection counts per destination container.
    @Requires(name = "transportermonitoring")
    private TcpTransporterMonitoring tcpTransporterMonitoring;

    /**
     * The timeout on send operations
     */
    private long sendTimeout;

    // All log output of this transporter goes to this one named logger.
    public NioTransporterImpl() {
        super(new LoggingUtil(Logger.getLogger("Petals.Transporter.NioTransporter")));
    }

    /**
     * {@inheritDoc}
     *
     * @see org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver#onMessage(java.lang.Object)
     */
    @Override
    public void onMessage(final Object data) {
        log.start();

        // Any other object type is dropped with a warning and no reply.
        if (data instanceof PetalsMessageExchange) {
            final PetalsMessageExchange exchange = (PetalsMessageExchange) data;
            final String exchangeId = exchange.getExchangeId();
            if (log.isDebugEnabled()) {
                log.debug("Receiving exchange " + exchangeId + " on NIO");
            }
            try {
                deliverExchange(exchange);
            } catch (final TransportException e) {
                // Only an exchange that is still active is sent back; an inactive one is just
                // logged. For example, a termination of "X" becomes "Delivery error (was: X)", and
                // a null one becomes "Delivery error".
                if (exchange.isActive()) {
                    // Exchange still active: send it back with the error so that it is known to have failed
                    log.error("Couldn't deliver an exchange from NIO, sending back the error.", e);
                    try {
                        exchange.setError(e);
                        exchange.setTermination("Delivery error"
                                + (exchange.getTermination() == null ? "" : " (was: " + exchange.getTermination()
                                        + ")"));
                        // If this send-back fails too, the exchange is lost and only a warning
                        // remains.
                        router.sendInNMR(exchange);
                    } catch (final RoutingException e1) {
                        log
                                .warning(
                                        "Couldn't send back an error: the message is lost. Nevertheless, the sender should not be"
                                                + " assuming the exchange was received until it gets a DONE acknowledgement"
                                        , e1);
                    }
                } else {
                    log.error("Couldn't deliver an exchange from NIO.", e);
                }
            }
        } else {
            log.warning("Unexpected received data (shouldn't happen). Data is discarded.");
        }
        log.end();
    }

    /**
     * {@inheritDoc}
     *
     * @see org.ow2.petals.microkernel.transport.Transporter#send(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange,
     *      org.ow2.petals.microkernel.transport.util.TransportSendContext)
     */
    @Override
    public void send(final PetalsMessageExchange exchange, final TransportSendContext transportContext)
            throws TransportException {
        log.start();

        if (log.isDebugEnabled()) {
            log.debug("Sending exchange " + exchange.getExchangeId());
        }

        final String containerName = transportContext.getDestination().getContainerName();
        // Opens a pending-outgoing probe that is closed with SUCCEEDED once the send returns, or
        // with ERROR in the catch below.
        final ProbeKey pk = tcpTransporterMonitoring.incPendingOutgoingMessagesProbe(containerName);

        if (log.isDebugEnabled()) {
            log.debug("Sending over NIO exchange " + exchange.getExchangeId() + " to " + containerName);
        }

        try {
            // The borrow sits outside the inner try, so a failed borrow goes straight to the catch
            // and no return is attempted for a connection never obtained.
            final NioClient clientConnection = clientConnections.borrowObject(containerName);
            try {
                // Connection numbers are sampled while the connection is out and again after it is
                // returned, so monitoring sees pool usage in both states.
                tcpTransporterMonitoring.pickOutgoingConnectionNumbers(containerName);
                clientConnection.send(exchange, sendTimeout);
                tcpTransporterMonitoring.endsPendingOutgoingMessagesProbe(pk, ExecutionStatus.SUCCEEDED);
                notifySent(exchange);
            } finally {
                clientConnections.returnObject(containerName, clientConnection);
                tcpTransporterMonitoring.pickOutgoingConnectionNumbers(containerName);
            }
        } catch (final Exception e) {
            tcpTransporterMonitoring.endsPendingOutgoingMessagesProbe(pk, ExecutionStatus.ERROR);
            // Every failure, runtime ones included, reaches the caller as a TransportException;
            // log.end is then skipped.
            throw new TransportException(e);
        }

        log.end();
    }

    @Lifecycle(step = Step.START)
    public void startFractalComponent() {
        log.start();
        // Read once at start; later configuration changes do not reach sends until the component
        // is started again.
        this.sendTimeout = this.configurationService.getContainerConfiguration().getTCPSendTimeout();
        log.end();
    }
}
