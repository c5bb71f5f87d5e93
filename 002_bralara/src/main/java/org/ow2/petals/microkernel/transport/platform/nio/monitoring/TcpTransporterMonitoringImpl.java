/*
 * Keeps the TCP transporter's counts in two stores: messages in keyed counter probes whose keys
 * pair a container name with a status, and connections in two maps from container name to a
 * three-slot long array (established, active, idle), each map guarded by its own lock.
 * Transporters call the inc and ends methods around each message, and the new and pick methods as
 * connections change; the get methods turn either store into an open MBean table on demand. start
 * must run before messages are counted, since it initializes and starts the probes.
 */
package org.ow2.petals.microkernel.transport.platform.nio.monitoring;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer;
import org.ow2.petals.probes.api.KeyedProbesFactoryBuilder;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.exceptions.MultipleProbesFactoriesFoundException;
import org.ow2.petals.probes.api.exceptions.NoProbesFactoryFoundException;
import org.ow2.petals.probes.api.exceptions.ProbeKeyMissingException;
import org.ow2.petals.probes.api.exceptions.ProbeNotInitializedException;
import org.ow2.petals.probes.api.exceptions.ProbeNotStartedException;
import org.ow2.petals.probes.api.key.ProbeKey;
import org.ow2.petals.probes.api.probes.KeyedCounterProbe;

/**
 * The monitoring of the TCP transporter. It counts the outgoing messages by destination container
 * and the incoming ones by sending container, each under its status (PENDING until the send or the
 * delivery ends, then SUCCEEDED or ERROR), in two keyed counter probes. It also counts the
 * connections established with each container in both directions, and keeps the numbers of active
 * and idle ones as last picked from the client pool (outgoing) and the NIO server (incoming).
 * Counts start from zero at each start. Probe failures are logged as warnings, never thrown.
 */
@Component(provides = @Interface(name = "service", signature = TcpTransporterMonitoring.class))
public class TcpTransporterMonitoringImpl implements TcpTransporterMonitoring {

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Transporter.NioTransporter"));

    /**
     * Order matters: messages() passes container, status and count in this order, and container
     * plus status form the row index.
     */
    private static final String[] MESSAGES_ITEM_NAMES = { "container", "status", "value" };

    /**
     * The items after "container" map to slots 0, 1 and 2 of each long[] in the connection maps.
     */
    private static final String[] CONNECTIONS_ITEM_NAMES = { "container", "established", "active", "idle" };

    private static final TabularType OUTGOING_MESSAGES_TYPE;

    private static final TabularType INCOMING_MESSAGES_TYPE;

    private static final TabularType OUTGOING_CONNECTIONS_TYPE;

    private static final TabularType INCOMING_CONNECTIONS_TYPE;

    static {
        try {
            OUTGOING_MESSAGES_TYPE = messagesType("OutgoingMessagesCount", "sent to");
            INCOMING_MESSAGES_TYPE = messagesType("IncomingMessagesCount", "received from");
            OUTGOING_CONNECTIONS_TYPE = connectionsType("OutgoingConnections", "opened to");
            INCOMING_CONNECTIONS_TYPE = connectionsType("IncomingConnections", "accepted from");
        } catch (final OpenDataException e) {
            // An OpenDataException here is rethrown unchecked, so the class fails to initialize
            // rather than run without its table types.
            throw new RuntimeException(e);
        }
    }

