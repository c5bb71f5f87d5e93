/*
 * Builds Fractal components whose content is a DeploymentServiceImpl, and serves as the Julia
 * Factory for that component type. getFcInstanceType reports the functional type: one server
 * interface named service, of type DeploymentService, plus six client interfaces (container,
 * configuration, endpointDirectory, installationExtensionManager, repository, systemstate).
 * newFcInstance() creates the content through newFcContent and passes it to newFcInstance(Object).
 * That method fills an InitializationContext with the content, the full type including control
 * interfaces, one interface object per functional interface and an interceptor on service, then
 * hands the context to initFcController. Callers receive the component interface object taken from
 * that context, not the content.
 */
package org.ow2.petals.microkernel.jbi.management.deployment;

import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.extension.InstallationExtensionsManagerFcItf;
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
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;

public class DeploymentServiceImplFCprimitiveFCd410ad8e extends primitive
  implements
     Factory
{

  /**
   * Each BasicInterfaceType takes a name, a Java signature, then client, optional and collection
   * flags. Only service is a server interface; the other six are mandatory single client
   * interfaces that other components must bind. This list must match the functional part of the
   * type built in newFcInstance(Object), in the same order.
   */
  public Type getFcInstanceType ( )
  {
    try {
      return new BasicComponentType(
          new InterfaceType[] {
              new BasicInterfaceType(
                  "service",
                  "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
                  false, false, false),
              new BasicInterfaceType(
                  "container",
                  "org.ow2.petals.microkernel.api.container.ContainerService",
                  true, false, false),
              new BasicInterfaceType(
                  "configuration",
                  "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
                  true, false, false),
              new BasicInterfaceType(
                  "endpointDirectory",
                  "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
                  true, false, false),
              new BasicInterfaceType(
                  "installationExtensionManager",
                  "org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
                  true, false, false),
              new BasicInterfaceType(
                  "repository",
                  "org.ow2.petals.microkernel.api.system.repository.RepositoryService",
                  true, false, false),
              new BasicInterfaceType(
                  "systemstate",
                  "org.ow2.petals.microkernel.api.system.SystemStateService",
                  true, false, false) });
    } catch ( InstantiationException ie ) {
      // Building these types can throw the checked InstantiationException, which is rethrown
      // unchecked because this method declares no checked exceptions.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }

  }

  /**
   * The same string is stored under the /controllerDesc key in newFcInstance(Object), so the two
   * must be changed together.
   */
  public Object getFcControllerDesc ( )
  {
    return "primitive";
  }

  public Object getFcContentDesc ( )
  {
    // Names the class that newFcContent instantiates, so it has to follow any change to that
    // constructor call.
    return "org.ow2.petals.microkernel.jbi.management.deployment.DeploymentServiceImpl";
  }

  public Object newFcContent ( )
      throws InstantiationException
  {
    try {
      // Each call makes a new DeploymentServiceImpl, so no two component instances built here
      // share a content object.
      Object content = new DeploymentServiceImpl();
      return content;
    } catch ( Throwable t ) {
      // Catching Throwable means constructor failures of any kind, unchecked exceptions and errors
      // included, reach callers only as InstantiationException, with no component and an empty
      // message attached.
      throw new ChainedInstantiationException(
          t,
          null,
          "");
    }

  }

  public Component newFcInstance ( )
      throws InstantiationException
  {
    // The content is created first so that its type is checked before any controller state exists.
    Object content = newFcContent();
    Component instance = newFcInstance(content);
    return instance;
  }

  public Component newFcInstance ( Object content )
      throws InstantiationException
  {
    // A null content passes this check and the component is still assembled. Any non-null object
    // must implement DeploymentService, because the service interceptor below delegates its calls
    // to it.
    if ( content != null &&
        !( content instanceof DeploymentService ) ) {
      String msg = "org.ow2.petals.microkernel.jbi.management.deployment.DeploymentServiceImpl should implement org.ow2.petals.microkernel.api.jbi.management.DeploymentService";
      throw new InstantiationException(
          msg);
    }

    // Comes from the superclass. The component interface is read from this context's interfaces
    // map two steps later, so that entry must already be present once this call returns.
    InitializationContext ic = newFcInitializationContext(content);

    // Keys starting with a slash are used by none of the interface names added below, so these two
    // entries cannot collide with them.
    ic.interfaces.put(
        "/content",
        content);
    ic.interfaces.put(
        "/controllerDesc",
        "primitive");
    ic.content = content;

    // This one Component reference is given to every interface object built below as its owner,
    // and it is also what this method returns.
    Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
    // Full type seen by the controllers: five control interfaces, then the same seven functional
    // interfaces as getFcInstanceType in the same order, twelve entries in all.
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
                "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
                false, false, false),
            new BasicInterfaceType(
                "container",
                "org.ow2.petals.microkernel.api.container.ContainerService",
                true, false, false),
            new BasicInterfaceType(
                "configuration",
                "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
                true, false, false),
            new BasicInterfaceType(
                "endpointDirectory",
                "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
                true, false, false),
            new BasicInterfaceType(
                "installationExtensionManager",
                "org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
                true, false, false),
            new BasicInterfaceType(
                "repository",
                "org.ow2.petals.microkernel.api.system.repository.RepositoryService",
                true, false, false),
            new BasicInterfaceType(
                "systemstate",
                "org.ow2.petals.microkernel.api.system.SystemStateService",
                true, false, false) });

    {
      // Only the server interface has an interceptor. It is added to the controller list and its
      // delegate is set to the content, so calls on service pass through it into the
      // DeploymentServiceImpl.
      Object intercept = new DeploymentServiceInterceptorLCbb8989e2();
      ic.controllers.add(intercept);

      ( (Interceptor) intercept )
          .setFcItfDelegate(content);

      // Built with the same name and server type as the service entry in the component type, and
      // stored under that name so it can be found by it.
      Object itf = new DeploymentServiceFcItf(
          proxyForCompCtrl,
          "service",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "service",
              "org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
              false, false, false), false, intercept);
      ic.interfaces.put(
          "service",
          itf);
      intercept = null;
    }
    {
      // Every client interface block repeats this pattern with a null interceptor: an interface
      // object with the component reference, its name and its client type, stored under that name.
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
      Object itf = new EndpointDirectoryServiceFcItf(
          proxyForCompCtrl,
          "endpointDirectory",
          new org.objectweb.fractal.julia.type.BasicInterfaceType(
              "endpointDirectory",
              "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
              true, false, false), false, intercept);
      ic.interfaces.put(
          "endpointDirectory",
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

    // Runs last, once the content, the type, the interceptor and all seven interface objects are
    // in the context, and passes the whole context to the superclass in one call.
    initFcController(ic);
    // The caller gets the component interface, through which the service interface and the
    // bindings are reached, not the raw content.
    return proxyForCompCtrl;
  }
}
