/* Stand-in for the outside topology library: only the members the container calls. */
package org.ow2.petals.topology.generated;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A {@code container} of a domain: its name, the host it runs on, how to reach it over JMX, and
 * the port of its TCP transport.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Container implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "name", required = true)
    protected String name;

    @XmlElement(name = "host", required = true)
    protected String host;

    @XmlElement(name = "jmx-port")
    protected int jmxPort;

    @XmlElement(name = "jmx-user")
    protected String jmxUser;

    @XmlElement(name = "jmx-password")
    protected String jmxPassword;

    @XmlElement(name = "tcp-port")
    protected int tcpPort;

    public String getName() {
        return this.name;
    }

    public String getHost() {
        return this.host;
    }

    /** The port of the container's JMX connector (its RMI registry). */
    public int getJmxPort() {
        return this.jmxPort;
    }

    /** The JMX user, or null when the connector asks for no credentials. */
    public String getJmxUser() {
        return this.jmxUser;
    }

    public String getJmxPassword() {
        return this.jmxPassword;
    }

    /** The port on which the container's TCP transport listens. */
    public int getTcpPort() {
        return this.tcpPort;
    }
}
