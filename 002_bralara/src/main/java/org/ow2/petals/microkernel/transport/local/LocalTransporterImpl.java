package org.ow2.petals.microkernel.transport.local;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.AbstractTransporterImpl;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;

/**
 * The transporter of the exchanges between the endpoints of this container; it hands them to the
 * transport listener ("transportlistener", from the shared transporter base) and counts them
 * through its monitoring. Sending comes with the local messaging job; until then it is refused.
 */
@Component(provides = @Interface(name = "service", signature = Transporter.class))
public class LocalTransporterImpl extends AbstractTransporterImpl {

    @Requires(name = "localtransportermonitoring")
    protected LocalTransporterMonitoring localTransporterMonitoring;

    public LocalTransporterImpl() {
        super(new LoggingUtil(Logger.getLogger("Petals.Transporter.LocalTransporter")));
    }

    @Override
    public void send(final PetalsMessageExchange exchange, final TransportSendContext transportContext) {
        throw new UnsupportedOperationException("J6: local message exchanges");
    }
}
