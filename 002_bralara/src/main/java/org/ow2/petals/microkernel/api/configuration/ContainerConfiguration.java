package org.ow2.petals.microkernel.api.configuration;

/**
 * The configuration of one container of the domain: its name and the settings of its transports.
 */
public class ContainerConfiguration {

    /** The container name, unique in its domain. */
    private final String name;

    /** The timeout, in milliseconds, of a message exchange sent over TCP to another container. */
    private final long tcpSendTimeout;

    public ContainerConfiguration(final String name, final long tcpSendTimeout) {
        this.name = name;
        this.tcpSendTimeout = tcpSendTimeout;
    }

    public String getName() {
        return this.name;
    }

    public long getTCPSendTimeout() {
        return this.tcpSendTimeout;
    }
}
