package org.ow2.petals.microkernel.api.configuration;

/**
 * The configuration of one container of the domain: its name, how to reach it, and the settings of
 * its transports. Built by the configuration service from the container's entry in the topology.
 */
public class ContainerConfiguration {

    /** The container name, unique in its domain. */
    private final String name;

    /** The host the container runs on. */
    private final String host;

    /** The port of the container's JMX connector. */
    private final int jmxPort;

    /** The JMX user, or null when the connector asks for no credentials. */
    private final String jmxUser;

    /** The JMX password. */
    private final String jmxPassword;

    /** The port on which the container's TCP transport listens. */
    private final int tcpPort;

    /** The timeout, in milliseconds, of a message exchange sent over TCP to another container. */
    private final long tcpSendTimeout;

    public ContainerConfiguration(final String name, final String host, final int jmxPort, final String jmxUser,
            final String jmxPassword, final int tcpPort, final long tcpSendTimeout) {
        this.name = name;
        this.host = host;
        this.jmxPort = jmxPort;
        this.jmxUser = jmxUser;
        this.jmxPassword = jmxPassword;
        this.tcpPort = tcpPort;
        this.tcpSendTimeout = tcpSendTimeout;
    }

    public String getName() {
        return this.name;
    }

    public String getHost() {
        return this.host;
    }

    public int getJmxPort() {
        return this.jmxPort;
    }

    public String getJmxUser() {
        return this.jmxUser;
    }

    public String getJmxPassword() {
        return this.jmxPassword;
    }

    public int getTcpPort() {
        return this.tcpPort;
    }

    public long getTCPSendTimeout() {
        return this.tcpSendTimeout;
    }
}
