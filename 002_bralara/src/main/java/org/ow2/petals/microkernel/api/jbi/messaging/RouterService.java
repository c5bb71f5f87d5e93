/*
 * Declares the container's message router. Components join and leave it through their
 * PetalsComponentContext, and exchanges are routed through sendInNMR. stopTraffic halts traffic,
 * and waitEndOfPendingExchange waits up to a timeout for pending exchanges and answers a boolean.
 */
package org.ow2.petals.microkernel.api.jbi.messaging;

import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;

/**
 * Service interface RouterService of the container.
 */
public interface RouterService {

    void removeComponent(PetalsComponentContext componentContext) throws RoutingException;

    void stopTraffic();

    void sendInNMR(PetalsMessageExchange exchange) throws RoutingException;

    void addComponent(PetalsComponentContext componentContext) throws RoutingException;

    boolean waitEndOfPendingExchange(long timeout);
}
