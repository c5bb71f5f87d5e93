package org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.io.IOException;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;

/**
 * A client connection to the NIO server of another container, lent by the client pool.
 */
public interface NioClient {

    /**
     * Sends a message exchange over this connection.
     *
     * @param exchange the exchange to send
     * @param timeout the longest time, in milliseconds, that the send may take
     * @throws IOException if the exchange cannot be sent in time
     */
    void send(PetalsMessageExchange exchange, long timeout) throws IOException;
}
