/*
 * Builds the autoloader service as a primitive component. newFcInstance checks the content and
 * fills an initialization context with the content, the full type and one interface object per
 * functional interface. It then calls initFcController and returns the component proxy read from
 * that context. Only the server interface installationExtension is routed through an interceptor
 * that counts calls with the lifecycle controller; the three client interfaces are built with
 * none. getFcInstanceType gives the type seen from outside, which the internal type repeats after
 * the five controller interfaces.
 */
package org.ow2.petals.extension.autoloader;

import bralara.org.ow2.petals.extension.autoloader.DirectoryScannerFcItf;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.extension.InstallationExtensionFcItf;
import bralara.org.ow2.petals.microkernel.api.extension.InstallationExtensionInterceptorLCbb8989e2;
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
 * Factory for a primitive component whose content is AutoLoaderServiceImpl, exposing the server
 * interface "installationExtension" and requiring the client interfaces "configuration",
 * "installDirectoryScanner", "installedDirectoryScanner".
 */
public class AutoLoaderServiceImplFCprimitiveFC50de9641 extends primitive implements Factory {

    /**
     * In each BasicInterfaceType the three flags are client, optional and collection.
     * installationExtension is the one server interface, the other three are clients, and none is
     * optional or a collection. A checked InstantiationException from building the type is
     * rethrown unchecked because this method declares none.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("installationExtension", "org.ow2.petals.microkernel.api.extension.InstallationExtension", false, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("installDirectoryScanner", "org.ow2.petals.extension.autoloader.DirectoryScanner", true, false, false),
                    new BasicInterfaceType("installedDirectoryScanner", "org.ow2.petals.extension.autoloader.DirectoryScanner", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        return "primitive";
    }

    public Object getFcContentDesc() {
        return "org.ow2.petals.extension.autoloader.AutoLoaderServiceImpl";
    }

    /**
     * Any Throwable from the constructor, errors included, is wrapped in
     * ChainedInstantiationException, so a caller only has to handle the factory's declared
     * exception.
     */
    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            return new AutoLoaderServiceImpl();
        } catch (Throwable t) {
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    /**
     * A null content passes this check. A non-null one must implement InstallationExtension, the
     * signature of the server interface, because the interceptor casts it to that type when it
     * becomes the delegate.
     */
    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        if ((content != null) && !(content instanceof org.ow2.petals.microkernel.api.extension.InstallationExtension)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.extension.autoloader.AutoLoaderServiceImpl should implement org.ow2.petals.microkernel.api.extension.InstallationExtension");
        }
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // This proxy is passed as owner to each interface object built below, and it is what the
        // method returns.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // Internal type: the five controller interfaces first, then the four functional ones with
        // the same flags as in getFcInstanceType.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("installationExtension", "org.ow2.petals.microkernel.api.extension.InstallationExtension", false, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("installDirectoryScanner", "org.ow2.petals.extension.autoloader.DirectoryScanner", true, false, false),
                    new BasicInterfaceType("installedDirectoryScanner", "org.ow2.petals.extension.autoloader.DirectoryScanner", true, false, false)
                });
        Object intercept;
        // The interceptor is registered among the controllers and given the content as its
        // delegate before the interface object that holds it is built.
        intercept = new InstallationExtensionInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        ic.interfaces.put("installationExtension", new InstallationExtensionFcItf(proxyForCompCtrl, "installationExtension", new BasicInterfaceType("installationExtension", "org.ow2.petals.microkernel.api.extension.InstallationExtension", false, false, false), false, intercept));
        // Client interfaces get null where the server interface got the interceptor.
        ic.interfaces.put("configuration", new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, null));
        ic.interfaces.put("installDirectoryScanner", new DirectoryScannerFcItf(proxyForCompCtrl, "installDirectoryScanner", new BasicInterfaceType("installDirectoryScanner", "org.ow2.petals.extension.autoloader.DirectoryScanner", true, false, false), false, null));
        ic.interfaces.put("installedDirectoryScanner", new DirectoryScannerFcItf(proxyForCompCtrl, "installedDirectoryScanner", new BasicInterfaceType("installedDirectoryScanner", "org.ow2.petals.extension.autoloader.DirectoryScanner", true, false, false), false, null));
        // Runs last, once the type, the content and every interface are in the context.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
