/*
 * Builds Fractal components whose content is a new TcpTransporterMonitoringImpl. getFcInstanceType
 * lists the functional interfaces: a server "service" of type TcpTransporterMonitoring, and two
 * client interfaces, "clientsPool" and "server". newFcInstance() makes the content and passes it
 * to newFcInstance(Object). That method checks the content's type and fills an
 * InitializationContext with the content, the full component type, an interceptor and one
 * interface object per functional interface. It then calls initFcController and returns the
 * "component" proxy taken from that context.
 */
package org.ow2.petals.microkernel.transport.platform.nio.monitoring;

import bralara.org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoringFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoringInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.selector.NioServerFcItf;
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
 * Factory for a primitive component whose content is TcpTransporterMonitoringImpl, exposing the server
 * interface "service", and the client
 * interfaces "clientsPool" and "server".
 */
public class TcpTransporterMonitoringImplFCprimitiveFCf41ee02d extends primitive implements Factory {

    /**
     * Describes only the functional interfaces. Each BasicInterfaceType takes a name and a
     * signature, then the client, optional and collection flags, so "service" is a mandatory
     * single server interface and the other two are mandatory single client interfaces.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", false, false, false),
                    new BasicInterfaceType("clientsPool", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", true, false, false),
                    new BasicInterfaceType("server", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The method declares no checked exception, so a failure while building the type comes
            // out unchecked, with the original as its cause.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    /**
     * Same value as the "/controllerDesc" entry that newFcInstance(Object) stores in the context.
     */
    public Object getFcControllerDesc() {
        return "primitive";
    }

    /**
     * Names the class that newFcContent instantiates.
     */
    public Object getFcContentDesc() {
        return "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoringImpl";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            return new TcpTransporterMonitoringImpl();
        } catch (Throwable t) {
            // Any Throwable, Errors included, is rethrown as the checked instantiation exception,
            // keeping the cause and giving an empty message.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    /**
     * The content passed on here is never null, because newFcContent either returns a new object
     * or throws.
     */
    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content skips this check and goes into the context as null. Any other content
        // must implement TcpTransporterMonitoring, the type the interceptor delegates to.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoringImpl should implement org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring");
        }
        // The proxy read below from this context's "component" entry is the value the method
        // returns at the end.
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // Five controller interfaces come first, then the three functional ones. The functional
        // entries must keep the same names, signatures and flags as in getFcInstanceType.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", false, false, false),
                    new BasicInterfaceType("clientsPool", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", true, false, false),
                    new BasicInterfaceType("server", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", true, false, false)
                });
        Object intercept;
        // The interceptor joins the controllers and gets the content as its delegate, so calls on
        // "service" reach the content through it.
        intercept = new TcpTransporterMonitoringInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        // Only the server interface is given the interceptor as its target; the client interfaces
        // below get null in that place.
        TcpTransporterMonitoringFcItf serviceItf = new TcpTransporterMonitoringFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        NioClientObjectPoolFcItf clientsPoolItf = new NioClientObjectPoolFcItf(proxyForCompCtrl, "clientsPool", new BasicInterfaceType("clientsPool", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", true, false, false), false, null);
        ic.interfaces.put("clientsPool", clientsPoolItf);
        NioServerFcItf serverItf = new NioServerFcItf(proxyForCompCtrl, "server", new BasicInterfaceType("server", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", true, false, false), false, null);
        ic.interfaces.put("server", serverItf);
        // Runs last, once the context holds the type, the content, the interceptor and all three
        // functional interfaces.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
