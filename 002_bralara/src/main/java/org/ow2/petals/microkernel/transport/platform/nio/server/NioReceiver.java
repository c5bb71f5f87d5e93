package org.ow2.petals.microkernel.transport.platform.nio.server;

/**
 * Service interface NioReceiver of the container.
 */
public interface NioReceiver {

    void onMessage(Object message);
}
