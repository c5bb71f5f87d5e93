/*
 * Declares one call that takes a list of transport send contexts together with a message exchange;
 * it returns nothing and may throw a RoutingException.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import java.util.List;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;

/**
 * Service interface SenderModule of the container.
 */
public interface SenderModule {

    void electEndpoints(List<TransportSendContext> transportSendList, PetalsMessageExchange exchange) throws RoutingException;
}
