/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A {@code service-unit} of a service assembly: its name and where it goes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class ServiceUnit {

    @XmlElement(name = "identification", required = true)
    protected Identification identification;

    @XmlElement(name = "target", required = true)
    protected Target target;

    public Identification getIdentification() {
        return this.identification;
    }

    public Target getTarget() {
        return this.target;
    }
}
