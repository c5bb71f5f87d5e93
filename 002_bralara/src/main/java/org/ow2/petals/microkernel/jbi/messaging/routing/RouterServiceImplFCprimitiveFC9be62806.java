/*
 * Builds Fractal components whose content is a RouterServiceImpl: it describes their type, creates
 * the content, and assembles the interface objects and controllers that wrap it. The type has two
 * server interfaces, service and transportlistener, whose calls reach the content through one
 * interceptor each. It also has seven client interfaces for the router's dependencies, none
 * optional or a collection. newFcInstance() creates a fresh content and passes it to
 * newFcInstance(Object), which checks it, fills an initialization context obtained from the
 * inherited primitive class and hands that context to initFcController.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing;

import bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.transport.TransportListenerFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransportListenerInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.transport.TransporterFcItf;
import bralara.org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClientFcItf;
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
 * Factory for a primitive component whose content is RouterServiceImpl, exposing the server
 * interfaces "service", "transportlistener", with the client interfaces "endpointDirectory",
 * "transporter-local", "transporter-tcp", "configuration", "admin", "jmx" and "exchangeChecker".
 */
public class RouterServiceImplFCprimitiveFC9be62806 extends primitive implements Factory {

    /**
     * Each BasicInterfaceType takes a name, a Java signature, then client, optional and collection
     * flags: the first two entries are server interfaces, the other seven are client ones, and
     * none is optional or a collection.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false),
                    new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", false, false, false),
                    new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false),
                    new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
                    new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false),
                    new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
                    new BasicInterfaceType("exchangeChecker", "org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // getFcInstanceType declares no checked exception, so the Fractal
            // InstantiationException is rethrown inside a runtime exception.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        // The same controller descriptor that newFcInstance(Object) stores under /controllerDesc.
        return "primitive";
    }

    public Object getFcContentDesc() {
        // Names the class that newFcContent instantiates.
        return "org.ow2.petals.microkernel.jbi.messaging.routing.RouterServiceImpl";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            // Each call makes a new router, so components built through newFcInstance() share no
            // routing state.
            return new RouterServiceImpl();
        } catch (Throwable t) {
            // Any throwable from the constructor, errors included, becomes an
            // InstantiationException with a null component and an empty message.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        // Covers the usual case, where the factory makes the content itself.
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content skips both type checks; any other content must implement both server
        // interfaces, since the interceptors forward their calls to it.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.api.jbi.messaging.RouterService)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.jbi.messaging.routing.RouterServiceImpl should implement org.ow2.petals.microkernel.api.jbi.messaging.RouterService");
        }
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.transport.TransportListener)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.jbi.messaging.routing.RouterServiceImpl should implement org.ow2.petals.microkernel.transport.TransportListener");
        }
        // The inherited helper creates the context; the entries put next let the controllers find
        // the content and the controller descriptor.
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // The component proxy comes from the interfaces the context was created with; it is given
        // to every interface object as its owner and is what this method returns.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // The full type of the instance: the five controller interfaces first, then the same nine
        // functional interfaces as getFcInstanceType, in the same order and with the same flags.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false),
                    new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", false, false, false),
                    new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false),
                    new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
                    new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false),
                    new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
                    new BasicInterfaceType("exchangeChecker", "org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient", true, false, false)
                });
        Object intercept;
        // The interceptor is registered among the controllers and delegates to the content; the
        // service interface object gets the interceptor, not the content, as the object its calls
        // go to.
        intercept = new RouterServiceInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        RouterServiceFcItf serviceItf = new RouterServiceFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // The transportlistener interface is wired the same way with an interceptor of its own, so
        // the two server interfaces never share one.
        intercept = new TransportListenerInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        TransportListenerFcItf transportlistenerItf = new TransportListenerFcItf(proxyForCompCtrl, "transportlistener", new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", false, false, false), false, intercept);
        ic.interfaces.put("transportlistener", transportlistenerItf);
        // Client interfaces are made with no target object (null) and, unlike the server ones, no
        // interceptor; each keeps the name and type listed in the full type above.
        ic.interfaces.put("endpointDirectory", new EndpointDirectoryServiceFcItf(proxyForCompCtrl, "endpointDirectory", new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false), false, null));
        ic.interfaces.put("transporter-local", new TransporterFcItf(proxyForCompCtrl, "transporter-local", new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", true, false, false), false, null));
        ic.interfaces.put("transporter-tcp", new TransporterFcItf(proxyForCompCtrl, "transporter-tcp", new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", true, false, false), false, null));
        ic.interfaces.put("configuration", new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, null));
        ic.interfaces.put("admin", new AdminServiceFcItf(proxyForCompCtrl, "admin", new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false), false, null));
        ic.interfaces.put("jmx", new JMXServiceFcItf(proxyForCompCtrl, "jmx", new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), false, null));
        ic.interfaces.put("exchangeChecker", new ExchangeCheckerClientFcItf(proxyForCompCtrl, "exchangeChecker", new BasicInterfaceType("exchangeChecker", "org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient", true, false, false), false, null));
        // Called last, once the context holds the type, the content, every interface and both
        // interceptors.
        initFcController(ic);
        // Callers get the component proxy rather than the RouterServiceImpl itself.
        return proxyForCompCtrl;
    }
}
