package org.ow2.petals.microkernel.transport;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;

/**
 * Service interface Transporter of the container.
 */
public interface Transporter {

    void send(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0, org.ow2.petals.microkernel.transport.util.TransportSendContext arg1) throws org.ow2.petals.microkernel.transport.TransportException;
}
