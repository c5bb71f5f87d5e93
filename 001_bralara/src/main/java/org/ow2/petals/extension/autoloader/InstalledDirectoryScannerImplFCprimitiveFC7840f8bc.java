/*
 * Builds components whose content is an InstalledDirectoryScannerImpl, wrapped in the controllers
 * that the "primitive" descriptor names. The no-argument newFcInstance creates that content
 * through newFcContent. The one-argument form checks the content and fills an
 * InitializationContext with it, the full component type, one interceptor and four interface
 * objects, then hands the context to initFcController. The component interface taken from that
 * context is what callers get back, so later lookups of "service", "installation", "deployment" or
 * "systemstate" reach the objects registered here.
 */
package org.ow2.petals.extension.autoloader;

import bralara.org.ow2.petals.extension.autoloader.DirectoryScannerFcItf;
import bralara.org.ow2.petals.extension.autoloader.DirectoryScannerInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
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
 * Factory for a primitive component whose content is InstalledDirectoryScannerImpl, exposing the server
 * interface "service" and requiring the client interfaces "installation", "deployment", "systemstate".
 */
public class InstalledDirectoryScannerImplFCprimitiveFC7840f8bc extends primitive implements Factory {

    /**
     * The type callers see lists only the functional interfaces. By the argument order (name,
     * signature, isClient, isOptional, isCollection), "service" is the one server interface and
     * the other three are client interfaces; none is optional or a collection.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("service", "org.ow2.petals.extension.autoloader.DirectoryScanner", false, false, false),
                    new BasicInterfaceType("installation", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", true, false, false),
                    new BasicInterfaceType("deployment", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", true, false, false),
                    new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false)
                });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The BasicComponentType constructor declares InstantiationException, which this
            // method cannot throw, so the exception is rethrown unchecked with the cause kept.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        return "primitive";
    }

    public Object getFcContentDesc() {
        return "org.ow2.petals.extension.autoloader.InstalledDirectoryScannerImpl";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            return new InstalledDirectoryScannerImpl();
        } catch (Throwable t) {
            // Because Throwable is caught, a failing constructor, including one that raises an
            // Error, reaches the caller as an InstantiationException with an empty message and the
            // cause attached.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // The interceptor forwards calls on "service" to the content, so the content must
        // implement DirectoryScanner; a null content passes this check.
        if ((content != null) && !(content instanceof org.ow2.petals.extension.autoloader.DirectoryScanner)) {
            throw new org.objectweb.fractal.api.factory.InstantiationException("org.ow2.petals.extension.autoloader.InstalledDirectoryScannerImpl should implement org.ow2.petals.extension.autoloader.DirectoryScanner");
        }
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // The component interface is read from the context before the type and the interfaces are
        // set. It becomes the owner of every interface object below and is the value returned at
        // the end.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // This internal type lists the five controller interfaces and then the same four
        // functional interfaces that getFcInstanceType returns; the client flags must agree with
        // that type.
        ic.type = new BasicComponentType(
                new InterfaceType[] {
                    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                    new BasicInterfaceType("service", "org.ow2.petals.extension.autoloader.DirectoryScanner", false, false, false),
                    new BasicInterfaceType("installation", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", true, false, false),
                    new BasicInterfaceType("deployment", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", true, false, false),
                    new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false)
                });
        Object intercept;
        intercept = new DirectoryScannerInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        // Only "service" gets an implementation object: the interceptor, whose delegate was set to
        // the content just above. The three client interfaces are created with null in that place.
        ic.interfaces.put("service", new DirectoryScannerFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.extension.autoloader.DirectoryScanner", false, false, false), false, intercept));
        ic.interfaces.put("installation", new InstallationServiceFcItf(proxyForCompCtrl, "installation", new BasicInterfaceType("installation", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", true, false, false), false, null));
        ic.interfaces.put("deployment", new DeploymentServiceFcItf(proxyForCompCtrl, "deployment", new BasicInterfaceType("deployment", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", true, false, false), false, null));
        ic.interfaces.put("systemstate", new SystemStateServiceFcItf(proxyForCompCtrl, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), false, null));
        // Runs only after the context holds the content, type, controller list and all nine
        // interface entries, so the controllers are set up from a complete context.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
