/*
 * Builds a component whose content is a new TopologyServiceImpl, wired through
 * newFcInitializationContext and initFcController, which this class calls but does not define.
 * newFcInstance() first creates the content through newFcContent(). The one-argument newFcInstance
 * then checks that the content implements TopologyService. It fills an InitializationContext with
 * the content, the full interface type and one interface object per functional interface, then
 * hands that context to initFcController. Only the "service" server interface goes through an
 * interceptor that delegates to the content, while the five client interfaces get interface
 * objects with no interceptor.
 */
package org.ow2.petals.microkernel.communication.topology;

import bralara.primitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Serves as a Factory: the descriptor getters report what it builds and the newFc methods build
 * it; it holds no fields of its own.
 */
public class TopologyServiceImplFCprimitiveFC46da1d79 extends primitive implements Factory
{
  public TopologyServiceImplFCprimitiveFC46da1d79(){
    
  }
  public  Type getFcInstanceType(){
    try{
                       // In Fractal's BasicInterfaceType the three flags are client, optional and
                       // collection, so "service" is the single server interface and the other
                       // five are mandatory, single client interfaces this component needs bound.
                       return new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false, false),
                                                                                                               new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                                                                                                               new BasicInterfaceType("sharedArea", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", true, false, false),
                                                                                                               new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
                                                                                                               new BasicInterfaceType("petalsCompositeController", "org.ow2.petals.microkernel.server.PetalsCompositeController", true, false, false),
                                                                                                               new BasicInterfaceType("remote", "org.ow2.petals.microkernel.communication.RemoteCheckerClient", true, false, false)});
    }catch (org.objectweb.fractal.api.factory.InstantiationException ie){
        // The getter declares no checked exception, so any InstantiationException from building
        // the type is wrapped in the unchecked runtime exception.
        throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }
  /**
   * Matches the "/controllerDesc" value stored in the context by newFcInstance.
   */
  public Object getFcControllerDesc(){
    return "primitive";
  }
  /**
   * Class name of the content that newFcContent instantiates.
   */
  public Object getFcContentDesc(){
    return "org.ow2.petals.microkernel.communication.topology.TopologyServiceImpl";
  }
  public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException
  {
    // Any failure in the constructor, errors included, becomes a ChainedInstantiationException
    // with no component and an empty message, so callers see only the declared checked exception.
    try {
    org.ow2.petals.microkernel.communication.topology.TopologyServiceImpl _content = new org.ow2.petals.microkernel.communication.topology.TopologyServiceImpl();
    return _content;
    }catch (Throwable t){
        throw new ChainedInstantiationException(t,null,"");
    }
  }

  /**
   * The no-argument form makes fresh content and delegates, so both paths share the same check and
   * wiring.
   */
  public Component newFcInstance()
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
    Object _content = newFcContent(); 
    Component instance = newFcInstance(_content);
    return instance;
  }

  /**
   * Null content is accepted: the type check is skipped and null is stored as the content and as
   * the interceptor's delegate.
   */
  public Component newFcInstance(Object _content)
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
          // Rejects content that cannot serve the "service" interface, since calls on that
          // interface are forwarded to the content.
          if (_content != null && !(_content instanceof org.ow2.petals.microkernel.api.communication.topology.TopologyService)) {
               String msg = "org.ow2.petals.microkernel.communication.topology.TopologyServiceImpl should implement org.ow2.petals.microkernel.api.communication.topology.TopologyService";
              throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
          }   
          // The proxy read below is whatever this context holds under "component", or null if it
          // holds nothing there.
          org.objectweb.fractal.julia.InitializationContext ic = newFcInitializationContext(_content);
          Component proxyForCompCtrl = null;
          Object intercept = null ;
          // The "/content" and "/controllerDesc" entries share the map with the real interfaces;
          // the leading slash keeps their keys distinct from interface names such as "service".
          ic.interfaces.put("/content", _content) ; 
          ic.interfaces.put("/controllerDesc", "primitive") ;
          ic.content = _content;
          // Read once, before any functional interface is created, so every interface object below
          // gets the same component reference.
          proxyForCompCtrl = (Component)ic.interfaces.get("component");
          // Unlike getFcInstanceType, this type lists the five controller interfaces ahead of the
          // six functional ones, eleven in all.
          ic.type = new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                                                                                                         new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                                                                                                         new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                                                                                                         new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                                                                                                         new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                                                                                                         new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false, false),
                                                                                                         new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                                                                                                         new BasicInterfaceType("sharedArea", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", true, false, false),
                                                                                                         new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
                                                                                                         new BasicInterfaceType("petalsCompositeController", "org.ow2.petals.microkernel.server.PetalsCompositeController", true, false, false),
                                                                                                         new BasicInterfaceType("remote", "org.ow2.petals.microkernel.communication.RemoteCheckerClient", true, false, false)});
          // The interceptor is added to the context's controllers and delegates to the content; it
          // is the only interceptor made here.
          intercept =  new bralara.org.ow2.petals.microkernel.api.communication.topology.TopologyServiceInterceptorLCbb8989e2()  ;
          ic.controllers.add(intercept);
          ((Interceptor)intercept).setFcItfDelegate(_content);
          // The shared proxy and the false argument are the same for every interface object; only
          // the name, type and interceptor differ.
          Object itf = new bralara.org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf(proxyForCompCtrl,
                                                                                 "service",
                                                                                 new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false, false),
                                                                                 false,
                                                                                 intercept);
          // The key matches the interface name in ic.type.
          ic.interfaces.put("service",itf);
          // Reset so the client interfaces built next carry no interceptor; without it they would
          // all share the service interceptor.
          intercept = null;
          itf = new bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(proxyForCompCtrl,
                                                                                 "configuration",
                                                                                 new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                                                                                 false,
                                                                                 intercept);
          ic.interfaces.put("configuration",itf);
          intercept = null;
          itf = new bralara.org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaServiceFcItf(proxyForCompCtrl,
                                                                                 "sharedArea",
                                                                                 new BasicInterfaceType("sharedArea", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", true, false, false),
                                                                                 false,
                                                                                 intercept);
          ic.interfaces.put("sharedArea",itf);
          intercept = null;
          itf = new bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf(proxyForCompCtrl,
                                                                                 "router",
                                                                                 new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
                                                                                 false,
                                                                                 intercept);
          ic.interfaces.put("router",itf);
          intercept = null;
          itf = new bralara.org.ow2.petals.microkernel.server.PetalsCompositeControllerFcItf(proxyForCompCtrl,
                                                                                 "petalsCompositeController",
                                                                                 new BasicInterfaceType("petalsCompositeController", "org.ow2.petals.microkernel.server.PetalsCompositeController", true, false, false),
                                                                                 false,
                                                                                 intercept);
          ic.interfaces.put("petalsCompositeController",itf);
          intercept = null;
          // The last of the five client interfaces; intercept is still null from the reset just
          // above.
          itf = new bralara.org.ow2.petals.microkernel.communication.RemoteCheckerClientFcItf(proxyForCompCtrl,
                                                                                 "remote",
                                                                                 new BasicInterfaceType("remote", "org.ow2.petals.microkernel.communication.RemoteCheckerClient", true, false, false),
                                                                                 false,
                                                                                 intercept);
          ic.interfaces.put("remote",itf);
          // Called only after the type, content and every interface are in the context, so
          // controller setup sees the complete set.
          this.initFcController(ic);
       // Returns the component interface read earlier rather than a new object; it is null if the
       // context held no "component" entry.
       return proxyForCompCtrl;
    }


}
