/*
 * Builds the component that wraps JMXRemoteCheckerClientImpl. newFcContent creates the
 * implementation. newFcInstance checks it against RemoteCheckerClient and fills an
 * InitializationContext with the content, the internal type and one interface object each for
 * "service" and "jmx". It then passes the context to initFcController and returns the component
 * interface. getFcControllerDesc, getFcContentDesc and getFcInstanceType describe the same
 * component without creating it.
 */
package org.ow2.petals.microkernel.communication;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;

public class JMXRemoteCheckerClientImplFCprimitiveFCb5e2ad64 extends
  bralara.primitive implements
  org.objectweb.fractal.juliac.runtime.Factory
{ 
  /**
   * External type: "service" is a server interface and "jmx" a mandatory client interface. The
   * flags are client, optional and collection, in that order.
   */
  public Type getFcInstanceType ()
  {
    try {
      return new org.objectweb.fractal.julia.type.BasicComponentType
        (
          new org.objectweb.fractal.api.type.InterfaceType[]
          {
          new org.objectweb.fractal.julia.type.BasicInterfaceType
            (
              "service",
              "org.ow2.petals.microkernel.communication.RemoteCheckerClient",
              false,
              false,
              false
            ),
          new org.objectweb.fractal.julia.type.BasicInterfaceType
            (
              "jmx",
              "org.ow2.petals.microkernel.api.communication.JMXService",
              true,
              false,
              false
            )        }
        );
    } catch (final org.objectweb.fractal.api.factory.InstantiationException _e) {
      // Turns the checked InstantiationException declared by the type constructor into an
      // unchecked one, since this method declares none.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(_e);
    }
  }
  
  public Object getFcControllerDesc ()
  {
    // Same value that newFcInstance stores under "/controllerDesc".
    return "primitive";
  }
  
  public Object getFcContentDesc ()
  {
    return "org.ow2.petals.microkernel.communication.JMXRemoteCheckerClientImpl";
  }
  
  public Object newFcContent ()
    throws
      org.objectweb.fractal.api.factory.InstantiationException
  {
    // Any Throwable from the constructor, errors included, is wrapped in a
    // ChainedInstantiationException that keeps the original as its cause.
    try {
      final JMXRemoteCheckerClientImpl _t = new JMXRemoteCheckerClientImpl();
      return _t;
    } catch (final Throwable _e) {
      throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException
        (
          _e,
          null,
          ""
        );
    }
  }
  
  public org.objectweb.fractal.api.Component newFcInstance ()
    throws
      org.objectweb.fractal.api.factory.InstantiationException
  {
    // newFcContent never returns null, so this path always goes through the type check in the
    // overload.
    final Object _content = newFcContent();
    final org.objectweb.fractal.api.Component _compo = newFcInstance(_content);
    return _compo;
  }
  
  public org.objectweb.fractal.api.Component newFcInstance (final Object _content)
    throws
      org.objectweb.fractal.api.factory.InstantiationException
  {
    // A null content passes. A non-null one that does not implement RemoteCheckerClient is
    // rejected with an InstantiationException naming both types.
    if (_content != null && !(_content instanceof org.ow2.petals.microkernel.communication.RemoteCheckerClient)) {
      String msg = "org.ow2.petals.microkernel.communication.JMXRemoteCheckerClientImpl should implement org.ow2.petals.microkernel.communication.RemoteCheckerClient";
      throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
    }
    final InitializationContext _initCtx = newFcInitializationContext(_content);
    _initCtx.interfaces.put("/content", _content);
    _initCtx.interfaces.put("/controllerDesc", "primitive");
    _initCtx.content = _content;
    // The component interface read from the context owns both interface objects built below and is
    // the return value.
    final org.objectweb.fractal.api.Component _thisComp = (org.objectweb.fractal.api.Component)_initCtx.interfaces.get("component");
    // Five control interfaces come first, then the two business interfaces with the same flags as
    // in getFcInstanceType.
    _initCtx.type = new org.objectweb.fractal.julia.type.BasicComponentType
      (
        new org.objectweb.fractal.api.type.InterfaceType[]
        {
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "component",
            "org.objectweb.fractal.api.Component",
            false,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "binding-controller",
            "org.objectweb.fractal.api.control.BindingController",
            false,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "super-controller",
            "org.objectweb.fractal.julia.control.content.SuperControllerNotifier",
            false,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "lifecycle-controller",
            "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",
            false,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "name-controller",
            "org.objectweb.fractal.api.control.NameController",
            false,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "service",
            "org.ow2.petals.microkernel.communication.RemoteCheckerClient",
            false,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "jmx",
            "org.ow2.petals.microkernel.api.communication.JMXService",
            true,
            false,
            false
          )        }
      );
    Object _intf;
    // The interceptor is registered as a controller and delegates to the content, so calls made on
    // the "service" interface reach the implementation through it.
    _intf = new bralara.org.ow2.petals.microkernel.communication.RemoteCheckerClientInterceptorLCbb8989e2();
    _initCtx.controllers.add(_intf);
    ((Interceptor)_intf).setFcItfDelegate(_content);
    bralara.org.ow2.petals.microkernel.communication.RemoteCheckerClientFcItf _Fc_service;
    _Fc_service = new bralara.org.ow2.petals.microkernel.communication.RemoteCheckerClientFcItf
      (
        _thisComp,
        "service",
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "service",
            "org.ow2.petals.microkernel.communication.RemoteCheckerClient",
            false,
            false,
            false
          ),
        false,
        _intf
      );
    _initCtx.interfaces.put("service", _Fc_service);
    // Cleared so the "jmx" client interface is built with no target.
    _intf = null;
    bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf _Fc_jmx;
    _Fc_jmx = new bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf
      (
        _thisComp,
        "jmx",
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "jmx",
            "org.ow2.petals.microkernel.api.communication.JMXService",
            true,
            false,
            false
          ),
        false,
        _intf
      );
    _initCtx.interfaces.put("jmx", _Fc_jmx);
    // Called last, once both interfaces are in the context.
    initFcController(_initCtx);
    return _thisComp;
  }
}
