/*
 * Builds a Fractal primitive component whose content is an AdminServiceImpl. The component has one
 * server interface, "service", and four mandatory single client interfaces: "container", "jmx",
 * "mbean-name-builder" and "configuration". newFcInstance() makes the content and passes it on.
 * newFcInstance(content) checks its type, records it and the full type in an
 * InitializationContext, routes "service" through an interceptor that delegates to the content,
 * and creates each client interface with no implementation. Only after that does it call
 * initFcController and return the component interface.
 */
package org.ow2.petals.microkernel.jbi.management.admin;

import bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceInterceptorLCbb8989e2;
import bralara.primitive;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for a primitive component whose content is AdminServiceImpl, exposing the server
 * interface "service".
 */
public class AdminServiceImplFCprimitiveFCbb644027 extends primitive implements Factory {

    /**
     * The external type: "service" is a server interface, while the other four carry true as their
     * third argument, which marks them as clients. Each is also mandatory and single.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false),
                    new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
                    new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
                    new BasicInterfaceType("mbean-name-builder", "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder", true, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The checked exception is wrapped in an unchecked one, since this method declares
            // none.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        // Matches the "/controllerDesc" entry stored in the context below.
        return "primitive";
    }

    public Object getFcContentDesc() {
        return "org.ow2.petals.microkernel.jbi.management.admin.AdminServiceImpl";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            // The four @Requires fields of the new object start null. Its methods dereference
            // them, so for example getSystemInfo needs "configuration" and "container" bound
            // before it can work.
            return new AdminServiceImpl();
        } catch (Throwable t) {
            // Errors thrown while constructing are rethrown as an InstantiationException with the
            // cause attached.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    /**
     * Convenience path: one fresh AdminServiceImpl per component.
     */
    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // Null content is let through. Other content that does not implement AdminService is
        // refused before the context is created.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.api.jbi.management.AdminService)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.jbi.management.admin.AdminServiceImpl should implement org.ow2.petals.microkernel.api.jbi.management.AdminService");
        }
        // The context comes from the primitive superclass. It must already hold the "component"
        // proxy that is read a few steps below.
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        // The content is kept both as a field of the context and under the "/content" key.
        ic.content = content;
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // Ten entries: the five control interfaces, then the five functional ones with the same
        // names and flags as in getFcInstanceType.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false),
                    new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
                    new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
                    new BasicInterfaceType("mbean-name-builder", "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder", true, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
                });
        Object intercept;
        // Only the server interface gets an interceptor. Listing it among the controllers has
        // initFcController initialize it together with them.
        intercept = new AdminServiceInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        // External (isInternal false) and backed by the interceptor, which forwards each call to
        // the AdminServiceImpl content.
        AdminServiceFcItf serviceItf = new AdminServiceFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // Each client interface that follows is created with a null implementation; its target is
        // supplied when that interface is bound.
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf containerItf = new bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf(proxyForCompCtrl, "container", new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), false, intercept);
        ic.interfaces.put("container", containerItf);
        // Still null; set again before the "jmx" client interface is built.
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf jmxItf = new bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf(proxyForCompCtrl, "jmx", new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), false, intercept);
        ic.interfaces.put("jmx", jmxItf);
        // Still null for "mbean-name-builder", which provides the MBean names returned by
        // getComponentByName and getMBeanNames.
        intercept = null;
        bralara.org.ow2.petals.microkernel.jbi.management.MBeanNameBuilderFcItf mbeanNameBuilderItf = new bralara.org.ow2.petals.microkernel.jbi.management.MBeanNameBuilderFcItf(proxyForCompCtrl, "mbean-name-builder", new BasicInterfaceType("mbean-name-builder", "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder", true, false, false), false, intercept);
        ic.interfaces.put("mbean-name-builder", mbeanNameBuilderItf);
        // Still null for "configuration", which provides the container and domain names used by
        // getSystemInfo.
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf configurationItf = new bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, intercept);
        ic.interfaces.put("configuration", configurationItf);
        // Runs once every interface is in the map, since the controllers are set up from this
        // context.
        initFcController(ic);
        // The caller receives the component interface, not the AdminService; the service is
        // reached as its "service" interface.
        return proxyForCompCtrl;
    }
}
