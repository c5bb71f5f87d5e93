package org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;

/**
 * The NIO server that accepts the connections of the other containers of the domain and reads
 * the exchanges they send. It comes with the TCP job; until then it listens on nothing and every
 * operation is refused.
 */
@Component(provides = @Interface(name = "service", signature = NioServer.class))
public class NioServerImpl implements NioServer {

    private static final String JOB = "J7: exchanges between containers over TCP";

    @Override
    public void onConnectionIsAccepted(final SocketChannel channel, final Selector selector) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void onRead(final PipedDeserializer deserializer) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void onConnectionActive(final SocketChannel channel) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void onConnectionIdle(final SocketChannel channel) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void onClose(final SocketChannel channel) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public long getNumActiveConnections(final String query) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public long getNumIdleConnections(final String query) {
        throw new UnsupportedOperationException(JOB);
    }
}
