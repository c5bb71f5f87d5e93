/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A class path: its {@code path-element}s, paths relative to the root of the archive, in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "class-path")
public class ClassPath {

    @XmlElement(name = "path-element")
    protected List<String> pathElement;

    /** The live list of path elements, empty when there are none. */
    public List<String> getPathElement() {
        if (this.pathElement == null) {
            this.pathElement = new ArrayList<>();
        }
        return this.pathElement;
    }
}
