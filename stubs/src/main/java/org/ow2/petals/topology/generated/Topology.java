/* Stand-in for the outside topology library: only the members the container calls. */
package org.ow2.petals.topology.generated;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The topology of a domain: the root element {@code topology} (no namespace) of a topology file,
 * read with {@link TopologyBuilder}. For example:
 *
 * <pre>
 * &lt;topology&gt;
 *   &lt;domain name="domain-0"&gt;
 *     &lt;container name="container-0"&gt;
 *       &lt;host&gt;localhost&lt;/host&gt;
 *       &lt;jmx-port&gt;7700&lt;/jmx-port&gt;
 *       &lt;jmx-user&gt;admin&lt;/jmx-user&gt;
 *       &lt;jmx-password&gt;secret&lt;/jmx-password&gt;
 *       &lt;tcp-port&gt;7800&lt;/tcp-port&gt;
 *     &lt;/container&gt;
 *   &lt;/domain&gt;
 * &lt;/topology&gt;
 * </pre>
 *
 * A topology is serializable: containers send it to each other over JMX.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "topology")
public class Topology implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "domain", required = true)
    protected Domain domain;

    public Domain getDomain() {
        return this.domain;
    }
}
