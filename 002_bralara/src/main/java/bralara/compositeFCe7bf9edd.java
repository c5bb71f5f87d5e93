/*
 * Builds instances of a Fractal composite component whose business interfaces are two server
 * interfaces, transporter-local and transporter-tcp, and three client interfaces, configuration,
 * transportlistener and router. getFcInstanceType reports these five. newFcInstance(Object) fills
 * the InitializationContext from the inherited newFcInitializationContext with an eleven-entry
 * type (six control interfaces plus the five) and with an external and an internal object per
 * business interface. Server interfaces get the content as intercept and client ones get null. The
 * context is then handed to the inherited initFcController, and the component proxy is returned.
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransportListenerFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransporterFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Context creation and controller initialization are inherited from composite; this class supplies
 * only the type and the interface wiring.
 */
public class compositeFCe7bf9edd extends composite implements Factory {

    /**
     * Both transporter entries share the Transporter signature and differ only by name. The client
     * flag is false for them and true for the other three.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(new InterfaceType[] {
                    new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter",
                            false, false, false),
                    new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter",
                            false, false, false),
                    new BasicInterfaceType("configuration",
                            "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener",
                            true, false, false),
                    new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
                            true, false, false)
            });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // An InstantiationException from BasicComponentType becomes the unchecked juliac
            // RuntimeException, because this method cannot throw checked exceptions.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(
                    ie);
        }
    }

    public Object getFcControllerDesc() {
        return "composite";
    }

    public Object getFcContentDesc() {
        return null;
    }

    /**
     * A null result means the no-argument newFcInstance always builds with null content, so every
     * intercept is null there.
     */
    public Object newFcContent()
            throws org.objectweb.fractal.api.factory.InstantiationException {
        return null;
    }

    public Component newFcInstance()
            throws org.objectweb.fractal.api.factory.InstantiationException {
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }

    public Component newFcInstance(Object content)
            throws org.objectweb.fractal.api.factory.InstantiationException {
        // Runs first because the "component" entry read a few steps below must already be in the
        // returned context.
        InitializationContext ic = newFcInitializationContext(content);

        // The content and the controller descriptor are also kept in the interfaces map, under
        // keys starting with a slash, beside the named interface objects.
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "composite");

        ic.content = content;
        // Shared owner passed to all ten interface objects and returned at the end.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // Eleven entries: six control interfaces, then the five business ones, with names,
        // signatures and flags identical to getFcInstanceType; the two lists must change together.
        ic.type = new BasicComponentType(new InterfaceType[] {
                new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController",
                        false, false, false),
                new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController",
                        false, false, false),
                new BasicInterfaceType("super-controller",
                        "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                new BasicInterfaceType("lifecycle-controller",
                        "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false,
                        false, false),
                new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", false,
                        false, false),
                new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", false,
                        false, false),
                new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener",
                        true, false, false),
                new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true,
                        false, false)
        });

        // creates the interface 'transporter-local'
        Object intercept = content;
        TransporterFcItf transporterLocalItf;
        // External transporter-local object: server type (client flag false) with the content as
        // intercept.
        transporterLocalItf = new TransporterFcItf(proxyForCompCtrl, "transporter-local",
                new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", false, false, false),
                false, intercept);
        ic.interfaces.put("transporter-local", transporterLocalItf);

        TransporterFcItf internalTransporterLocalItf;
        // Internal twin under the same name, with client flag true and fourth argument true,
        // placed in internalInterfaces.
        internalTransporterLocalItf = new TransporterFcItf(proxyForCompCtrl, "transporter-local",
                new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
                true, intercept);
        ic.internalInterfaces.put("transporter-local", internalTransporterLocalItf);

        // creates the interface 'transporter-tcp'
        intercept = content;
        TransporterFcItf transporterTcpItf;
        // transporter-tcp reuses TransporterFcItf and the same signature, so only the name string
        // keeps the two transporters apart in both maps.
        transporterTcpItf = new TransporterFcItf(proxyForCompCtrl, "transporter-tcp",
                new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", false, false, false),
                false, intercept);
        ic.interfaces.put("transporter-tcp", transporterTcpItf);

        TransporterFcItf internalTransporterTcpItf;
        // Internal side of transporter-tcp, flipped to a client type like every internal server
        // twin here.
        internalTransporterTcpItf = new TransporterFcItf(proxyForCompCtrl, "transporter-tcp",
                new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
                true, intercept);
        ic.internalInterfaces.put("transporter-tcp", internalTransporterTcpItf);

        // creates the interface 'configuration'
        intercept = null;
        ConfigurationServiceFcItf configurationItf;
        // The client interfaces start here: the intercept is reset to null, and the external type
        // keeps client flag true.
        configurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration",
                new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                false, intercept);
        ic.interfaces.put("configuration", configurationItf);

        ConfigurationServiceFcItf internalConfigurationItf;
        // The internal configuration object is typed as a server (false), the opposite of its
        // external side.
        internalConfigurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration",
                new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false),
                true, intercept);
        ic.internalInterfaces.put("configuration", internalConfigurationItf);

        // creates the interface 'transportlistener'
        intercept = null;
        TransportListenerFcItf transportListenerItf;
        // transportlistener follows the same client pattern: the external type is a client and the
        // intercept is null.
        transportListenerItf = new TransportListenerFcItf(proxyForCompCtrl, "transportlistener",
                new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", true, false, false),
                false, intercept);
        ic.interfaces.put("transportlistener", transportListenerItf);

        TransportListenerFcItf internalTransportListenerItf;
        // Internal transportlistener typed as a server, keyed under the same name in
        // internalInterfaces.
        internalTransportListenerItf = new TransportListenerFcItf(proxyForCompCtrl, "transportlistener",
                new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", false, false, false),
                true, intercept);
        ic.internalInterfaces.put("transportlistener", internalTransportListenerItf);

        // creates the interface 'router'
        intercept = null;
        RouterServiceFcItf routerItf;
        // router is the last client interface; its external object mirrors configuration and
        // transportlistener.
        routerItf = new RouterServiceFcItf(proxyForCompCtrl, "router",
                new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
                false, intercept);
        ic.interfaces.put("router", routerItf);

        RouterServiceFcItf internalRouterItf;
        // Final internal object. The context now holds five external and five internal business
        // objects, one pair per business entry in ic.type.
        internalRouterItf = new RouterServiceFcItf(proxyForCompCtrl, "router",
                new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false),
                true, intercept);
        ic.internalInterfaces.put("router", internalRouterItf);

        // initializes the controllers
        initFcController(ic);

        // Returned only after initFcController has run on the filled context; it is the proxy
        // fetched from the context at the start.
        return proxyForCompCtrl;
    }

}
