/*
 * Builds Fractal components whose content is a new NioServerImpl. getFcInstanceType lists the
 * functional interfaces: a server "service" of type NioServer, and the client interfaces
 * "configuration", "receiver" and "transportermonitoring", which have the same names as
 * NioServerImpl's @Requires fields. newFcInstance() creates the content and passes it to
 * newFcInstance(Object). That method checks the content's type and records in an
 * InitializationContext the content, the full component type, an interceptor in front of the
 * content and one interface object per functional interface. It then calls initFcController and
 * returns the "component" proxy from that context.
 */
package org.ow2.petals.microkernel.transport.platform.nio.selector;

import bralara.org.ow2.petals.microkernel.transport.platform.nio.selector.NioServerFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.selector.NioServerInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiverFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoringFcItf;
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
 * Factory for a primitive component whose content is NioServerImpl, exposing the server
 * interface "service", and the client
 * interfaces "configuration", "receiver" and "transportermonitoring".
 */
public class NioServerImplFCprimitiveFCca161d8b extends primitive implements Factory {

    /**
     * Each BasicInterfaceType takes a name and a signature, then the client, optional and
     * collection flags. So the three required services are mandatory single client interfaces, and
     * "service" is a mandatory single server interface.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", false, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", true, false, false),
                    new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // A checked instantiation failure leaves this method as an unchecked exception, with
            // the original as its cause.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    /**
     * Same value as the "/controllerDesc" entry set in newFcInstance(Object).
     */
    public Object getFcControllerDesc() {
        return "primitive";
    }

    /**
     * The class that newFcContent instantiates.
     */
    public Object getFcContentDesc() {
        return "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServerImpl";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            return new NioServerImpl();
        } catch (Throwable t) {
            // Any Throwable, including one thrown while NioServerImpl initialises its fields,
            // becomes the checked instantiation exception with its cause kept and an empty
            // message.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    /**
     * newFcContent never returns null, so on this path the type check below always applies.
     */
    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content is let through unchecked. Any other content must implement NioServer, the
        // type that the interceptor and the "service" interface stand for.
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.microkernel.transport.platform.nio.selector.NioServerImpl should implement org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer");
        }
        // The component proxy read below from this context's "component" entry is the value
        // returned at the end.
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // The five controller interfaces come before the four functional ones. The functional
        // entries must keep the same names, signatures and flags as in getFcInstanceType.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", false, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", true, false, false),
                    new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false)
                });
        Object intercept;
        // Added to the controllers and given the content as its delegate, so calls on "service"
        // pass through it to NioServerImpl.
        intercept = new NioServerInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        // The server interface is backed by the interceptor, while the three client interfaces
        // below are built with null in that place.
        NioServerFcItf serviceItf = new NioServerFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, null);
        ic.interfaces.put("configuration", configurationItf);
        NioReceiverFcItf receiverItf = new NioReceiverFcItf(proxyForCompCtrl, "receiver", new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", true, false, false), false, null);
        ic.interfaces.put("receiver", receiverItf);
        // This name must equal the @Requires name of NioServerImpl's monitoring field.
        TcpTransporterMonitoringFcItf transportermonitoringItf = new TcpTransporterMonitoringFcItf(proxyForCompCtrl, "transportermonitoring", new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false), false, null);
        ic.interfaces.put("transportermonitoring", transportermonitoringItf);
        // Called only after the context holds the type, the content, the interceptor and every
        // functional interface.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
