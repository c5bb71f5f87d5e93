/*
 * Makes Fractal components whose content is a SystemRecoveryServiceImpl. getFcInstanceType gives
 * the type seen from outside: one server interface and four client interfaces. newFcContent makes
 * the content and wraps any failure of its constructor. newFcInstance with a content checks it,
 * then fills the context from the inherited newFcInitializationContext with the content, the
 * controller description, the full type, an interceptor for the server interface and one interface
 * object per functional interface, and only then calls initFcController. The caller gets back the
 * component interface that the context already held, not the content.
 */
package org.ow2.petals.microkernel.jbi.management.recovery;

import bralara.org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryServiceInterceptorLCbb8989e2;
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
 * Factory for a primitive component whose content is SystemRecoveryServiceImpl, exposing the server
 * interface "service", with the client interfaces "container", "repository", "systemstate" and
 * "endpointDirectory".
 */
public class SystemRecoveryServiceImplFCprimitiveFC5b034be7 extends primitive implements Factory {

    /**
     * The three booleans of each BasicInterfaceType are, in order, client, optional and
     * collection. Here service is the only server interface, and all five are mandatory and
     * single.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService", false, false, false),
                    new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
                    new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
                    new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
                    new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // getFcInstanceType declares no checked exception, so the InstantiationException that
            // BasicComponentType may throw is wrapped in an unchecked one.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        // The same description is stored under /controllerDesc in the context that newFcInstance
        // fills.
        return "primitive";
    }

    public Object getFcContentDesc() {
        return "org.ow2.petals.microkernel.jbi.management.recovery.SystemRecoveryServiceImpl";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            return new SystemRecoveryServiceImpl();
        } catch (Throwable t) {
            // Any Throwable of the constructor, Errors included, reaches the caller as a
            // ChainedInstantiationException that carries the cause, a null component and an empty
            // message.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        // Each call makes a new SystemRecoveryServiceImpl, so two instances made this way never
        // share a content.
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content passes this check and goes on into the context. Only a non-null content
        // that does not implement SystemRecoveryService is refused.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.jbi.management.recovery.SystemRecoveryServiceImpl should implement org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService");
        }
        // The code below casts the component entry of this context and passes it to every
        // interface object, so the inherited method must already have put it there.
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // Read before any interface object is built, because each one is given this proxy as its
        // first argument; it is also the value the method returns.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // The full type lists the five control interfaces before the five functional ones, which
        // repeat getFcInstanceType with the same flags.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService", false, false, false),
                    new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
                    new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
                    new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
                    new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false)
                });
        Object intercept;
        intercept = new SystemRecoveryServiceInterceptorLCbb8989e2();
        // The interceptor is added to the controllers so that initFcController sets it up with the
        // others. Its delegate is the content, so calls on the service interface reach the
        // SystemRecoveryServiceImpl through it.
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        SystemRecoveryServiceFcItf serviceItf = new SystemRecoveryServiceFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // From here on the interface objects get a null interceptor, so the four client interfaces
        // are built without one.
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf containerItf = new bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf(proxyForCompCtrl, "container", new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), false, intercept);
        ic.interfaces.put("container", containerItf);
        bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf repositoryItf = new bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf(proxyForCompCtrl, "repository", new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), false, intercept);
        ic.interfaces.put("repository", repositoryItf);
        bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf systemstateItf = new bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf(proxyForCompCtrl, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), false, intercept);
        ic.interfaces.put("systemstate", systemstateItf);
        bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf endpointDirectoryItf = new bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf(proxyForCompCtrl, "endpointDirectory", new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false), false, intercept);
        ic.interfaces.put("endpointDirectory", endpointDirectoryItf);
        // Called last, once the context holds the content, the type, the controllers and every
        // interface.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
