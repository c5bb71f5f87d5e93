package org.ow2.petals.microkernel.transport.platform.nio.client;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.logging.Logger;

import org.apache.commons.pool2.BaseKeyedPooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.commons.pool2.impl.GenericKeyedObjectPool;
import org.apache.commons.pool2.impl.GenericKeyedObjectPoolConfig;
import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient;

/**
 * The pool of NIO client connections to the other containers of the domain, keyed by container
 * name (commons-pool2's keyed pool, with its default sizes). A connection is opened when none is
 * idle, to the host and TCP port of the container's topology entry, and counted as a new outgoing
 * connection; it is checked on each borrow and destroyed when no longer usable. A borrow waits at
 * most the TCP send timeout for a connection. The pool lives from component start to stop.
 */
@Component(provides = @Interface(name = "service", signature = NioClientObjectPool.class))
public class NioClientObjectPoolImpl implements NioClientObjectPool {

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Transporter.NioTransporter"));

    @Requires(name = "configuration")
    private ConfigurationService configuration;

    @Requires(name = "transportermonitoring")
    private TcpTransporterMonitoring monitoring;

    private GenericKeyedObjectPool<String, NioClientImpl> pool;

    /** Opens, checks and closes the connections of the pool. */
    private class ConnectionFactory extends BaseKeyedPooledObjectFactory<String, NioClientImpl> {

        @Override
        public NioClientImpl create(final String containerName) throws Exception {
            final ContainerConfiguration target = configuration.getContainerConfiguration(containerName);
            if (target == null) {
                throw new IllegalArgumentException("No container '" + containerName + "' in the topology");
            }
            final ContainerConfiguration own = configuration.getContainerConfiguration();
            final NioClientImpl client = new NioClientImpl(new InetSocketAddress(target.getHost(),
                    target.getTcpPort()), own.getTCPSendTimeout(), own.getName());
            monitoring.newOutgoingConnection(containerName);
            return client;
        }

        @Override
        public PooledObject<NioClientImpl> wrap(final NioClientImpl client) {
            return new DefaultPooledObject<>(client);
        }

        @Override
        public boolean validateObject(final String containerName, final PooledObject<NioClientImpl> p) {
            return p.getObject().isUsable();
        }

        @Override
        public void destroyObject(final String containerName, final PooledObject<NioClientImpl> p) throws Exception {
            p.getObject().close();
        }
    }

    @Override
    public NioClient borrowObject(final String containerName) throws Exception {
        return this.pool.borrowObject(containerName);
    }

    /** Gives back a borrowed connection; one that is no longer usable is destroyed instead. */
    @Override
    public void returnObject(final String containerName, final NioClient client) throws Exception {
        if (((NioClientImpl) client).isUsable()) {
            this.pool.returnObject(containerName, (NioClientImpl) client);
        } else {
            this.pool.invalidateObject(containerName, (NioClientImpl) client);
        }
    }

    @Override
    public int getMinIdle(final String containerName) {
        return this.pool.getMinIdlePerKey();
    }

    @Override
    public int getNumIdle(final String containerName) {
        return this.pool.getNumIdle(containerName);
    }

    @Override
    public int getMaxActive(final String containerName) {
        return this.pool.getMaxTotalPerKey();
    }

    @Override
    public int getNumActive(final String containerName) {
        return this.pool.getNumActive(containerName);
    }

    @Lifecycle(step = Step.START)
    public void start() {
        this.log.start();
        final GenericKeyedObjectPoolConfig<NioClientImpl> config = new GenericKeyedObjectPoolConfig<>();
        config.setTestOnBorrow(true);
        config.setMaxWait(Duration.ofMillis(this.configuration.getContainerConfiguration().getTCPSendTimeout()));
        this.pool = new GenericKeyedObjectPool<>(new ConnectionFactory(), config);
        this.log.end();
    }

    /** Closes the pool and its idle connections. */
    @Lifecycle(step = Step.STOP)
    public void stop() {
        this.log.start();
        this.pool.close();
        this.log.end();
    }
}
