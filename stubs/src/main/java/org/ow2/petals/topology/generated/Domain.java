/* Stand-in for the outside topology library: only the members the container calls. */
package org.ow2.petals.topology.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The {@code domain} of a topology: its name, whether it is static (the default) or dynamic
 * ({@code mode="dynamic"}: containers may be attached to it and detached from it), the
 * passphrase of a dynamic domain, and its containers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Domain implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "name", required = true)
    protected String name;

    @XmlAttribute(name = "mode")
    protected String mode;

    @XmlElement(name = "passphrase")
    protected String passphrase;

    @XmlElement(name = "container")
    protected List<Container> container;

    public String getName() {
        return this.name;
    }

    /** Whether the domain is dynamic; a domain without mode is static. */
    public boolean isDynamic() {
        return "dynamic".equals(this.mode);
    }

    /** The passphrase of a dynamic domain, or null. */
    public String getPassphrase() {
        return this.passphrase;
    }

    /** The live list of the domain's containers, in the file's order. */
    public List<Container> getContainer() {
        if (this.container == null) {
            this.container = new ArrayList<>();
        }
        return this.container;
    }
}
