/*
 * Declares the container's JNDI access: the initial naming context and a users context, where each
 * lookup can fail with a NamingException.
 */
package org.ow2.petals.microkernel.api.communication.jndi.client;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Service interface JNDIService of the container.
 */
public interface JNDIService {

    InitialContext getInitialContext() throws NamingException;

    Context getUsersContext() throws NamingException;
}
