package org.ow2.petals.microkernel.transport;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;

/**
 * Service interface TransportListener of the container.
 */
public interface TransportListener {

    void exchangeSent(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0);

    void onExchange(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0) throws org.ow2.petals.microkernel.transport.TransportException;
}
