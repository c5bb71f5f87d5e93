package org.ow2.petals.microkernel.transport.util;

import org.ow2.petals.jbi.servicedesc.endpoint.Location;

/**
 * Where a transporter sends a message exchange: the location that the router elected for it.
 */
public class TransportSendContext {

    /** The location of the endpoint that receives the exchange. */
    private final Location destination;

    public TransportSendContext(final Location destination) {
        this.destination = destination;
    }

    public Location getDestination() {
        return this.destination;
    }
}
