/*
 * Builds instances of a Fractal composite component with seven business interfaces. Four are
 * server interfaces: jndi, topology, jmx and sharedArea. Three are client interfaces:
 * configuration, petalsCompositeController and router. getFcInstanceType reports just these seven.
 * newFcInstance(Object) fills the InitializationContext from the inherited
 * newFcInitializationContext with a thirteen-entry type (six control interfaces, then the seven
 * business ones) and with an external and an internal object for each business interface, fourteen
 * objects in all. Server interfaces get the content as intercept and client interfaces get null.
 * The filled context is then passed to the inherited initFcController, and the component proxy is
 * returned.
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.jndi.client.JNDIServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.server.PetalsCompositeControllerFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Only the type, the descriptors and the interface wiring are defined here; context creation and
 * controller setup come from the composite superclass.
 */
public class compositeFCc68265b4 extends composite implements Factory {

    /**
     * Order matters only for readability, but the flags matter. The first four entries have the
     * client flag false (server), and the last three have it true (client).
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(new InterfaceType[] {
                    new BasicInterfaceType("jndi",
                            "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", false, false, false),
                    new BasicInterfaceType("topology",
                            "org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false,
                            false),
                    new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", false,
                            false, false),
                    new BasicInterfaceType("sharedArea",
                            "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", false, false,
                            false),
                    new BasicInterfaceType("configuration",
                            "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("petalsCompositeController",
                            "org.ow2.petals.microkernel.server.PetalsCompositeController", true, false, false),
                    new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
                            true, false, false)
            });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The BasicComponentType constructor declares InstantiationException, and this method
            // declares none, so the checked exception is wrapped in the unchecked juliac
            // RuntimeException.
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
     * Returns null, so a composite built through newFcInstance() has no content and every
     * intercept passed below is null.
     */
    public Object newFcContent()
            throws org.objectweb.fractal.api.factory.InstantiationException {
        return null;
    }

    public Component newFcInstance()
            throws org.objectweb.fractal.api.factory.InstantiationException {
        // The no-argument path simply feeds the null content into newFcInstance(Object); all real
        // construction happens there.
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }

    public Component newFcInstance(Object content)
            throws org.objectweb.fractal.api.factory.InstantiationException {
        // Has to precede everything else: the context it returns must already contain the
        // "component" entry that is cast to Component a few steps later.
        InitializationContext ic = newFcInitializationContext(content);

        // Stores the raw content and the descriptor string "composite" under slash-prefixed keys
        // in the same map that later holds the named interface objects.
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "composite");

