package org.ow2.petals.microkernel.api.jbi.management;

/**
 * What the management services give an installer when they initialise it.
 */
public class Context {
}
