/*
 * Builds Fractal components whose content is a SystemStateServiceImpl. The no-argument
 * newFcInstance creates the content with newFcContent and passes it on. newFcInstance(Object) then
 * checks that the content implements SystemStateService and records it, the controller description
 * and the internal type in an initialization context. It adds the "service" and "repository"
 * interfaces, and initFcController completes the component. Only calls on "service" pass through
 * an interceptor that delegates to the content.
 */
package org.ow2.petals.microkernel.system.systemstate;

import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf;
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
 * Factory for a primitive component whose content is SystemStateServiceImpl, exposing the server
 * interface "service".
 */
public class SystemStateServiceImplFCprimitiveFC2a87fdbc extends primitive implements Factory {

    /**
     * Outside view of the component: "service" is a mandatory single server interface, and
     * "repository" a mandatory single client interface that matches the name the content requires.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false),
                    new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // Wraps the checked exception, because this method declares none.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        return "primitive";
    }

    public Object getFcContentDesc() {
        return "org.ow2.petals.microkernel.system.systemstate.SystemStateServiceImpl";
    }

    /**
     * The content is a fresh object with nothing bound; its "repository" field is filled only once
     * the component is bound.
     */
    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            return new SystemStateServiceImpl();
        } catch (Throwable t) {
            // Any Throwable from the constructor, errors included, comes out as an
            // InstantiationException.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content is let through this check unchanged.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.api.system.SystemStateService)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.system.systemstate.SystemStateServiceImpl should implement org.ow2.petals.microkernel.api.system.SystemStateService");
        }
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // Read from the context that newFcInitializationContext prepared; this proxy is the
        // component handed back to the caller.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // Five control interfaces precede the two functional ones in the internal type.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false),
                    new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false)
                });
        Object intercept;
        // Added to the controllers so it is set up with them, then pointed at the content as the
        // target of "service" calls.
        intercept = new SystemStateServiceInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        SystemStateServiceFcItf serviceItf = new SystemStateServiceFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // Cleared so that "repository" is built without an interceptor.
        intercept = null;
        RepositoryServiceFcItf repositoryItf = new RepositoryServiceFcItf(proxyForCompCtrl, "repository", new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), false, intercept);
        ic.interfaces.put("repository", repositoryItf);
        // Called last, once every controller and interface is in the context.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
