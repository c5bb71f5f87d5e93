/*
 * Declares one call that hands a message exchange, with the context of the component that sends
 * it, to a receiver, which answers with a boolean or throws a RoutingException.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;

/**
 * Service interface ReceiverModule of the container.
 */
public interface ReceiverModule {

    boolean receiveExchange(PetalsMessageExchange exchange, PetalsComponentContext sender) throws RoutingException;
}
