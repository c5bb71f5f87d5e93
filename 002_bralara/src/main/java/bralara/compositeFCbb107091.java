/*
 * Builds instances of a Fractal composite component whose business interfaces are a server
 * interface extensionsManager and a client interface configuration. getFcInstanceType reports only
 * those two interfaces. newFcInstance(Object) fills the InitializationContext returned by the
 * inherited newFcInitializationContext with the full type: the six control interfaces followed by
 * the two business ones. It also adds an external and an internal interface object for each
 * business interface. The no-argument newFcInstance passes the null from newFcContent through, and
 * every filled context goes to the inherited initFcController before the component proxy is
 * returned.
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.extension.PreExtensionsManagerFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

public class compositeFCbb107091 extends composite implements
        Factory {

    /**
     * Business-only type. The third BasicInterfaceType flag is the client flag, true for
     * configuration and false for extensionsManager. The control interfaces added in
     * newFcInstance(Object) are not listed here.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(new InterfaceType[] {
                    new BasicInterfaceType("extensionsManager",
                            "org.ow2.petals.microkernel.extension.PreExtensionsManager", false, false, false),
                    new BasicInterfaceType("configuration",
                            "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
            });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The method declares no checked exception, so an InstantiationException from the
            // BasicComponentType constructor is rethrown wrapped in the unchecked juliac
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
     * No content object is created, so every instance built through newFcInstance() gets content
     * null, and with it a null intercept everywhere.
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
        // Must run first: the context it returns already holds the "component" entry read below.
        // The "/content" and "/controllerDesc" entries then record the content and the same
        // descriptor string that getFcControllerDesc returns.
        InitializationContext ic = newFcInitializationContext(content);

        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "composite");

        ic.content = content;
        // Every interface object below receives this proxy as its owner, and the method returns it
        // at the end; it is taken from the context, not newly made.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // Eight entries. The last two repeat getFcInstanceType with the same names, signatures and
        // flags; changing one list without the other makes the reported type differ from the built
        // one.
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
                new BasicInterfaceType("extensionsManager",
                        "org.ow2.petals.microkernel.extension.PreExtensionsManager", false, false, false),
                new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
        });

        // creates the interface 'extensionsManager'
        Object intercept = content;
        PreExtensionsManagerFcItf extensionsManagerItf;
        // External object for a server interface (client flag false). Its intercept is the
        // content, which is null when built through newFcInstance().
        extensionsManagerItf = new PreExtensionsManagerFcItf(proxyForCompCtrl,
                "extensionsManager", new BasicInterfaceType("extensionsManager",
                        "org.ow2.petals.microkernel.extension.PreExtensionsManager", false, false, false),
                false, intercept);
        ic.interfaces.put("extensionsManager", extensionsManagerItf);

        PreExtensionsManagerFcItf internalExtensionsManagerItf;
        // Internal twin under the same name, with the client flag flipped to true and the fourth
        // argument true. It is stored in internalInterfaces, not in interfaces.
        internalExtensionsManagerItf = new PreExtensionsManagerFcItf(proxyForCompCtrl,
                "extensionsManager", new BasicInterfaceType("extensionsManager",
                        "org.ow2.petals.microkernel.extension.PreExtensionsManager", true, false, false),
                true, intercept);
        ic.internalInterfaces.put("extensionsManager", internalExtensionsManagerItf);

        // creates the interface 'configuration'
        intercept = null;
        ConfigurationServiceFcItf configurationItf;
        // Configuration is a client interface on the outside, so its external object keeps client
        // flag true and gets a null intercept instead of the content.
        configurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl,
                "configuration", new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                false, intercept);
        ic.interfaces.put("configuration", configurationItf);

        ConfigurationServiceFcItf internalConfigurationItf;
        // The internal counterpart flips to a server type (false), the mirror image of the
        // extensionsManager pair.
        internalConfigurationItf = new ConfigurationServiceFcItf(proxyForCompCtrl,
                "configuration", new BasicInterfaceType("configuration",
                        "org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false),
                true, intercept);
        ic.internalInterfaces.put("configuration", internalConfigurationItf);

        // initializes the controllers
        initFcController(ic);

        // Returned only after initFcController has run on the filled context, so the caller
        // receives the component proxy rather than any of the interface objects.
        return proxyForCompCtrl;
    }

}
