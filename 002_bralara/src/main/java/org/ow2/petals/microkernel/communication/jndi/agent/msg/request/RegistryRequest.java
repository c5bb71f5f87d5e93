package org.ow2.petals.microkernel.communication.jndi.agent.msg.request;

/**
 * A request to the JNDI registry of the container, processed by the JNDI agent.
 */
public class RegistryRequest {
}
