package org.ow2.petals.microkernel.api.configuration;

/**
 * The configuration of the domain that the container belongs to, as given by its topology.
 */
public class DomainConfiguration {

    /** The domain name. */
    private final String name;

    public DomainConfiguration(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
