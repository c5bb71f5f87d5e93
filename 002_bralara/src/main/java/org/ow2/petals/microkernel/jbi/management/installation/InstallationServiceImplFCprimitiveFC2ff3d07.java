/*
 * Builds Fractal components whose content is an InstallationServiceImpl, and serves as the Julia
 * Factory for that component type. The functional type has one server interface, service, of type
 * InstallationService, and eight client interfaces: container, repository, router, deployment,
 * systemstate, configuration, installationExtensionManager and mbean-name-builder. The deployment
 * client interface has the DeploymentService type that the deployment component in this document
 * offers as its service interface, so such a component can be bound to it. newFcInstance() creates
 * the content, checks it, fills an InitializationContext with content, full type, an interceptor
 * on service and one interface object per functional interface, and passes it to initFcController
 * before returning the component interface.
 */
package org.ow2.petals.microkernel.jbi.management.installation;

import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.extension.InstallationExtensionsManagerFcItf;
import bralara.org.ow2.petals.microkernel.jbi.management.MBeanNameBuilderFcItf;
import bralara.primitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;

public class InstallationServiceImplFCprimitiveFC2ff3d07 extends primitive
  implements
     Factory
{

  /**
   * Arguments of each BasicInterfaceType are name, Java signature, then client, optional and
   * collection flags. Only service is served by this component; the eight others are mandatory
   * single client interfaces, all of which must be bound. Keep this list identical, order
   * included, to the functional part of the type set in newFcInstance(Object).
   */
  public Type getFcInstanceType ( )
  {
    try {
      return new BasicComponentType(
          new InterfaceType[] {
              new BasicInterfaceType(
                  "service",
                  "org.ow2.petals.microkernel.api.jbi.management.InstallationService",
                  false, false, false),
              new BasicInterfaceType(
                  "container",
                  "org.ow2.petals.microkernel.api.container.ContainerService",
                  true, false, false),
              new BasicInterfaceType(
                  "repository",
                  "org.ow2.petals.microkernel.api.system.repository.RepositoryService",
                  true, false, false),
              new BasicInterfaceType(
                  "router",
                  "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
                  true, false, false),
              new BasicInterfaceType(
                  "deployment",
                  "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
                  true, false, false),
              new BasicInterfaceType(
                  "systemstate",
                  "org.ow2.petals.microkernel.api.system.SystemStateService",
                  true, false, false),
              new BasicInterfaceType(
                  "configuration",
                  "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
                  true, false, false),
              new BasicInterfaceType(
                  "installationExtensionManager",
                  "org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
                  true, false, false),
              new BasicInterfaceType(
                  "mbean-name-builder",
                  "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder",
                  true, false, false) });
    } catch ( InstantiationException ie ) {
      // Creating the types can throw the checked InstantiationException; this method declares
      // none, so the exception is wrapped in an unchecked one.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }

  }

  /**
   * Must agree with the value stored under /controllerDesc in newFcInstance(Object), since both
   * describe the same controller.
   */
  public Object getFcControllerDesc ( )
  {
    return "primitive";
  }

  public Object getFcContentDesc ( )
  {
    // Names the class that newFcContent constructs; a change to either must be mirrored in the
    // other.
    return "org.ow2.petals.microkernel.jbi.management.installation.InstallationServiceImpl";
  }

  public Object newFcContent ( )
      throws InstantiationException
  {
    try {
      // A fresh InstallationServiceImpl is made on every call, so each component built here owns
      // its own content object.
      Object content = new InstallationServiceImpl();
      return content;
    } catch ( Throwable t ) {
      // Throwable is caught, so even errors and unchecked exceptions from the constructor surface
      // as InstantiationException, carrying no component and an empty message.
      throw new ChainedInstantiationException(
          t,
          null,
          "");
    }

  }

  public Component newFcInstance ( )
      throws InstantiationException
  {
    // The content is made before the component so that newFcInstance(Object) can reject it before
    // building anything.
    Object content = newFcContent();
    Component instance = newFcInstance(content);
    return instance;
  }

  public Component newFcInstance ( Object content )
      throws InstantiationException
  {
    // Null content is allowed through and a component is still built. Non-null content must
    // implement InstallationService, since the interceptor on service forwards calls to it.
    if ( content != null &&
        !( content instanceof InstallationService ) ) {
      String msg = "org.ow2.petals.microkernel.jbi.management.installation.InstallationServiceImpl should implement org.ow2.petals.microkernel.api.jbi.management.InstallationService";
      throw new InstantiationException(
          msg);
    }

    // Supplied by the superclass. The component interface is read from this context's map two
    // steps later, so that entry must exist once this call returns.
    InitializationContext ic = newFcInitializationContext(content);

    // No interface name in this component starts with a slash, so these two entries cannot clash
    // with the interface entries put into the same map below.
    ic.interfaces.put(
        "/content",
        content);
    ic.interfaces.put(
        "/controllerDesc",
        "primitive");
    // The content is kept both in the map under /content and as a field of the context.
    ic.content = content;

    // Every interface object created below is given this Component as its owner, and the method
    // returns it at the end.
    Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
    // Type used by the controllers: the five control interfaces followed by the nine functional
    // interfaces of getFcInstanceType, fourteen entries, in the same order as that method.
    ic.type = new BasicComponentType(
        new InterfaceType[] {
            new BasicInterfaceType(
                "component",
                "org.objectweb.fractal.api.Component",
                false, false, false),
            new BasicInterfaceType(
                "binding-controller",
                "org.objectweb.fractal.api.control.BindingController",
                false, false, false),
            new BasicInterfaceType(
                "super-controller",
                "org.objectweb.fractal.julia.control.content.SuperControllerNotifier",
                false, false, false),
            new BasicInterfaceType(
                "lifecycle-controller",
                "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",
                false, false, false),
            new BasicInterfaceType(
                "name-controller",
                "org.objectweb.fractal.api.control.NameController",
                false, false, false),
            new BasicInterfaceType(
                "service",
                "org.ow2.petals.microkernel.api.jbi.management.InstallationService",
                false, false, false),
            new BasicInterfaceType(
                "container",
                "org.ow2.petals.microkernel.api.container.ContainerService",
                true, false, false),
            new BasicInterfaceType(
                "repository",
                "org.ow2.petals.microkernel.api.system.repository.RepositoryService",
                true, false, false),
            new BasicInterfaceType(
                "router",
                "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
                true, false, false),
            new BasicInterfaceType(
                "deployment",
                "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
                true, false, false),
            new BasicInterfaceType(
                "systemstate",
                "org.ow2.petals.microkernel.api.system.SystemStateService",
                true, false, false),
            new BasicInterfaceType(
                "configuration",
                "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
                true, false, false),
            new BasicInterfaceType(
                "installationExtensionManager",
                "org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
                true, false, false),
            new BasicInterfaceType(
                "mbean-name-builder",
                "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder",
                true, false, false) });

    {
      // The interceptor is the only one in this component and sits on the server interface. It
      // joins the controller list, and with the content as delegate, each call on service goes
      // through it before reaching the InstallationServiceImpl.
      Object intercept = new InstallationServiceInterceptorLCbb8989e2();
      ic.controllers.add(intercept);

      ( (Interceptor) intercept )
          .setFcItfDelegate(content);

      // Named service with the server type given in the component type above, and stored under the
      // same name, so lookups by name find this object.
      Object itf = new InstallationServiceFcItf(
          proxyForCompCtrl,
          "service",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "service",
              "org.ow2.petals.microkernel.api.jbi.management.InstallationService",
              false, false, false), false, intercept);
      ic.interfaces.put(
          "service",
          itf);
      intercept = null;
    }
    {
      // Client interfaces carry no interceptor, so intercept stays null here and in each later
      // block. Each block creates an interface object with the component reference, its name and
      // its client type, and stores it under that name.
      Object intercept = null;
      Object itf = new ContainerServiceFcItf(
          proxyForCompCtrl,
          "container",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "container",
              "org.ow2.petals.microkernel.api.container.ContainerService",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "container",
          itf);
      intercept = null;
    }
    {
      Object intercept = null;
      Object itf = new RepositoryServiceFcItf(
          proxyForCompCtrl,
          "repository",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "repository",
              "org.ow2.petals.microkernel.api.system.repository.RepositoryService",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "repository",
          itf);
      intercept = null;
    }
    {
      Object intercept = null;
      Object itf = new RouterServiceFcItf(
          proxyForCompCtrl,
          "router",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "router",
              "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "router",
          itf);
      intercept = null;
    }
    {
      Object intercept = null;
      // Reuses the DeploymentService interface class that the deployment factory also uses for its
      // server interface, here with the client flag set and the name deployment.
      Object itf = new DeploymentServiceFcItf(
          proxyForCompCtrl,
          "deployment",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "deployment",
              "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "deployment",
          itf);
      intercept = null;
    }
    {
      Object intercept = null;
      Object itf = new SystemStateServiceFcItf(
          proxyForCompCtrl,
          "systemstate",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "systemstate",
              "org.ow2.petals.microkernel.api.system.SystemStateService",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "systemstate",
          itf);
      intercept = null;
    }
    {
      Object intercept = null;
      Object itf = new ConfigurationServiceFcItf(
          proxyForCompCtrl,
          "configuration",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "configuration",
              "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "configuration",
          itf);
      intercept = null;
    }
    {
      Object intercept = null;
      Object itf = new InstallationExtensionsManagerFcItf(
          proxyForCompCtrl,
          "installationExtensionManager",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "installationExtensionManager",
              "org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "installationExtensionManager",
          itf);
      intercept = null;
    }
    {
      Object intercept = null;
      // The last of the eight client interfaces; after this block the map holds one entry for
      // every functional interface listed in the type.
      Object itf = new MBeanNameBuilderFcItf(
          proxyForCompCtrl,
          "mbean-name-builder",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "mbean-name-builder",
              "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "mbean-name-builder",
          itf);
      intercept = null;
    }

    // Called only after the content, type, interceptor and all nine interface objects are in the
    // context, which is handed to the superclass in this single call.
    initFcController(ic);
    // Returns the component interface rather than the content; callers reach service and the
    // client bindings through it.
    return proxyForCompCtrl;
  }
}
