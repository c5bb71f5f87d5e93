package org.ow2.petals.microkernel.api.configuration;

/**
 * The configuration of the domain that the container belongs to, as given by its topology.
 */
public class DomainConfiguration {
}
