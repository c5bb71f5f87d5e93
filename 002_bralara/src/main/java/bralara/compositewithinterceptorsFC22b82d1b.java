/*
 * Acts as a factory for a composite component type with a server "service" interface of type
 * SharedAreaService and a client "configuration" interface of type ConfigurationService.
 * newFcInstance() takes its content from newFcContent, which returns null for this composite, and
 * passes it on to newFcInstance(Object). That method obtains the control membrane from the
 * inherited newFcInitializationContext, records the full eight-interface type, and wires the
 * business interfaces. Finally it runs initFcController over the assembled context. Callers
 * receive the "component" interface object rather than a controller implementation.
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaServiceInterceptorLC871e8f2a;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

public class compositewithinterceptorsFC22b82d1b extends compositewithinterceptors
    implements Factory {
  
  /**
   * Reports only the two business interfaces; the control interfaces appear only in the fuller
   * type built in newFcInstance. The checked InstantiationException is rethrown as a juliac
   * runtime exception because this method cannot declare it.
   */
  public Type getFcInstanceType() {
    try {
       return new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("service","org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService",false,false,false),new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService",true,false,false)}
        );
       } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
         throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
      }
  }
  
  /**
   * Same literal as the "/controllerDesc" entry recorded in newFcInstance; the two are meant to
   * change together.
   */
  public Object getFcControllerDesc() {
    return "compositewithinterceptors";
  }

  public Object getFcContentDesc() {
    return null;
  }

  /**
   * No content object exists for this composite, so null flows into newFcInstance(Object) and
   * becomes the delegate of the service interceptor.
   */
  public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
    return null;
  }

  public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
    Object content = newFcContent();
    Component instance = newFcInstance(content);
    return instance;
  }

  /**
   * Accepts any content, including null. The steps run in this order so that initFcController is
   * called only after every controller and interface entry is in the context.
   */
  public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
    InitializationContext ic;
    ic = newFcInitializationContext(content);
    // The "/"-prefixed keys share the map with the real interfaces but hold the content and the
    // controller descriptor instead of interface objects.
    ic.interfaces.put("/content", content);
    ic.interfaces.put("/controllerDesc", "compositewithinterceptors");
    ic.content = content;
    // Reads back the object that newFcInitializationContext stored under "component", so each
    // business interface below has the same owner as the controller interfaces.
    Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
    // Lists eight interfaces in order: the six control interfaces registered by the membrane, then
    // "service" and "configuration". Only "configuration" has the client flag set.
    ic.type = new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false),new BasicInterfaceType("binding-controller","org.objectweb.fractal.api.control.BindingController",false,false,false),new BasicInterfaceType("content-controller","org.objectweb.fractal.api.control.ContentController",false,false,false),new BasicInterfaceType("super-controller","org.objectweb.fractal.julia.control.content.SuperControllerNotifier",false,false,false),new BasicInterfaceType("lifecycle-controller","org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",false,false,false),new BasicInterfaceType("name-controller","org.objectweb.fractal.api.control.NameController",false,false,false),new BasicInterfaceType("service","org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService",false,false,false),new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService",true,false,false)}
      );
    Object intercept = null;
    // service itf;
    intercept = new SharedAreaServiceInterceptorLC871e8f2a();
    ic.controllers.add(intercept);
    ((Interceptor)intercept).setFcItfDelegate(content);
    SharedAreaServiceFcItf serviceItf = new SharedAreaServiceFcItf(proxyForCompCtrl,"service",new BasicInterfaceType("service","org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService",false,false,false),false,intercept);
    ic.interfaces.put("service",serviceItf);
    // The internal view sets the client flag and the isInternal argument to true, which makes it
    // the complement of the external server interface, seen from inside the composite.
    SharedAreaServiceFcItf internalServiceItf = new SharedAreaServiceFcItf(proxyForCompCtrl,"service",new BasicInterfaceType("service","org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService",true,false,false),true,intercept);
    ic.internalInterfaces.put("service", internalServiceItf);
    // Clearing intercept means that neither configuration interface object below is created with
    // an implementation.
    intercept = null;
    ConfigurationServiceFcItf configItf = new ConfigurationServiceFcItf(proxyForCompCtrl,"configuration",new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService",true,false,false),false,intercept);
    ic.interfaces.put("configuration",configItf);
    // Configuration is flipped the other way round: externally a client, internally a server.
    ConfigurationServiceFcItf internalConfigItf = new ConfigurationServiceFcItf(proxyForCompCtrl,"configuration",new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService",false,false,false),true,intercept);
    ic.internalInterfaces.put("configuration", internalConfigItf);
    // Runs last, after every controller, interceptor and interface is present in ic.
    initFcController(ic);
    return proxyForCompCtrl;
  }
}
