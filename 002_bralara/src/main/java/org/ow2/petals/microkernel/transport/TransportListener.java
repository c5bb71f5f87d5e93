/*
 * Callbacks through which a transporter hands on each exchange it receives and reports each
 * exchange it has sent.
 */
package org.ow2.petals.microkernel.transport;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;

/**
 * Service interface TransportListener of the container.
 */
public interface TransportListener {

    void exchangeSent(PetalsMessageExchange exchange);

    void onExchange(PetalsMessageExchange exchange) throws TransportException;
}
