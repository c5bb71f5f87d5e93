/*
 * Builds a Fractal composite component that offers two server interfaces, sender and server, and
 * requires three client interfaces: configuration, receiver and transportermonitoring.
 * newFcInstance() gets null content from newFcContent and passes it to newFcInstance(Object). That
 * method fills an InitializationContext with the full eleven-interface type and with an external
 * and an internal object for each functional interface. It then calls initFcController and returns
 * the component proxy it found in the context. The two server interfaces get the content as their
 * target, and the three client interfaces get null.
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoringFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.selector.NioServerFcItf;
import bralara.org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiverFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * The functional type appears both in getFcInstanceType and inside the full type in
 * newFcInstance(Object), so a change to one list needs the same change to the other, plus a
 * matching pair of interface objects.
 */
public class compositeFC59e31417 extends composite
implements Factory {

    // implementation of the Factory interface

    public Type getFcInstanceType () {
        // sender and server have client flag false and are the server interfaces; the other three
        // are client interfaces. None is optional or a collection.
        try {
            return new BasicComponentType(       new InterfaceType[] {
                    new BasicInterfaceType("sender", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", false, false, false),
                    new BasicInterfaceType("server", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", false, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", true, false, false),
                    new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false)
            });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The checked InstantiationException from BasicComponentType is wrapped, because
            // getFcInstanceType declares no exceptions.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc () {
        return "composite";
    }

    public Object getFcContentDesc () {
        return null;
    }

    /**
     * No content object is created, so on the newFcInstance() path the sender and server objects
     * below get a null target.
     */
    public Object newFcContent ()
    throws org.objectweb.fractal.api.factory.InstantiationException {
        return null;
    }

    public Component newFcInstance () throws org.objectweb.fractal.api.factory.InstantiationException {
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }

    public Component newFcInstance (Object content)
    throws org.objectweb.fractal.api.factory.InstantiationException {
        // The context comes from the inherited newFcInitializationContext, and the following lines
        // only add to it.
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "composite");
        ic.content = content;
        // The component interface must already be in the context. It becomes the owner of all ten
        // interface objects and is the return value.
        Component proxyForCompCtrl = (Component)ic.interfaces.get("component");
        // Six control interfaces come first, followed by the five functional ones in the same
        // order as getFcInstanceType.
        ic.type = new BasicComponentType(       new InterfaceType[] {
                new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false),
                new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                new BasicInterfaceType("sender", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", false, false, false),
                new BasicInterfaceType("server", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", false, false, false),
                new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", true, false, false),
                new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false)
        });
        // intercept is set to content again before server and to null before each client pair, so
        // each pair's target comes from the assignment just above it, not from the order of the
        // pairs.
        Object intercept = content;
        NioClientObjectPoolFcItf senderItf = new NioClientObjectPoolFcItf (
                proxyForCompCtrl, 
                "sender", 
                new BasicInterfaceType("sender", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", false, false, false),
                false,
                intercept);
        ic.interfaces.put("sender", senderItf);
        // The internal sender flips to the client role. External (client=false, internal=false)
        // becomes internal (client=true, internal=true), the side bound to the subcomponent that
        // implements the pool.
        NioClientObjectPoolFcItf senderInternalItf = new NioClientObjectPoolFcItf (
                proxyForCompCtrl, 
                "sender", 
                new BasicInterfaceType("sender", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", true, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("sender", senderInternalItf);
        intercept = content;
        NioServerFcItf serverItf = new NioServerFcItf (
                proxyForCompCtrl, 
                "server", 
                new BasicInterfaceType("server", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", false, false, false),
                false,
                intercept);
        ic.interfaces.put("server", serverItf);
        NioServerFcItf serverInternalItf = new NioServerFcItf (
                proxyForCompCtrl, 
                "server", 
                new BasicInterfaceType("server", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer", true, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("server", serverInternalItf);
        intercept = null;
        // From here on intercept is null. configuration, receiver and transportermonitoring are
        // client interfaces, so their objects get no target, and each internal copy has client
        // flag false so subcomponents can bind to it.
        ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf (
                proxyForCompCtrl, 
                "configuration", 
                new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("configuration", configurationItf);
        ConfigurationServiceFcItf configurationInternalItf = new ConfigurationServiceFcItf (
                proxyForCompCtrl, 
                "configuration", 
                new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("configuration", configurationInternalItf);
        intercept = null;
        NioReceiverFcItf receiverItf = new NioReceiverFcItf (
                proxyForCompCtrl, 
                "receiver", 
                new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", true, false, false),
                false,
                intercept);
        ic.interfaces.put("receiver", receiverItf);
        NioReceiverFcItf receiverInternalItf = new NioReceiverFcItf (
                proxyForCompCtrl, 
                "receiver", 
                new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("receiver", receiverInternalItf);
        intercept = null;
        TcpTransporterMonitoringFcItf transportermonitoringItf = new TcpTransporterMonitoringFcItf (
                proxyForCompCtrl, 
                "transportermonitoring", 
                new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", true, false, false),
                false,
                intercept);
        ic.interfaces.put("transportermonitoring", transportermonitoringItf);
        // This is the last pair, and its key "transportermonitoring" must match the name in both
        // type lists.
        TcpTransporterMonitoringFcItf transportermonitoringInternalItf = new TcpTransporterMonitoringFcItf (
                proxyForCompCtrl, 
                "transportermonitoring", 
                new BasicInterfaceType("transportermonitoring", "org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("transportermonitoring", transportermonitoringInternalItf);
        // Runs only after both maps hold all five external and internal pairs.
        initFcController(ic);
        // The proxy read from the context is returned, not the content.
        return proxyForCompCtrl;

    }
}
