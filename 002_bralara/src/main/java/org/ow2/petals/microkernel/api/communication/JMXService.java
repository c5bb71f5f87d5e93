package org.ow2.petals.microkernel.api.communication;

import javax.management.MBeanServer;
import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * Service interface JMXService of the container.
 */
public interface JMXService {

    MBeanServer getLocalJMXServer();

    void returnJMXClient(String domain, org.ow2.petals.jmx.api.api.JMXClient jmxClient) throws PetalsException;

    org.ow2.petals.jmx.api.api.JMXClient getJMXClient(String domain) throws PetalsException;
}
