package org.ow2.petals.microkernel.api.jbi.component;

import javax.jbi.component.ComponentContext;

/**
 * The context that the container gives to an installed JBI component, and through which the
 * router knows the component.
 */
public interface PetalsComponentContext extends ComponentContext {
}
