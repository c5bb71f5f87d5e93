package org.ow2.petals.microkernel.api.communication.jndi.client;

import javax.naming.NamingException;

/**
 * Service interface JNDIService of the container.
 */
public interface JNDIService {

    javax.naming.InitialContext getInitialContext() throws NamingException;

    javax.naming.Context getUsersContext() throws NamingException;
}
