/*
 * Builds the Fractal primitive component whose content is a PetalsCompositeControllerImpl.
 * getFcInstanceType gives its outside type: a server "service" and two clients, "container" and
 * "recovery". newFcInstance() creates a fresh content and passes it to newFcInstance(Object). That
 * method fills an initialization context with the content, the full internal type and the
 * interface objects, then hands it to initFcController. The component returned is the one the
 * context holds under "component".
 */
package org.ow2.petals.microkernel.server;

import bralara.org.ow2.petals.microkernel.server.PetalsCompositeControllerFcItf;
import bralara.org.ow2.petals.microkernel.server.PetalsCompositeControllerInterceptorLCbb8989e2;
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
 * Factory for a primitive component whose content is PetalsCompositeControllerImpl, exposing the server
 * interface "service".
 */
public class PetalsCompositeControllerImplFCprimitiveFC1defdd1e extends primitive implements Factory {

    /**
     * The booleans given to each BasicInterfaceType are, in order, the client, optional and
     * collection flags. So "service" is a server, while "container" and "recovery" are single
     * clients that must be bound.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.server.PetalsCompositeController", false, false, false),
                    new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
                    new BasicInterfaceType("recovery", "org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The type constructor's checked InstantiationException is wrapped in an unchecked
            // exception, because this method declares no checked one.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        return "primitive";
    }

    public Object getFcContentDesc() {
        // Names the same class that newFcContent instantiates; the two must stay in step.
        return "org.ow2.petals.microkernel.server.PetalsCompositeControllerImpl";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            return new PetalsCompositeControllerImpl();
        } catch (Throwable t) {
            // Any Throwable from the constructor, errors included, becomes an instantiation
            // exception that keeps the cause.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content passes this check, but a non-null one must implement
        // PetalsCompositeController, because the interceptor on "service" delegates its calls to
        // it.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.server.PetalsCompositeController)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.server.PetalsCompositeControllerImpl should implement org.ow2.petals.microkernel.server.PetalsCompositeController");
        }
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // The internal type adds the five control interfaces to the three functional ones. It
        // replaces the type in the context, so the controllers see every interface.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.server.PetalsCompositeController", false, false, false),
                    new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
                    new BasicInterfaceType("recovery", "org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService", true, false, false)
                });
        Object intercept;
        // The interceptor goes into the controller list, so initFcController initializes it. Its
        // delegate is the content, so calls on "service" pass through it into
        // PetalsCompositeControllerImpl.
        intercept = new PetalsCompositeControllerInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        PetalsCompositeControllerFcItf serviceItf = new PetalsCompositeControllerFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.server.PetalsCompositeController", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // With the interceptor cleared, the "container" and "recovery" client interfaces get no
        // interceptor.
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf containerItf = new bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf(proxyForCompCtrl, "container", new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), false, intercept);
        ic.interfaces.put("container", containerItf);
        bralara.org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryServiceFcItf recoveryItf = new bralara.org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryServiceFcItf(proxyForCompCtrl, "recovery", new BasicInterfaceType("recovery", "org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService", true, false, false), false, intercept);
        ic.interfaces.put("recovery", recoveryItf);
        // Runs only after every interface is in the context, so the controllers are initialized
        // with the complete set.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
