package org.ow2.petals.microkernel.api.jbi.messaging;

import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;

/**
 * Service interface RouterService of the container.
 */
public interface RouterService {

    void removeComponent(org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext componentContext) throws RoutingException;

    void stopTraffic();

    void sendInNMR(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange exchange) throws RoutingException;

    void addComponent(org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext componentContext) throws RoutingException;

    boolean waitEndOfPendingExchange(long timeout);
}
