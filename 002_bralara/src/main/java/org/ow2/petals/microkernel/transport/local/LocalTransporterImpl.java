package org.ow2.petals.microkernel.transport.local;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.AbstractTransporterImpl;
import org.ow2.petals.microkernel.transport.TransportException;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * The transporter of the exchanges between the endpoints of this container; it hands them to the
 * transport listener ("transportlistener", from the shared transporter base) and counts them
 * through its monitoring.
 */
@Component(provides = @Interface(name = "service", signature = Transporter.class))
public class LocalTransporterImpl extends AbstractTransporterImpl {

    @Requires(name = "localtransportermonitoring")
    protected LocalTransporterMonitoring localTransporterMonitoring;

    public LocalTransporterImpl() {
        super(new LoggingUtil(Logger.getLogger("Petals.Transporter.LocalTransporter")));
    }

    /**
     * Delivers the exchange to the transport listener of this container, counting the delivery as
     * pending, then succeeded or in error.
     */
    @Override
    public void send(final PetalsMessageExchange exchange, final TransportSendContext transportContext)
            throws TransportException {
        final ProbeKey pk = this.localTransporterMonitoring.incPendingMessageProbe();
        try {
            deliverExchange(exchange);
        } catch (final TransportException | RuntimeException e) {
            this.localTransporterMonitoring.endsPendingMessagesProbe(pk, ExecutionStatus.ERROR);
            throw e instanceof TransportException ? (TransportException) e : new TransportException(e);
        }
        this.localTransporterMonitoring.endsPendingMessagesProbe(pk, ExecutionStatus.SUCCEEDED);
        notifySent(exchange);
    }
}
