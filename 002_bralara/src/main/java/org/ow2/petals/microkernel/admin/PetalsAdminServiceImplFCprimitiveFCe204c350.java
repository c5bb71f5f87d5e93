/*
 * Builds the component that wraps PetalsAdminServiceImpl. newFcContent creates the implementation
 * object. newFcInstance checks that object against PetalsAdminInterface and fills an
 * InitializationContext with the content, the full component type and one interface object per
 * declared interface. It then hands the context to initFcController and returns the component
 * interface. The server interface "service" reaches the content through an interceptor, while the
 * four client interfaces are created with no target. getFcInstanceType, getFcControllerDesc and
 * getFcContentDesc describe the same component without building it.
 */
package org.ow2.petals.microkernel.admin;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;

public class PetalsAdminServiceImplFCprimitiveFCe204c350 extends
  bralara.primitive implements
  org.objectweb.fractal.juliac.runtime.Factory
{ 
  /**
   * Reports the type seen from outside the component: only the business interfaces, in the same
   * order and with the same flags as in newFcInstance, but without the control interfaces.
   */
  public Type getFcInstanceType ()
  {
    try {
      // Each BasicInterfaceType takes a name, a Java signature, and the client, optional and
      // collection flags. "service" is the one server interface and the four required dependencies
      // are client interfaces. "topology" is the only optional one, matching its OPTIONAL
      // contingency, and none is a collection.
      return new org.objectweb.fractal.julia.type.BasicComponentType
        (
          new org.objectweb.fractal.api.type.InterfaceType[]
          {
          new org.objectweb.fractal.julia.type.BasicInterfaceType
            (
              "service",
              "org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
              false,
              false,
              false
            ),
          new org.objectweb.fractal.julia.type.BasicInterfaceType
            (
              "deployment",
              "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
              true,
              false,
              false
            ),
          new org.objectweb.fractal.julia.type.BasicInterfaceType
            (
              "installation",
              "org.ow2.petals.microkernel.api.jbi.management.InstallationService",
              true,
              false,
              false
            ),
          new org.objectweb.fractal.julia.type.BasicInterfaceType
            (
              "topology",
              "org.ow2.petals.microkernel.api.communication.topology.TopologyService",
              true,
              true,
              false
            ),
          new org.objectweb.fractal.julia.type.BasicInterfaceType
            (
              "configuration",
              "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
              true,
              false,
              false
            )        }
        );
    } catch (final org.objectweb.fractal.api.factory.InstantiationException _e) {
      // The type constructor declares a checked InstantiationException that this method cannot
      // pass on, so it is rethrown unchecked.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(_e);
    }
  }
  
  public Object getFcControllerDesc ()
  {
    // Must match the "/controllerDesc" value stored in newFcInstance.
    return "primitive";
  }
  
  public Object getFcContentDesc ()
  {
    return "org.ow2.petals.microkernel.admin.PetalsAdminServiceImpl";
  }
  
  public Object newFcContent ()
    throws
      org.objectweb.fractal.api.factory.InstantiationException
  {
    // Catches Throwable, so even an Error raised by the constructor comes out as a
    // ChainedInstantiationException with the original kept as its cause.
    try {
      final PetalsAdminServiceImpl _t = new PetalsAdminServiceImpl();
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
  
  /**
   * The content built here is never null, so this path always goes through the type check in the
   * overload.
   */
  public org.objectweb.fractal.api.Component newFcInstance ()
    throws
      org.objectweb.fractal.api.factory.InstantiationException
  {
    final Object _content = newFcContent();
    final org.objectweb.fractal.api.Component _compo = newFcInstance(_content);
    return _compo;
  }
  
  public org.objectweb.fractal.api.Component newFcInstance (final Object _content)
    throws
      org.objectweb.fractal.api.factory.InstantiationException
  {
    // Null content is let through. Any other object must implement PetalsAdminInterface, otherwise
    // instantiation fails with a message naming both types.
    if (_content != null && !(_content instanceof org.ow2.petals.microkernel.api.admin.PetalsAdminInterface)) {
      String msg = "org.ow2.petals.microkernel.admin.PetalsAdminServiceImpl should implement org.ow2.petals.microkernel.api.admin.PetalsAdminInterface";
      throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
    }
    final InitializationContext _initCtx = newFcInitializationContext(_content);
    // Stores the content and controller description in the context next to the interfaces, and
    // sets the content field itself, before initFcController reads the context at the end.
    _initCtx.interfaces.put("/content", _content);
    _initCtx.interfaces.put("/controllerDesc", "primitive");
    _initCtx.content = _content;
    // The "component" entry is read from the context that newFcInitializationContext returned.
    // Every interface object created below is owned by this component, and it is what the method
    // returns.
    final org.objectweb.fractal.api.Component _thisComp = (org.objectweb.fractal.api.Component)_initCtx.interfaces.get("component");
    // The internal type lists five control interfaces (component, binding, super, life-cycle and
    // name controllers) ahead of the business interfaces from getFcInstanceType, with the same
    // flags.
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
            "org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
            false,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "deployment",
            "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
            true,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "installation",
            "org.ow2.petals.microkernel.api.jbi.management.InstallationService",
            true,
            false,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "topology",
            "org.ow2.petals.microkernel.api.communication.topology.TopologyService",
            true,
            true,
            false
          ),
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "configuration",
            "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
            true,
            false,
            false
          )
        }
      );
    Object _intf;
    // Only the server interface gets an interceptor. It is registered as a controller and
    // delegates to the content, and the "service" interface object forwards calls to it.
    _intf = new bralara.org.ow2.petals.microkernel.api.admin.PetalsAdminInterfaceInterceptorLCbb8989e2();
    _initCtx.controllers.add(_intf);
    ((Interceptor)_intf).setFcItfDelegate(_content);
    bralara.org.ow2.petals.microkernel.api.admin.PetalsAdminInterfaceFcItf _Fc_service;
    _Fc_service = new bralara.org.ow2.petals.microkernel.api.admin.PetalsAdminInterfaceFcItf
      (
        _thisComp,
        "service",
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "service",
            "org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
            false,
            false,
            false
          ),
        false,
        _intf
      );
    _initCtx.interfaces.put("service", _Fc_service);
    // _intf is cleared before each client interface is built, so deployment, installation,
    // topology and configuration all start with a null target.
    _intf = null;
    bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf _Fc_deployment;
    _Fc_deployment = new bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf
      (
        _thisComp,
        "deployment",
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "deployment",
            "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
            true,
            false,
            false
          ),
        false,
        _intf
      );
    _initCtx.interfaces.put("deployment", _Fc_deployment);
    _intf = null;
    bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf _Fc_installation;
    _Fc_installation = new bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf
      (
        _thisComp,
        "installation",
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "installation",
            "org.ow2.petals.microkernel.api.jbi.management.InstallationService",
            true,
            false,
            false
          ),
        false,
        _intf
      );
    _initCtx.interfaces.put("installation", _Fc_installation);
    _intf = null;
    // Built with the optional flag set, as in getFcInstanceType.
    bralara.org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf _Fc_topology;
    _Fc_topology = new bralara.org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf
      (
        _thisComp,
        "topology",
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "topology",
            "org.ow2.petals.microkernel.api.communication.topology.TopologyService",
            true,
            true,
            false
          ),
        false,
        _intf
      );
    _initCtx.interfaces.put("topology", _Fc_topology);
    _intf = null;
    bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf _Fc_configuration;
    _Fc_configuration = new bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf
      (
        _thisComp,
        "configuration",
        new org.objectweb.fractal.julia.type.BasicInterfaceType
          (
            "configuration",
            "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
            true,
            false,
            false
          ),
        false,
        _intf
      );
    _initCtx.interfaces.put("configuration", _Fc_configuration);
    // Called only after every interface has been put into the context, so the context holds the
    // complete set when it runs.
    initFcController(_initCtx);
    return _thisComp;
  }
}
