/* Stand-in for the outside JMX API library: only the members the container calls. */
package org.ow2.petals.jmx.api.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * A connection to the MBean server of a container, through the JMX RMI connector that the
 * container publishes in the RMI registry on its host and JMX port under the name {@code jmxrmi},
 * that is at {@code service:jmx:rmi:///jndi/rmi://<host>:<port>/jmxrmi}.
 */
public class JMXClient {

    private final JMXConnector connector;

    /**
     * Connects to a container.
     *
     * @param user the JMX user, or null to send no credentials
     * @param password the JMX password
     * @throws IOException if the container cannot be reached
     * @throws SecurityException if the container refuses the credentials
     */
    public JMXClient(final String host, final int port, final String user, final String password)
            throws IOException {
        final JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi");
        final Map<String, Object> environment = new HashMap<>();
        if (user != null) {
            environment.put(JMXConnector.CREDENTIALS, new String[] { user, password });
        }
        this.connector = JMXConnectorFactory.connect(url, environment);
    }

    /** The connection to the container's MBean server. */
    public MBeanServerConnection getMBeanServerConnection() throws IOException {
        return this.connector.getMBeanServerConnection();
    }

    /** Closes the connection. */
    public void disconnect() throws IOException {
        this.connector.close();
    }
}
