/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The {@code target} of a service unit: the archive in the service assembly that holds the unit,
 * and the component to deploy it to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Target {

    @XmlElement(name = "artifacts-zip", required = true)
    protected String artifactsZip;

    @XmlElement(name = "component-name", required = true)
    protected String componentName;

    public String getArtifactsZip() {
        return this.artifactsZip == null ? null : this.artifactsZip.trim();
    }

    public String getComponentName() {
        return this.componentName == null ? null : this.componentName.trim();
    }
}
