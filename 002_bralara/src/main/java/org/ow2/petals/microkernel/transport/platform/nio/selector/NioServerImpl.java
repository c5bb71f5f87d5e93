package org.ow2.petals.microkernel.transport.platform.nio.selector;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver;
import org.ow2.petals.probes.api.enums.ExecutionStatus;

/**
 * The NIO server that accepts the connections of the other containers of the domain and reads
 * the exchanges they send. From component start to stop it listens on the host and TCP port of
 * this container's topology entry. One selector thread accepts connections and pipes the bytes
 * they bring into each one's {@link PipedDeserializer}; when a whole object is there, a reader
 * thread takes the connection's objects out in order ({@link #onRead(PipedDeserializer)}): the
 * first names the sending container, each next one goes to the NIO receiver, counted as an
 * incoming message of that container. A connection is active while it hands an object over,
 * idle otherwise.
 */
@Component(provides = @Interface(name = "service", signature = NioServer.class))
public class NioServerImpl implements NioServer {

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Transporter.NioTransporter"));

    @Requires(name = "configuration")
    private ConfigurationService configuration;

    @Requires(name = "receiver")
    private NioReceiver receiver;

    @Requires(name = "transportermonitoring")
    private TcpTransporterMonitoring monitoring;

    /** The open connections. */
    private final Map<SocketChannel, PipedDeserializer> connections = new ConcurrentHashMap<>();

    /** The connections that are handing an object over. */
    private final Set<SocketChannel> active = ConcurrentHashMap.newKeySet();

    private ServerSocketChannel serverChannel;

    private Selector selector;

    private Thread selectorThread;

    private ExecutorService readers;

    @Lifecycle(step = Step.START)
    public void start() throws IOException {
        this.log.start();
        final ContainerConfiguration own = this.configuration.getContainerConfiguration();
        this.serverChannel = ServerSocketChannel.open();
        this.serverChannel.bind(new InetSocketAddress(own.getHost(), own.getTcpPort()));
        this.serverChannel.configureBlocking(false);
        this.selector = Selector.open();
        this.serverChannel.register(this.selector, SelectionKey.OP_ACCEPT);
        this.readers = Executors.newCachedThreadPool(r -> {
            final Thread t = new Thread(r, "nio-reader-" + own.getName());
            t.setDaemon(true);
            return t;
        });
        this.selectorThread = new Thread(this::select, "nio-server-" + own.getName());
        this.selectorThread.setDaemon(true);
        this.selectorThread.start();
        this.log.end("Listening on " + own.getHost() + ":" + own.getTcpPort());
    }

    /** The selector loop, until the selector is closed. */
    private void select() {
        try {
            while (true) {
                this.selector.select();
                for (final SelectionKey key : this.selector.selectedKeys()) {
                    if (key.isValid() && key.isAcceptable()) {
                        accept();
                    } else if (key.isValid() && key.isReadable()) {
                        final PipedDeserializer deserializer = (PipedDeserializer) key.attachment();
                        int piped;
                        try {
                            piped = deserializer.pipe();
                        } catch (final IOException e) {
                            piped = -1;
                        }
                        if (piped < 0) {
                            key.cancel();
                            onClose(deserializer.getChannel());
                        } else if (piped > 0) {
                            this.readers.execute(() -> onRead(deserializer));
                        }
                    }
                }
                this.selector.selectedKeys().clear();
            }
        } catch (final ClosedSelectorException e) {
            // the server is stopped
        } catch (final IOException e) {
            this.log.error("The NIO server stops selecting", e);
        }
    }

    /** Accepts a connection; one that fails is dropped, and the server goes on. */
    private void accept() {
        try {
            final SocketChannel channel = this.serverChannel.accept();
            if (channel != null) {
                onConnectionIsAccepted(channel, this.selector);
            }
        } catch (final IOException e) {
            this.log.warning("A connection could not be accepted", e);
        }
    }

    @Override
    public void onConnectionIsAccepted(final SocketChannel channel, final Selector selector) throws IOException {
        channel.configureBlocking(false);
        final PipedDeserializer deserializer = new PipedDeserializer(channel);
        this.connections.put(channel, deserializer);
        channel.register(selector, SelectionKey.OP_READ, deserializer);
    }

    /**
     * Takes out the objects of a connection: the first is the name of the sending container, each
     * next one goes to the receiver. An object that cannot be read back, or that the receiver
     * fails on, is counted as an incoming message in error.
     */
    @Override
    public void onRead(final PipedDeserializer deserializer) {
        while (true) {
            final String from = deserializer.getContainerName();
            final Object data;
            try {
                data = deserializer.readObject();
            } catch (final IOException e) {
                this.log.error("An object received from " + from + " cannot be read back", e);
                if (from == null) {
                    onClose(deserializer.getChannel());
                    return;
                }
                this.monitoring.incPendingIncomingMessagesProbe(from);
                this.monitoring.endsPendingIncomingMessagesProbe(from, ExecutionStatus.ERROR);
                continue;
            }
            if (data == null) {
                return;
            }
            if (from == null) {
                deserializer.setContainerName(data.toString());
                this.monitoring.newIncomingConnection(data.toString());
                this.monitoring.pickIncomingConnectionNumbers(data.toString());
                continue;
            }
            onConnectionActive(deserializer.getChannel());
            this.monitoring.pickIncomingConnectionNumbers(from);
            this.monitoring.incPendingIncomingMessagesProbe(from);
            try {
                this.receiver.onMessage(data);
                this.monitoring.endsPendingIncomingMessagesProbe(from, ExecutionStatus.SUCCEEDED);
            } catch (final RuntimeException e) {
                this.log.error("An object received from " + from + " could not be handed over", e);
                this.monitoring.endsPendingIncomingMessagesProbe(from, ExecutionStatus.ERROR);
            } finally {
                onConnectionIdle(deserializer.getChannel());
                this.monitoring.pickIncomingConnectionNumbers(from);
            }
        }
    }

    @Override
    public void onConnectionActive(final SocketChannel channel) {
        this.active.add(channel);
    }

    @Override
    public void onConnectionIdle(final SocketChannel channel) {
        this.active.remove(channel);
    }

    @Override
    public void onClose(final SocketChannel channel) {
        final PipedDeserializer deserializer = this.connections.remove(channel);
        this.active.remove(channel);
        try {
            channel.close();
        } catch (final IOException e) {
            this.log.warning("A connection could not be closed", e);
        }
        if (deserializer != null && deserializer.getContainerName() != null) {
            this.monitoring.pickIncomingConnectionNumbers(deserializer.getContainerName());
        }
    }

    @Override
    public long getNumActiveConnections(final String containerName) {
        return this.connections.values().stream()
                .filter(d -> containerName.equals(d.getContainerName()) && this.active.contains(d.getChannel())).count();
    }

    @Override
    public long getNumIdleConnections(final String containerName) {
        return this.connections.values().stream()
                .filter(d -> containerName.equals(d.getContainerName()) && !this.active.contains(d.getChannel())).count();
    }

    /** Stops listening and closes the connections. */
    @Lifecycle(step = Step.STOP)
    public void stop() throws Exception {
        this.log.start();
        this.selector.close();
        this.selectorThread.join();
        this.serverChannel.close();
        for (final SocketChannel channel : this.connections.keySet()) {
            onClose(channel);
        }
        this.readers.shutdown();
        this.log.end();
    }
}
