/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The {@code identification} of a component, shared library, service assembly or service unit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "identification")
public class Identification {

    @XmlElement(name = "name", required = true)
    protected String name;

    public String getName() {
        return this.name;
    }
}