        ic.content = content;
        // Owner proxy handed to all fourteen interface objects and returned at the end, so the
        // caller and the interfaces share one component reference.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // Thirteen entries: the six control interfaces, then the seven business ones copied from
        // getFcInstanceType with identical names, signatures and flags. A business interface added
        // in one list must be added in the other and wired below.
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
                new BasicInterfaceType("jndi",
                        "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", false, false, false),
                new BasicInterfaceType("topology",
                        "org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false, false),
                new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", false, false,
                        false),
                new BasicInterfaceType("sharedArea",
                        "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", false, false,
                        false),
                new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                new BasicInterfaceType("petalsCompositeController",
                        "org.ow2.petals.microkernel.server.PetalsCompositeController", true, false, false),
                new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true,
                        false, false)
        });

        // creates the interface 'jndi'
        Object intercept = content;
        JNDIServiceFcItf jndiItf;
        // External jndi object: server type (client flag false), with the content as intercept. In
        // the no-argument path that intercept is null.
        jndiItf = new JNDIServiceFcItf(proxyForCompCtrl, "jndi",
                new BasicInterfaceType("jndi",
                        "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", false, false, false),
                false, intercept);
        ic.interfaces.put("jndi", jndiItf);

        JNDIServiceFcItf internalJndiItf;
        // Internal jndi twin: the client flag flips to true, the fourth argument is true, and the
        // object goes into internalInterfaces under the same name, so both maps hold a "jndi" key.
        internalJndiItf = new JNDIServiceFcItf(proxyForCompCtrl, "jndi",
                new BasicInterfaceType("jndi",
                        "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false),
                true, intercept);
        ic.internalInterfaces.put("jndi", internalJndiItf);

        // creates the interface 'topology'
        intercept = content;
        // Same server pattern as jndi, with the intercept set back to content: the external type
        // is a server type, the internal one a client type.
        TopologyServiceFcItf topologyItf;
        topologyItf = new TopologyServiceFcItf(proxyForCompCtrl, "topology",
                new BasicInterfaceType("topology",
                        "org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false, false),
                false, intercept);
        ic.interfaces.put("topology", topologyItf);

        TopologyServiceFcItf internalTopologyItf;
        internalTopologyItf = new TopologyServiceFcItf(proxyForCompCtrl, "topology",
                new BasicInterfaceType("topology",
                        "org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false),
                true, intercept);
        ic.internalInterfaces.put("topology", internalTopologyItf);

        // creates the interface 'jmx'
        intercept = content;
        JMXServiceFcItf jmxItf;
        // The jmx pair follows the identical server pattern. Only the name, signature and FcItf
        // class differ.
        jmxItf = new JMXServiceFcItf(proxyForCompCtrl, "jmx", new BasicInterfaceType("jmx",
                "org.ow2.petals.microkernel.api.communication.JMXService", false, false, false), false, intercept);
        ic.interfaces.put("jmx", jmxItf);

        JMXServiceFcItf internalJmxItf;
        internalJmxItf = new JMXServiceFcItf(proxyForCompCtrl, "jmx", new BasicInterfaceType("jmx",
                "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), true, intercept);
        ic.internalInterfaces.put("jmx", internalJmxItf);

        // creates the interface 'sharedArea'
        intercept = content;
        SharedAreaServiceFcItf sharedAreaItf;
        // sharedArea is the last of the four server interfaces, so it is the last pair to receive
        // the content as intercept.
        sharedAreaItf = new SharedAreaServiceFcItf(proxyForCompCtrl, "sharedArea",
                new BasicInterfaceType("sharedArea",
                        "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", false, false,
                        false),
                false, intercept);
        ic.interfaces.put("sharedArea", sharedAreaItf);

        SharedAreaServiceFcItf internalSharedAreaItf;
        // Internal side of sharedArea, with the client flag true, as for every server interface in
        // this file.
        internalSharedAreaItf = new SharedAreaServiceFcItf(proxyForCompCtrl, "sharedArea",
                new BasicInterfaceType("sharedArea",
                        "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", true, false, false),
                true, intercept);
        ic.internalInterfaces.put("sharedArea", internalSharedAreaItf);

        // creates the interface 'configuration'
        intercept = null;
        ConfigurationServiceFcItf configurationItf;
        // From here on the interfaces are clients: the external type has the client flag true and
        // the intercept is null, whatever the content is.
        configurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration",
                new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                false, intercept);
        ic.interfaces.put("configuration", configurationItf);

        ConfigurationServiceFcItf internalConfigurationItf;
        // The internal configuration object is typed as a server (flag false), the reverse of the
        // external one.
        internalConfigurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration",
                new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false),
                true, intercept);
        ic.internalInterfaces.put("configuration", internalConfigurationItf);

        // creates the interface 'petalsCompositeController'
        intercept = null;
        PetalsCompositeControllerFcItf petalsCompositeControllerItf;
        // petalsCompositeController follows the same client pattern: the external type has client
        // flag true and the intercept stays null.
        petalsCompositeControllerItf = new PetalsCompositeControllerFcItf(proxyForCompCtrl,
                "petalsCompositeController", new BasicInterfaceType("petalsCompositeController",
                        "org.ow2.petals.microkernel.server.PetalsCompositeController", true, false, false),
                false, intercept);
        ic.interfaces.put("petalsCompositeController", petalsCompositeControllerItf);

        PetalsCompositeControllerFcItf internalPetalsCompositeControllerItf;
        // Internal twin typed as a server, with fourth argument true, kept in internalInterfaces.
        internalPetalsCompositeControllerItf = new PetalsCompositeControllerFcItf(proxyForCompCtrl,
                "petalsCompositeController", new BasicInterfaceType("petalsCompositeController",
                        "org.ow2.petals.microkernel.server.PetalsCompositeController", false, false, false),
                true, intercept);
        ic.internalInterfaces.put("petalsCompositeController", internalPetalsCompositeControllerItf);

        // creates the interface 'router'
        intercept = null;
        RouterServiceFcItf routerItf;
        // router is the third and last client interface; its pair is built exactly like
        // configuration and petalsCompositeController.
        routerItf = new RouterServiceFcItf(proxyForCompCtrl, "router", new BasicInterfaceType("router",
                "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), false, intercept);
        ic.interfaces.put("router", routerItf);

        RouterServiceFcItf internalRouterItf;
        // Last internal object. After this the context holds seven external and seven internal
        // business objects, matching the seven business entries of ic.type.
        internalRouterItf = new RouterServiceFcItf(proxyForCompCtrl, "router", new BasicInterfaceType("router",
                "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false), true, intercept);
        ic.internalInterfaces.put("router", internalRouterItf);

        // initializes the controllers
        initFcController(ic);

        // Returned after initFcController has run on the completed context; the same proxy was
        // fetched from the context at the start.
        return proxyForCompCtrl;
    }

}
