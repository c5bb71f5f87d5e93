/*
 * Declares how the container reaches JMX: its own MBean server, and JMX clients to other
 * containers by container name, which getJMXClient hands out and returnJMXClient takes back.
 */
package org.ow2.petals.microkernel.api.communication;

import javax.management.MBeanServer;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jmx.api.api.JMXClient;

/**
 * Service interface JMXService of the container.
 */
public interface JMXService {

    MBeanServer getLocalJMXServer();

    void returnJMXClient(String containerName, JMXClient jmxClient) throws PetalsException;

    JMXClient getJMXClient(String containerName) throws PetalsException;
}
