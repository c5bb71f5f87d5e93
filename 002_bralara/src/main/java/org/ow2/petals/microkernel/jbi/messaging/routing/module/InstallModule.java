/*
 * Declares the two calls by which a component's context is added to and removed from the routing;
 * either call may throw a RoutingException.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;

/**
 * Service interface InstallModule of the container.
 */
public interface InstallModule {

    void addComponent(PetalsComponentContext componentContext) throws RoutingException;

    void removeComponent(PetalsComponentContext componentContext) throws RoutingException;
}
