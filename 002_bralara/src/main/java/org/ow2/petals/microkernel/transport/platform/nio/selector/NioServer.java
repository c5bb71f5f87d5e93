/*
 * Callbacks and counters of the NIO server. NioServerImpl accepts connections, reads their
 * objects, marks them active or idle and closes them, and it counts active and idle connections
 * per sending container.
 */
package org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.io.IOException;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * Service interface NioServer of the container.
 */
public interface NioServer {

    void onClose(SocketChannel channel);

    long getNumIdleConnections(String containerName);

    void onConnectionActive(SocketChannel channel);

    void onConnectionIdle(SocketChannel channel);

    long getNumActiveConnections(String containerName);

    void onConnectionIsAccepted(SocketChannel channel, Selector selector) throws IOException;

    void onRead(PipedDeserializer deserializer);
}