    /**
     * With name "OutgoingMessagesCount" and way "sent to", the row description reads "Number of
     * messages sent to a container over TCP."; the row type and the table type share the name.
     */
    private static TabularType messagesType(final String name, final String way) throws OpenDataException {
        final CompositeType row = new CompositeType(name, "Number of messages " + way + " a container over TCP.",
                MESSAGES_ITEM_NAMES, new String[] { "the other container", "PENDING, SUCCEEDED or ERROR",
                        "number of messages since the last start of the transporter" },
                new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING, SimpleType.LONG });
        // Indexing by container and status allows one row per pair; a second put of the same pair
        // throws.
        return new TabularType(name, "Number of messages " + way + " each container, by status.", row,
                new String[] { "container", "status" });
    }

    private static TabularType connectionsType(final String name, final String way) throws OpenDataException {
        final CompositeType row = new CompositeType(name, "TCP connections " + way + " a container.",
                CONNECTIONS_ITEM_NAMES, new String[] { "the other container",
                        "connections established since the last start of the transporter",
                        "connections carrying a message when last picked", "idle connections when last picked" },
                new OpenType<?>[] { SimpleType.STRING, SimpleType.LONG, SimpleType.LONG, SimpleType.LONG });
        // Indexed by container only, so there is one row per container.
        return new TabularType(name, "TCP connections " + way + " each container.", row,
                new String[] { "container" });
    }

    /** Where the numbers of outgoing connections are picked. */
    @Requires(name = "clientsPool")
    private NioClientObjectPool clientsPool;

    /** Where the numbers of incoming connections are picked. */
    @Requires(name = "server")
    private NioServer server;

    /**
     * Created in the constructor, but counting only after start() has run init and start.
     */
    private final KeyedCounterProbe<TcpTransporterProbeKey> outgoingMessages;

    private final KeyedCounterProbe<TcpTransporterProbeKey> incomingMessages;

    /** By container: established, active and idle outgoing connections. */
    private final Map<String, long[]> outgoingConnections = new TreeMap<>();

    /** By container: established, active and idle incoming connections. */
    private final Map<String, long[]> incomingConnections = new TreeMap<>();

    /**
     * The declared exceptions come from looking up the probes factory; both probes are created
     * from it.
     */
    public TcpTransporterMonitoringImpl() throws MultipleProbesFactoriesFoundException, NoProbesFactoryFoundException {
        final KeyedProbesFactoryBuilder<TcpTransporterProbeKey, Long, Long> builder = new KeyedProbesFactoryBuilder<>();
        this.outgoingMessages = builder.getKeyedProbesFactory().createKeyedCounterProbe();
        this.incomingMessages = builder.getKeyedProbesFactory().createKeyedCounterProbe();
    }

    @Override
    public ProbeKey incPendingOutgoingMessagesProbe(final String containerName) {
        // The caller keeps this key and hands it back when the send ends, so the end lands on the
        // same container.
        final TcpTransporterProbeKey key = new TcpTransporterProbeKey(containerName, ExecutionStatus.PENDING);
        inc(this.outgoingMessages, key);
        return key;
    }

    @Override
    public void endsPendingOutgoingMessagesProbe(final ProbeKey key, final ExecutionStatus status) {
        // The key must be a TcpTransporterProbeKey, as made by incPendingOutgoingMessagesProbe;
        // one count passes from it to the key of the same container under the given status, e.g.
        // c1/PENDING to c1/SUCCEEDED.
        move(this.outgoingMessages, (TcpTransporterProbeKey) key,
                new TcpTransporterProbeKey(((TcpTransporterProbeKey) key).getContainerName(), status));
    }

    @Override
    public void incPendingIncomingMessagesProbe(final String containerName) {
        // No key is returned; the end call rebuilds the pending key from the container name.
        inc(this.incomingMessages, new TcpTransporterProbeKey(containerName, ExecutionStatus.PENDING));
    }

    @Override
    public void endsPendingIncomingMessagesProbe(final String containerName, final ExecutionStatus status) {
        // Ends one pending count for the container, whichever incoming message it came from.
        move(this.incomingMessages, new TcpTransporterProbeKey(containerName, ExecutionStatus.PENDING),
                new TcpTransporterProbeKey(containerName, status));
    }

    /**
     * If the probe is not started, the count is lost and a warning is logged instead of an
     * exception reaching the transporter.
     */
    private void inc(final KeyedCounterProbe<TcpTransporterProbeKey> probe, final TcpTransporterProbeKey key) {
        try {
            probe.inc(key);
        } catch (final ProbeNotStartedException e) {
            this.log.warning("Probe counting TCP messages is not started. Values of probes could be incorrect.");
        }
    }

    /**
     * Two probe failures, not started and missing key, are logged as warnings; the count is then
     * not moved.
     */
    private void move(final KeyedCounterProbe<TcpTransporterProbeKey> probe, final TcpTransporterProbeKey from,
            final TcpTransporterProbeKey to) {
        try {
            probe.move(from, to);
        } catch (final ProbeNotStartedException e) {
            this.log.warning("Probe counting TCP messages is not started. Values of probes could be incorrect.");
        } catch (final ProbeKeyMissingException e) {
            this.log.warning("Probe key missing. Values of probes counting TCP messages could be incorrect.");
        }
    }

    @Override
    public void newOutgoingConnection(final String containerName) {
        // TreeMap is not thread-safe, so every read and write of this map holds its lock; the
        // client pool counts connections as it opens them.
        synchronized (this.outgoingConnections) {
            // Slot 0 counts connections established; a container first seen starts at {0, 0, 0},
            // so its first connection gives {1, 0, 0}.
            this.outgoingConnections.computeIfAbsent(containerName, k -> new long[3])[0]++;
        }
    }

    @Override
    public void newIncomingConnection(final String containerName) {
        synchronized (this.incomingConnections) {
            this.incomingConnections.computeIfAbsent(containerName, k -> new long[3])[0]++;
        }
    }

    @Override
    public void pickOutgoingConnectionNumbers(final String containerName) {
        // Both numbers are read from the pool before taking the lock, so the lock covers only the
        // map update.
        final long active = this.clientsPool.getNumActive(containerName);
        final long idle = this.clientsPool.getNumIdle(containerName);
        synchronized (this.outgoingConnections) {
            // A container with no counted connection yet gets a row with established 0.
            final long[] numbers = this.outgoingConnections.computeIfAbsent(containerName, k -> new long[3]);
            numbers[1] = active;
            numbers[2] = idle;
        }
    }

    @Override
    public void pickIncomingConnectionNumbers(final String containerName) {
        // Same as the outgoing pick, with the numbers taken from the NIO server.
        final long active = this.server.getNumActiveConnections(containerName);
        final long idle = this.server.getNumIdleConnections(containerName);
        synchronized (this.incomingConnections) {
            final long[] numbers = this.incomingConnections.computeIfAbsent(containerName, k -> new long[3]);
            numbers[1] = active;
            numbers[2] = idle;
        }
    }

    @Override
    public TabularData getOutgoingMessagesCount() throws OpenDataException {
        // Each call builds a new table from the current counts.
        return messages(this.outgoingMessages, OUTGOING_MESSAGES_TYPE);
    }

    @Override
    public TabularData getIncomingMessagesCount() throws OpenDataException {
        return messages(this.incomingMessages, INCOMING_MESSAGES_TYPE);
    }

    /** One row by container and status, e.g. container="c1", status="SUCCEEDED", value=2L. */
    private TabularData messages(final KeyedCounterProbe<TcpTransporterProbeKey> probe, final TabularType type)
            throws OpenDataException {
        final TabularDataSupport table = new TabularDataSupport(type);
        try {
            // The key of each converted value is read as container at index 0 and status at index
            // 1.
            for (final Map.Entry<String[], Long> e : probe.getConvertedValues().entrySet()) {
                table.put(new CompositeDataSupport(type.getRowType(), MESSAGES_ITEM_NAMES,
                        new Object[] { e.getKey()[0], e.getKey()[1], e.getValue() }));
            }
        } catch (final ProbeNotInitializedException e) {
            // Before the probe is initialized, the table comes back empty, with a warning.
            this.log.warning("Probe counting TCP messages is not initialized. No value available.");
        }
        return table;
    }

    @Override
    public TabularData getOutgoingConnections() throws OpenDataException {
        return connections(this.outgoingConnections, OUTGOING_CONNECTIONS_TYPE);
    }

    @Override
    public TabularData getIncomingConnections() throws OpenDataException {
        return connections(this.incomingConnections, INCOMING_CONNECTIONS_TYPE);
    }

    /** One row by container, e.g. container="c1", established=1L, active=0L, idle=1L. */
    private static TabularData connections(final Map<String, long[]> connections, final TabularType type)
            throws OpenDataException {
        final TabularDataSupport table = new TabularDataSupport(type);
        // Rows are copied under the map's lock, so no count changes while the table is built.
        synchronized (connections) {
            for (final Map.Entry<String, long[]> e : connections.entrySet()) {
                // The longs are boxed to Long to match SimpleType.LONG of the row type.
                table.put(new CompositeDataSupport(type.getRowType(), CONNECTIONS_ITEM_NAMES,
                        new Object[] { e.getKey(), e.getValue()[0], e.getValue()[1], e.getValue()[2] }));
            }
        }
        return table;
    }

    /** Counting starts from zero. */
    @Lifecycle(step = Step.START)
    public void start() throws Exception {
        this.log.start();
        // Each probe is initialized and then started, in this order for both.
        this.outgoingMessages.init();
        this.outgoingMessages.start();
        this.incomingMessages.init();
        this.incomingMessages.start();
        // Connection counts are cleared too, so established numbers cover only the time since this
        // start.
        synchronized (this.outgoingConnections) {
            this.outgoingConnections.clear();
        }
        synchronized (this.incomingConnections) {
            this.incomingConnections.clear();
        }
        this.log.end();
    }

    @Lifecycle(step = Step.STOP)
    public void stop() {
        this.log.start();
        try {
            // Each probe is stopped before it is shut down; an exception from any call skips the
            // calls after it and is only logged.
            this.outgoingMessages.stop();
            this.outgoingMessages.shutdown();
            this.incomingMessages.stop();
            this.incomingMessages.shutdown();
        } catch (final Exception e) {
            this.log.warning("Can't stop and/or shutdown the counters ", e);
        }
        this.log.end();
    }
}
