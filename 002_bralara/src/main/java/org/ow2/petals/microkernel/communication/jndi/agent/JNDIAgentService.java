/*
 * Declares one operation: process a registry request and return its result as an Object, with
 * naming failures declared as NamingException.
 */
package org.ow2.petals.microkernel.communication.jndi.agent;

import javax.naming.NamingException;
import org.ow2.petals.microkernel.communication.jndi.agent.msg.request.RegistryRequest;

/**
 * Service interface JNDIAgentService of the container.
 */
public interface JNDIAgentService {

    Object processRequest(RegistryRequest request) throws NamingException, NullPointerException;
}
