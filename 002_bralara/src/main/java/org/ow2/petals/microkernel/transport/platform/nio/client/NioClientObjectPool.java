/*
 * Keyed pool of connections to other containers, by container name. In the implementation shown,
 * getMinIdle and getMaxActive ignore the name and return pool-wide limits.
 */
package org.ow2.petals.microkernel.transport.platform.nio.client;

import org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient;

/**
 * Service interface NioClientObjectPool of the container.
 */
public interface NioClientObjectPool {

    NioClient borrowObject(String containerName) throws Exception;

    void returnObject(String containerName, NioClient client) throws Exception;

    int getMinIdle(String containerName);

    int getNumIdle(String containerName);

    int getMaxActive(String containerName);

    int getNumActive(String containerName);
}
