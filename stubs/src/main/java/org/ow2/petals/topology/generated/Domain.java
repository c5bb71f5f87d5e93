/* Stand-in for the outside topology library: only the members the container calls. */
package org.ow2.petals.topology.generated;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The {@code domain} of a topology: its name and its containers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Domain {

    @XmlAttribute(name = "name", required = true)
    protected String name;

    @XmlElement(name = "container")
    protected List<Container> container;

    public String getName() {
        return this.name;
    }

    /** The live list of the domain's containers, in the file's order. */
    public List<Container> getContainer() {
        if (this.container == null) {
            this.container = new ArrayList<>();
        }
        return this.container;
    }
}
