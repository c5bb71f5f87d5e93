/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology;

import java.io.Serializable;

/**
 * A container of another domain, to attach to this one: how to reach it over JMX, and the
 * passphrase of its domain.
 */
public class RemoteContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String host;

    private final int jmxPort;

    private final String jmxUser;

    private final String jmxPassword;

    private final String domainPassphrase;

    public RemoteContainer(final String host, final int jmxPort, final String jmxUser, final String jmxPassword,
            final String domainPassphrase) {
        this.host = host;
        this.jmxPort = jmxPort;
        this.jmxUser = jmxUser;
        this.jmxPassword = jmxPassword;
        this.domainPassphrase = domainPassphrase;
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

    public String getDomainPassphrase() {
        return this.domainPassphrase;
    }
}
