package org.ow2.petals.microkernel.transport.platform.nio.client;

import org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient;

/**
 * Service interface NioClientObjectPool of the container.
 */
public interface NioClientObjectPool {

    org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient borrowObject(java.lang.String arg0) throws java.lang.Exception;

    void returnObject(java.lang.String arg0, org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient arg1) throws java.lang.Exception;

    int getMinIdle(java.lang.String arg0);

    int getNumIdle(java.lang.String arg0);

    int getMaxActive(java.lang.String arg0);

    int getNumActive(java.lang.String arg0);
}
