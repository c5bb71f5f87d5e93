/*
 * Builds Fractal components whose content is a new or supplied StandaloneSharedAreaImpl, with a
 * server interface "service" and a client interface "configuration". The no-argument newFcInstance
 * creates the content and hands it to the one-argument form. That form checks the content, fills
 * an InitializationContext with the content, an internal component type, an interceptor and the
 * two interface objects, then runs initFcController on it. It returns the component proxy found in
 * that context.
 */
package org.ow2.petals.microkernel.communication.sharedarea;

import bralara.org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaServiceInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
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
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;

public class StandaloneSharedAreaImplFCprimitiveFC22b82d1b extends primitive implements Factory {

    /**
     * The three flags of each BasicInterfaceType are client, optional and collection. So "service"
     * is a single mandatory server interface and "configuration" a single mandatory client one.
     * The checked InstantiationException from the type constructor is rethrown unchecked because
     * this method declares none.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", false, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    /** The controller description of the component. */
    public Object getFcControllerDesc() {
        return "primitive";
    }

    /** The name of a class implementing the content module. */
    public Object getFcContentDesc() {
        return "org.ow2.petals.microkernel.communication.sharedarea.StandaloneSharedAreaImpl";
    }

    /** The content of the service component. */
    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            Object content = new StandaloneSharedAreaImpl();
            return content;
        } catch (Throwable t) {
            // Any Throwable from the constructor, errors included, reaches callers as a checked
            // InstantiationException with an empty message.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    /** Creates a new component instance with a fresh content. */
    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }

    /** Creates a new component instance around the given content. */
    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content passes this check. Only non-null content that lacks SharedAreaService is
        // rejected, before any context is built.
        if ((content != null) && !(content instanceof SharedAreaService)) {
            String msg = "org.ow2.petals.microkernel.communication.sharedarea.StandaloneSharedAreaImpl should implement org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService";
            throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
        }
        InitializationContext initContext = newFcInitializationContext(content);
        // The content and controller description go into the interface map so controllers can look
        // them up by these reserved names during initialization.
        initContext.interfaces.put("/content", content);
        initContext.interfaces.put("/controllerDesc", "primitive");
        initContext.content = content;
        // The proxy is read from the context that newFcInitializationContext filled. The same
        // object owns both interface objects and is the value returned at the end.
        org.objectweb.fractal.api.Component proxyForCompCtrl = (org.objectweb.fractal.api.Component) initContext.interfaces.get("component");
        // The internal type repeats the two functional interfaces with the same flags as
        // getFcInstanceType, and adds the five control interfaces.
        initContext.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", false, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
                });
        Object intercept = new SharedAreaServiceInterceptorLCbb8989e2();
        // Adding the interceptor to the controllers lets initFcController set it up along with the
        // others. With the content as its delegate, calls on "service" pass through it before
        // reaching the content.
        initContext.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        SharedAreaServiceFcItf itf = new SharedAreaServiceFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", false, false, false), false, intercept);
        initContext.interfaces.put("service", itf);
        // the client interface has no interceptor
        intercept = null;
        // Here intercept is null, so calls made through "configuration" are not routed through any
        // interceptor.
        ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, intercept);
        initContext.interfaces.put("configuration", configurationItf);
        // This must run last, once every controller and interface is in the context, or those
        // added later would not be initialized.
        initFcController(initContext);
        return proxyForCompCtrl;
    }

}
