/*
 * Builds Fractal components whose content is a PostExtensionsManagerImpl. newFcInstance() creates
 * the content through newFcContent, and newFcInstance(Object) records it in an initialization
 * context. The context also gets the full type, the server interface "service" and the client
 * interface "installationExtensionsManager", and is then passed to initFcController. Only calls on
 * "service" pass through an interceptor delegating to the content; the client interface is built
 * without one. The proxy held under "component" is returned.
 */
package org.ow2.petals.microkernel.extension;

import bralara.org.ow2.petals.microkernel.extension.InstallationExtensionsManagerFcItf;
import bralara.org.ow2.petals.microkernel.extension.PostExtensionsManagerFcItf;
import bralara.org.ow2.petals.microkernel.extension.PostExtensionsManagerInterceptorLCbb8989e2;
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
 * Factory for a primitive component whose content is PostExtensionsManagerImpl, exposing the server
 * interface "service" and requiring the client interface "installationExtensionsManager".
 */
public class PostExtensionsManagerImplFCprimitiveFC4fc81552 extends primitive implements Factory {

    /**
     * The outside type has the server "service" and the client "installationExtensionsManager",
     * marked by its third flag true; control interfaces are added only in newFcInstance.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.extension.PostExtensionsManager", false, false, false),
                    new BasicInterfaceType("installationExtensionsManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The checked exception of the type constructors is wrapped unchecked, since the
            // method declares none.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        return "primitive";
    }

    public Object getFcContentDesc() {
        return "org.ow2.petals.microkernel.extension.PostExtensionsManagerImpl";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            return new PostExtensionsManagerImpl();
        } catch (Throwable t) {
            // Any Throwable from the constructor, errors included, becomes the declared
            // InstantiationException subtype.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // Null content is accepted; an object not implementing PostExtensionsManager is refused
        // before the context is created.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.extension.PostExtensionsManager)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.extension.PostExtensionsManagerImpl should implement org.ow2.petals.microkernel.extension.PostExtensionsManager");
        }
        InitializationContext ic = newFcInitializationContext(content);
        // The content and the controller description are stored under slash-prefixed keys in the
        // interface map, and the content also in the context's own field.
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // Fetched before the functional interfaces are made, as each one takes this proxy as its
        // owner; it is also what the method returns.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // Five control interfaces precede the two functional ones.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.extension.PostExtensionsManager", false, false, false),
                    new BasicInterfaceType("installationExtensionsManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false)
                });
        Object intercept;
        intercept = new PostExtensionsManagerInterceptorLCbb8989e2();
        // Added to the controllers and pointed at the content, so calls through "service" reach
        // the content via this interceptor.
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        PostExtensionsManagerFcItf serviceItf = new PostExtensionsManagerFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.extension.PostExtensionsManager", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // Built with a null delegate instead of the interceptor, so no interception applies to
        // this client interface.
        InstallationExtensionsManagerFcItf installationExtensionsManagerItf = new InstallationExtensionsManagerFcItf(proxyForCompCtrl, "installationExtensionsManager", new BasicInterfaceType("installationExtensionsManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false), false, null);
        ic.interfaces.put("installationExtensionsManager", installationExtensionsManagerItf);
        // Runs only once both functional interfaces are in the context.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
