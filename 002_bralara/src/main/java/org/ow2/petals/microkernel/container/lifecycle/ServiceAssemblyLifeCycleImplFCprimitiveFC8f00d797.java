/*
 * Builds Fractal components whose content is a new ServiceAssemblyLifeCycleImpl. The component
 * exposes it as the provided "service" interface and declares one client interface, "systemstate",
 * which is the binding the implementation's setState uses to persist state. newFcInstance()
 * creates the content and passes it to newFcInstance(Object). That method checks the content's
 * type, fills the initialization context from the primitive base with the content, the full type
 * and the interface objects, and places an interceptor only in front of "service". It then calls
 * initFcController and returns the component proxy.
 */
package org.ow2.petals.microkernel.container.lifecycle;

import bralara.primitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

public class ServiceAssemblyLifeCycleImplFCprimitiveFC8f00d797 extends primitive implements Factory {
    /**
     * Returns the functional type only, one server and one client interface, with flags isClient,
     * isOptional and isCollection; the same two entries appear again in the full type in
     * newFcInstance(Object).
     */
    public Type getFcInstanceType () {
        try {
            return new BasicComponentType(new InterfaceType[]{
                new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle", false, false, false), 
                new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false)
            });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }
    public Object getFcControllerDesc () {
        return "primitive";
    }
    public Object getFcContentDesc () {
        return "org.ow2.petals.microkernel.container.lifecycle.ServiceAssemblyLifeCycleImpl";
    }
    /**
     * Any Throwable from the constructor becomes a ChainedInstantiationException with no component
     * and an empty message.
     */
    public Object newFcContent () throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            Object content = new ServiceAssemblyLifeCycleImpl();
            return content;
        } catch (Throwable t) {
            throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(
                t,
                null,
                ""
            );
        }
    }
    public Component newFcInstance () throws org.objectweb.fractal.api.factory.InstantiationException {
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }
    public Component newFcInstance (Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // Null content passes; non-null content must implement ServiceAssemblyLifeCycle because
        // the service interceptor delegates to it.
        if (content != null && ! (content instanceof org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle)) {
            String msg = "org.ow2.petals.microkernel.container.lifecycle.ServiceAssemblyLifeCycleImpl should implement org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle";
            throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
        }
        org.objectweb.fractal.julia.InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // Both interface objects below are owned by this proxy, which is also what the method
        // returns.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        ic.type = new BasicComponentType(new InterfaceType[]{
            new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false), 
            new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false), 
            new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false), 
            new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false), 
            new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false), 
            new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle", false, false, false), 
            new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false)
        });
        // The interceptor is added to the controllers and delegates to the content, so calls on
        // "service" pass through it before reaching ServiceAssemblyLifeCycleImpl.
        java.lang.Object intercept = new bralara.org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycleInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((org.objectweb.fractal.julia.Interceptor)intercept).setFcItfDelegate(content);
        bralara.org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycleFcItf serviceItf = new bralara.org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycleFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // Reset so the systemstate client interface is built with a null target instead of the
        // interceptor.
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf systemstateItf = new bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf(proxyForCompCtrl, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), false, intercept);
        ic.interfaces.put("systemstate", systemstateItf);
        // Runs only after content, type, controllers and both interfaces are in the context.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
