/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The {@code service-assembly} element of a service assembly's descriptor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class ServiceAssembly {

    @XmlElement(name = "identification", required = true)
    protected Identification identification;

    @XmlElement(name = "service-unit")
    protected List<ServiceUnit> serviceUnit;

    public Identification getIdentification() {
        return this.identification;
    }

    /** The live list of the service units, in the descriptor's order. */
    public List<ServiceUnit> getServiceUnit() {
        if (this.serviceUnit == null) {
            this.serviceUnit = new ArrayList<>();
        }
        return this.serviceUnit;
    }
}
