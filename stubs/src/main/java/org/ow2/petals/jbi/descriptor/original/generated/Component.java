/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * The {@code component} element of a JBI component's descriptor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Component {

    @XmlElement(name = "identification", required = true)
    protected Identification identification;

    @XmlElement(name = "component-class-name", required = true)
    protected String componentClassName;

    @XmlElement(name = "component-class-path", required = true)
    protected ClassPath componentClassPath;

    @XmlElement(name = "bootstrap-class-name", required = true)
    protected String bootstrapClassName;

    @XmlElement(name = "bootstrap-class-path", required = true)
    protected ClassPath bootstrapClassPath;

    @XmlElement(name = "shared-library")
    protected List<Component.SharedLibrary> sharedLibrary;

    @XmlAttribute(name = "type", required = true)
    protected String type;

    @XmlAttribute(name = "component-class-loader-delegation")
    protected String componentClassLoaderDelegation;

    @XmlAttribute(name = "bootstrap-class-loader-delegation")
    protected String bootstrapClassLoaderDelegation;

    public Identification getIdentification() {
        return this.identification;
    }

    public String getComponentClassName() {
        return this.componentClassName == null ? null : this.componentClassName.trim();
    }

    public ClassPath getComponentClassPath() {
        return this.componentClassPath;
    }

    public String getBootstrapClassName() {
        return this.bootstrapClassName == null ? null : this.bootstrapClassName.trim();
    }

    public ClassPath getBootstrapClassPath() {
        return this.bootstrapClassPath;
    }

    /** The live list of the shared libraries that the component uses, empty when there are none. */
    public List<Component.SharedLibrary> getSharedLibrary() {
        if (this.sharedLibrary == null) {
            this.sharedLibrary = new ArrayList<>();
        }
        return this.sharedLibrary;
    }

    /** {@code service-engine} or {@code binding-component}. */
    public String getType() {
        return this.type;
    }

    /** {@code parent-first} (the default when absent) or {@code self-first}. */
    public String getComponentClassLoaderDelegation() {
        return this.componentClassLoaderDelegation == null ? "parent-first" : this.componentClassLoaderDelegation;
    }

    /** {@code parent-first} (the default when absent) or {@code self-first}. */
    public String getBootstrapClassLoaderDelegation() {
        return this.bootstrapClassLoaderDelegation == null ? "parent-first" : this.bootstrapClassLoaderDelegation;
    }

    /**
     * A {@code shared-library} that a component uses: the library's name as content, and its
     * version.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SharedLibrary {

        @XmlValue
        protected String value;

        @XmlAttribute(name = "version")
        protected String version;

        /** The name of the shared library. */
        public String getValue() {
            return this.value == null ? null : this.value.trim();
        }

        /** The version of the shared library, or null when the descriptor gives none. */
        public String getVersion() {
            return this.version;
        }
    }
}
