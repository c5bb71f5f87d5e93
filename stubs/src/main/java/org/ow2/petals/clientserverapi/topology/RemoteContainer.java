/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology;

/**
 * A container of another domain, as reached over JMX: its host, JMX port, user and password.
 */
public class RemoteContainer {

    private final String host;

    private final int port;

    private final String user;

    private final String password;

    public RemoteContainer(final String host, final int port, final String user, final String password) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public String getUser() {
        return this.user;
    }

    public String getPassword() {
        return this.password;
    }
}
