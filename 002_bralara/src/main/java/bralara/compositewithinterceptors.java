/*
 * Builds the control membrane for a composite component. Six controller objects are created and
 * collected in the initialization context. The component controller and five other controllers are
 * then each wrapped in a named interface object and registered under that name.
 * newFcInitializationContext drives the work and calls newFcControllerInstantiation first, because
 * the component controller it returns becomes the owner of every other controller interface. A
 * subclass such as compositewithinterceptorsFC22b82d1b then adds its business interfaces to the
 * same context, including the internal-interface map that starts out empty here.
 */
package bralara;

import java.util.HashMap;

import bralara.org.objectweb.fractal.api.ComponentFcItf;
import bralara.org.objectweb.fractal.api.control.BindingControllerFcItf;
import bralara.org.objectweb.fractal.api.control.ContentControllerFcItf;
import bralara.org.objectweb.fractal.api.control.NameControllerFcItf;
import bralara.org.objectweb.fractal.julia.control.content.SuperControllerNotifierFcItf;
import bralara.org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinatorFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;

public abstract class compositewithinterceptors extends AbstractMembraneInitializer {
  
  /**
   * The interfaces map is filled here but never created, so initFcInitializationContext must
   * return a context whose map already exists. The controllers are instantiated before any
   * getFcController lookup, and those lookups receive the same context.
   */
  public InitializationContext newFcInitializationContext (Object content) throws  
      org.objectweb.fractal.api.factory.InstantiationException {
    InitializationContext ic;
    ic = initFcInitializationContext();
    // Starts empty because the controller interfaces registered below are all external; the
    // subclass adds the internal counterparts of its business interfaces.
    ic.internalInterfaces = new HashMap < String, Object >();
    Component compctrl = newFcControllerInstantiation(ic);
    Object ctrl, intercept = null;
    // control membrane
    intercept = compctrl;
    // The component controller is both the owner and the delegate of this interface object. In
    // BasicInterfaceType the three false flags mark a server, mandatory, single interface, and the
    // final false argument marks the interface object as external.
    ComponentFcItf componentItf = new ComponentFcItf(compctrl,"component",new BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false),false,intercept);
    ic.interfaces.put("component",componentItf);
    // Held as a Component so that each later controller interface names this interface object, not
    // the raw ComponentImpl, as its owner; the subclass reads the same object back from
    // ic.interfaces under "component".
    Component proxyForCompCtrl = componentItf;
    ctrl = null;
    // Each lookup passes the content and the controller class wanted. The result is wrapped
    // unchanged as the delegate of the matching interface object, with nothing placed in between.
    ctrl = getFcController(ic, content, BindingController.class);
    intercept = ctrl;
    BindingControllerFcItf bindingItf = new BindingControllerFcItf(proxyForCompCtrl,"binding-controller",new BasicInterfaceType("binding-controller","org.objectweb.fractal.api.control.BindingController",false,false,false),false,intercept);
    ic.interfaces.put("binding-controller",bindingItf);
    ctrl = getFcController(ic, content, ContentController.class);
    intercept = ctrl;
    ContentControllerFcItf contentItf = new ContentControllerFcItf(proxyForCompCtrl,"content-controller",new BasicInterfaceType("content-controller","org.objectweb.fractal.api.control.ContentController",false,false,false),false,intercept);
    ic.interfaces.put("content-controller",contentItf);
    // The "super-controller" and "lifecycle-controller" entries are typed by the Julia notifier
    // and coordinator interfaces, not by the plain Fractal API types, so lookups must ask for
    // those classes.
    ctrl = getFcController(ic, content, SuperControllerNotifier.class);
    intercept = ctrl;
    SuperControllerNotifierFcItf superItf = new SuperControllerNotifierFcItf(proxyForCompCtrl,"super-controller",new BasicInterfaceType("super-controller","org.objectweb.fractal.julia.control.content.SuperControllerNotifier",false,false,false),false,intercept);
    ic.interfaces.put("super-controller",superItf);
    ctrl = getFcController(ic, content, LifeCycleCoordinator.class);
    intercept = ctrl;
    LifeCycleCoordinatorFcItf lifeCycleItf = new LifeCycleCoordinatorFcItf(proxyForCompCtrl,"lifecycle-controller",new BasicInterfaceType("lifecycle-controller","org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",false,false,false),false,intercept);
    ic.interfaces.put("lifecycle-controller",lifeCycleItf);
    ctrl = getFcController(ic, content, NameController.class);
    intercept = ctrl;
    NameControllerFcItf nameItf = new NameControllerFcItf(proxyForCompCtrl,"name-controller",new BasicInterfaceType("name-controller","org.objectweb.fractal.api.control.NameController",false,false,false),false,intercept);
    ic.interfaces.put("name-controller",nameItf);
    return ic;
  }

  /**
   * Creates one instance of each controller implementation and appends it to ic.controllers in a
   * fixed order. Only the first, the ComponentImpl, is returned, cast to Component, because the
   * membrane wiring needs it as the owner of all interfaces.
   */
  public Component newFcControllerInstantiation (
      InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    Object ctrl = null;
    // ctrl is reassigned on every add, so the cast on the next line must stay directly after this
    // line to capture the ComponentImpl.
    ic.controllers.add(ctrl = new ComponentImpl());
    Component compctrl = (Component) ctrl;
    ic.controllers.add(ctrl = new CompositeBindingControllerImpl());
    ic.controllers.add(ctrl = new ContentControllerImpl());
    ic.controllers.add(ctrl = new SuperControllerImpl());
    ic.controllers.add(ctrl = new LifeCycleControllerNoFracletImpl());
    ic.controllers.add(ctrl = new NameControllerImpl());
    return compctrl;
  }
}
