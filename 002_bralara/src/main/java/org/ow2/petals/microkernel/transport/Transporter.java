/*
 * Sends one exchange; the local implementation delivers it in this container and turns any failure
 * into a TransportException.
 */
package org.ow2.petals.microkernel.transport;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;

/**
 * Service interface Transporter of the container.
 */
public interface Transporter {

    void send(PetalsMessageExchange exchange, TransportSendContext transportContext) throws TransportException;
}
