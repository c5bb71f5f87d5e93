package org.ow2.petals.microkernel.transport.platform.nio.client;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient;

/**
 * The pool of NIO client connections to the other containers of the domain, keyed by container
 * name. It comes with the TCP job; until then no connection is lent.
 */
@Component(provides = @Interface(name = "service", signature = NioClientObjectPool.class))
public class NioClientObjectPoolImpl implements NioClientObjectPool {

    private static final String JOB = "J7: exchanges between containers over TCP";

    @Override
    public NioClient borrowObject(final String containerName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void returnObject(final String containerName, final NioClient client) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public int getMinIdle(final String containerName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public int getNumIdle(final String containerName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public int getMaxActive(final String containerName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public int getNumActive(final String containerName) {
        throw new UnsupportedOperationException(JOB);
    }
}
