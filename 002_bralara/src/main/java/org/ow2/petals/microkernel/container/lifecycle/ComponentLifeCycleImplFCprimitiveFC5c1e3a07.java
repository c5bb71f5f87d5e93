/*
 * Wraps a caller-supplied ComponentLifeCycle object in a Fractal primitive component whose
 * "service" interface goes through an interceptor and whose "systemstate" and "router" interfaces
 * are client interfaces. Instantiation works only through newFcInstance(content). It checks the
 * content and fills an InitializationContext with the content, the full component type and one
 * interface object per functional interface. It then passes that context to initFcController and
 * returns the component's "component" interface. The no-argument newFcInstance always fails,
 * because newFcContent always throws.
 */
package org.ow2.petals.microkernel.container.lifecycle;

import bralara.org.ow2.petals.microkernel.api.container.ComponentLifeCycleFcItf;
import bralara.org.ow2.petals.microkernel.api.container.ComponentLifeCycleInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import bralara.primitive;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for a primitive component whose content is ComponentLifeCycleImpl, exposing the server
 * interface "service".
 */
public class ComponentLifeCycleImplFCprimitiveFC5c1e3a07 extends primitive implements Factory {

    /**
     * The external type holds only the three functional interfaces; the fourth constructor
     * argument of BasicInterfaceType is the client flag, so "service" is served and "systemstate"
     * and "router" are required from other components.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.ComponentLifeCycle", false, false, false),
                    new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
                    new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // getFcInstanceType declares no checked exception, so an InstantiationException from
            // building the type is rethrown wrapped in an unchecked runtime exception.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        // This is the same controller descriptor that newFcInstance stores under
        // "/controllerDesc".
        return "primitive";
    }

    public Object getFcContentDesc() {
        return "org.ow2.petals.microkernel.container.lifecycle.ComponentLifeCycleImpl";
    }

    /** The content takes its installer: create the component with newFcInstance(content). */
    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        // Always throws, so the no-argument newFcInstance below can never build a component;
        // callers must supply the content themselves.
        throw new org.objectweb.fractal.api.factory.InstantiationException("A ComponentLifeCycleImpl takes its installer: use newFcInstance(content)");
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content passes this check; any other object must implement ComponentLifeCycle or
        // instantiation is refused.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.api.container.ComponentLifeCycle)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.container.lifecycle.ComponentLifeCycleImpl should implement org.ow2.petals.microkernel.api.container.ComponentLifeCycle");
        }
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // The "component" interface read from the context is the owner handed to every interface
        // object below and the value returned to the caller.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // The internal type adds five control interfaces ahead of the same three functional
        // interfaces that getFcInstanceType declares.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.ComponentLifeCycle", false, false, false),
                    new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
                    new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false)
                });
        Object intercept;
        // Only the "service" interface gets an interceptor; it is registered as a controller and
        // delegates to the content, so calls on "service" pass through it before reaching the
        // content.
        intercept = new ComponentLifeCycleInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        ComponentLifeCycleFcItf serviceItf = new ComponentLifeCycleFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.ComponentLifeCycle", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // Reset so that the "systemstate" interface object is built with no interceptor; "router"
        // is likewise given null directly.
        intercept = null;
        SystemStateServiceFcItf systemstateItf = new SystemStateServiceFcItf(proxyForCompCtrl, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), false, intercept);
        ic.interfaces.put("systemstate", systemstateItf);
        ic.interfaces.put("router", new RouterServiceFcItf(proxyForCompCtrl, "router", new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), false, null));
        // Runs once every interface and controller is in the context, so the controllers are set
        // up against the complete set.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
