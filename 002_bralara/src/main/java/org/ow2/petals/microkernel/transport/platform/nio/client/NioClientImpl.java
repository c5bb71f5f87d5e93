package org.ow2.petals.microkernel.transport.platform.nio.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient;
import org.ow2.petals.microkernel.transport.platform.nio.selector.PipedDeserializer;

/**
 * A connection to the NIO server of another container, made by the client pool. Opening it sends
 * the name of this container, then each send writes the frame of one exchange
 * ({@link PipedDeserializer#frame(Object)}). A connection on which a send failed, or that the
 * other side has closed, is no longer usable: the pool destroys it.
 */
public class NioClientImpl implements NioClient {

    private final SocketChannel channel;

    /** Waits, with a timeout, until the channel can be written to. */
    private final Selector selector;

    private volatile boolean broken;

    /**
     * Connects to a NIO server and names this container to it.
     *
     * @param address the host and TCP port of the other container
     * @param timeout the longest time, in milliseconds, that connecting and naming may take
     * @param containerName the name of this container
     * @throws IOException if the other container cannot be reached
     */
    public NioClientImpl(final InetSocketAddress address, final long timeout, final String containerName)
            throws IOException {
        this.selector = Selector.open();
        this.channel = SocketChannel.open();
        try {
            this.channel.socket().connect(address, (int) timeout);
            this.channel.configureBlocking(false);
            this.channel.register(this.selector, SelectionKey.OP_WRITE);
            write(PipedDeserializer.frame(containerName), timeout);
        } catch (final IOException e) {
            close();
            throw e;
        }
    }

    @Override
    public void send(final PetalsMessageExchange exchange, final long timeout) throws IOException {
        try {
            write(PipedDeserializer.frame(exchange), timeout);
        } catch (final IOException e) {
            this.broken = true;
            throw e;
        }
    }

    /** Writes a whole frame, waiting for the channel while it cannot take more and time is left. */
    private void write(final ByteBuffer frame, final long timeout) throws IOException {
        final long end = System.currentTimeMillis() + timeout;
        while (frame.hasRemaining()) {
            if (this.channel.write(frame) == 0) {
                final long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new IOException("Timeout: the exchange could not be sent in " + timeout + " ms");
                }
                this.selector.select(left);
                this.selector.selectedKeys().clear();
            }
        }
    }

    /**
     * @return false if a send failed or the other side has closed the connection (the other side
     *         writes nothing, so a read sees only the end of the stream)
     */
    public boolean isUsable() {
        try {
            return !this.broken && this.channel.read(ByteBuffer.allocate(1)) == 0;
        } catch (final IOException e) {
            return false;
        }
    }

    public void close() throws IOException {
        this.selector.close();
        this.channel.close();
    }
}
