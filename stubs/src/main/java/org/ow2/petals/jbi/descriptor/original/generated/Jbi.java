/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The root element {@code jbi} of a JBI descriptor. It describes one of: a component, a shared
 * library or a service assembly; the two others are null. Elements not bound here (e.g. the
 * {@code services} of a service unit) are skipped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "jbi")
public class Jbi {

    @XmlElement(name = "component")
    protected Component component;

    @XmlElement(name = "shared-library")
    protected Jbi.SharedLibrary sharedLibrary;

    @XmlElement(name = "service-assembly")
    protected ServiceAssembly serviceAssembly;

    public Component getComponent() {
        return this.component;
    }

    public Jbi.SharedLibrary getSharedLibrary() {
        return this.sharedLibrary;
    }

    public ServiceAssembly getServiceAssembly() {
        return this.serviceAssembly;
    }

    /**
     * The {@code shared-library} element of a shared library's descriptor.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SharedLibrary {

        @XmlElement(name = "identification", required = true)
        protected Identification identification;

        @XmlElement(name = "shared-library-class-path", required = true)
        protected ClassPath sharedLibraryClassPath;

        @XmlAttribute(name = "class-loader-delegation")
        protected String classLoaderDelegation;

        @XmlAttribute(name = "version")
        protected String version;

        public Identification getIdentification() {
            return this.identification;
        }

        public ClassPath getSharedLibraryClassPath() {
            return this.sharedLibraryClassPath;
        }

        /** {@code parent-first} (the default when absent) or {@code self-first}. */
        public String getClassLoaderDelegation() {
            return this.classLoaderDelegation == null ? "parent-first" : this.classLoaderDelegation;
        }

        /** The version of the library, or null when the descriptor gives none. */
        public String getVersion() {
            return this.version;
        }
    }
}
