/*
 * The membrane is built in two steps. newFcControllerInstantiation adds five controller objects to
 * the context, and newFcInitializationContext then wraps each controller in a control interface
 * object registered under its interface name. The component interface object is created first and
 * becomes the owner passed to every other interface object. Controllers are looked up with
 * getFcController by the Fractal or Julia controller type they must implement.
 */
package bralara;

import bralara.org.objectweb.fractal.api.ComponentFcItf;
import bralara.org.objectweb.fractal.api.control.BindingControllerFcItf;
import bralara.org.objectweb.fractal.api.control.NameControllerFcItf;
import bralara.org.objectweb.fractal.julia.control.content.SuperControllerNotifierFcItf;
import bralara.org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinatorFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Membrane initializer for primitive components: component, binding, super, lifecycle and name
 * controllers, each reached through a control interface object owned by the component proxy. The
 * binding and lifecycle controllers follow the content's Fraclet annotations.
 */
public abstract class primitive extends AbstractMembraneInitializer {

    /**
     * Builds every controller first, then a control interface object for each, and puts them in
     * ic.interfaces. A primitive has no internal interfaces.
     */
    public InitializationContext newFcInitializationContext(Object content)
            throws org.objectweb.fractal.api.factory.InstantiationException {
        // The context comes from the inherited initFcInitializationContext; its interfaces map and
        // controllers list are filled below.
        InitializationContext ic = initFcInitializationContext();
        // compctrl is both the implementation of the component interface and, through
        // componentItf, the owner of every other interface object.
        Component compctrl = newFcControllerInstantiation(ic);
        // The three false flags of BasicInterfaceType make this a server, mandatory, single
        // interface type. The same flags are used for every interface built below.
        ComponentFcItf componentItf = new ComponentFcItf(compctrl, "component",
                new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                false, compctrl);
        // Each key is the name given to both the interface object and its type, so lookups by name
        // find a matching type.
        ic.interfaces.put("component", componentItf);
        // getFcController receives the context, the content and the wanted controller type, and
        // its result becomes the interface object's implementation.
        ic.interfaces.put("binding-controller", new BindingControllerFcItf(componentItf, "binding-controller",
                new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController",
                        false, false, false),
                false, getFcController(ic, content, BindingController.class)));
        // The type here is Julia's SuperControllerNotifier, not the plain Fractal super
        // controller.
        ic.interfaces.put("super-controller", new SuperControllerNotifierFcItf(componentItf, "super-controller",
                new BasicInterfaceType("super-controller",
                        "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                false, getFcController(ic, content, SuperControllerNotifier.class)));
        // The lifecycle interface is typed as Julia's LifeCycleCoordinator, and the controller is
        // looked up by that interface.
        ic.interfaces.put("lifecycle-controller", new LifeCycleCoordinatorFcItf(componentItf, "lifecycle-controller",
                new BasicInterfaceType("lifecycle-controller",
                        "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                false, getFcController(ic, content, LifeCycleCoordinator.class)));
        // The name controller is registered last, completing the five entries.
        ic.interfaces.put("name-controller", new NameControllerFcItf(componentItf, "name-controller",
                new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController",
                        false, false, false),
                false, getFcController(ic, content, NameController.class)));
        // The context now holds the five controllers and the five interface objects.
        return ic;
    }

    /**
     * ComponentImpl comes first and is returned: it is the implementation behind the "component"
     * interface object.
     */
    public Component newFcControllerInstantiation(InitializationContext ic)
            throws org.objectweb.fractal.api.factory.InstantiationException {
        ComponentImpl compctrl = new ComponentImpl();
        // The controllers list keeps insertion order, so ComponentImpl comes first, followed by
        // the binding, super, lifecycle and name controllers.
        ic.controllers.add(compctrl);
        ic.controllers.add(new BindingControllerImpl());
        ic.controllers.add(new SuperControllerImpl());
        ic.controllers.add(new LifeCycleControllerImpl());
        ic.controllers.add(new NameControllerImpl());
        return compctrl;
    }
}
