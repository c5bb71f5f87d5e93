/*
 * Builds a component that has no content object but carries six control interfaces in its
 * membrane. newFcInstance() passes null content. The one-argument form records the content and
 * controller descriptor in the initialization context and sets the membrane type. It then lets the
 * inherited initFcController wire the controllers and returns the component's own Component
 * interface.
 */
package bralara;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the top-level composite of the microkernel. It has no functional interface: every
 * service of the container sits in one of its subcomponents.
 */
public class compositeFC41dce636 extends composite implements Factory {

    /**
     * The functional type is empty; the control interfaces appear only in the type built inside
     * newFcInstance.
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(new InterfaceType[0]);
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // BasicComponentType declares a checked InstantiationException that this method cannot
            // throw, so it is rethrown wrapped.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        // Same string that newFcInstance stores under "/controllerDesc".
        return "composite";
    }

    public Object getFcContentDesc() {
        // Null because the component has no content class, matching the null returned by
        // newFcContent.
        return null;
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        return null;
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        return newFcInstance(newFcContent());
    }

    public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        InitializationContext ic = newFcInitializationContext(content);
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "composite");
        ic.content = content;
        // Read before initFcController runs, so the "component" entry must already be in the
        // context created above; if it is absent, this method returns null.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // The three false flags make each of the six entries a server, mandatory, single
        // interface.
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
                        false, false) });
        // Must come after the assignments above so the controllers see the content, the descriptor
        // and the full type.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
