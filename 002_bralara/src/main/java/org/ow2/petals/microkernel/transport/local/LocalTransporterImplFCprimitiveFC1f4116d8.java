/*
 * Builds a Fractal primitive component whose content is a LocalTransporterImpl and which offers
 * the Transporter interface. getFcInstanceType describes the three functional interfaces, and
 * newFcContent creates the content object. newFcInstance(Object) then fills an
 * InitializationContext with that content, the controller interface types and one interface object
 * per functional interface, hands the context to initFcController and returns the component proxy.
 * Only "service" is a server interface, and its calls pass through an interceptor that forwards to
 * the content. The two monitoring and listener interfaces are client interfaces with no
 * interceptor. newFcInstance() runs newFcContent and newFcInstance(content) in that order.
 */
package org.ow2.petals.microkernel.transport.local;

import bralara.org.ow2.petals.microkernel.transport.TransportListenerFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransporterFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransporterInterceptorLCbb8989e2;
import bralara.org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringFcItf;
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
import org.ow2.petals.microkernel.transport.Transporter;

public class LocalTransporterImplFCprimitiveFC1f4116d8 extends primitive
implements Factory {


  // Wrappers

  public Type getFcInstanceType() {
    try {
      // The BasicInterfaceType flags are isClient, isOptional and isCollection, so "service" is a
      // mandatory single server interface, while "localtransportermonitoring" and
      // "transportlistener" are mandatory single client interfaces.
      return new BasicComponentType(new InterfaceType[] { new BasicInterfaceType(
          "service", "org.ow2.petals.microkernel.transport.Transporter",
          false, false, false), new BasicInterfaceType(
          "localtransportermonitoring",
          "org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring",
          true, false, false), new BasicInterfaceType("transportlistener",
          "org.ow2.petals.microkernel.transport.TransportListener", true,
          false, false) });
    }
    catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
      // The BasicComponentType constructor declares a checked InstantiationException, which this
      // method cannot throw, so it is rethrown unchecked.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }


  public Object getFcControllerDesc() {
    // The same "primitive" descriptor is stored under "/controllerDesc" in newFcInstance.
    return "primitive";
  }


  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.transport.local.LocalTransporterImpl";
  }


  // Factory implementation

  public Object newFcContent()
      throws org.objectweb.fractal.api.factory.InstantiationException {
    try {
      // Any Throwable from the constructor, errors included, comes out as one
      // ChainedInstantiationException, so callers handle a single exception type.
      Object content = new LocalTransporterImpl();
      return content;
    }
    catch (Throwable t) {
      throw new ChainedInstantiationException(t, null, "");
    }
  }


  public Component newFcInstance()
      throws org.objectweb.fractal.api.factory.InstantiationException {
    Object content = newFcContent();
    Component instance = newFcInstance(content);
    return instance;
  }


  public Component newFcInstance(Object content)
      throws org.objectweb.fractal.api.factory.InstantiationException {
    // A null content passes this check and is stored in the context unchanged; a non-null object
    // must implement Transporter.
    if ((content != null)
        && !(content instanceof Transporter)) {
      String msg = "org.ow2.petals.microkernel.transport.local.LocalTransporterImpl should implement org.ow2.petals.microkernel.transport.Transporter";
      throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
    }

    // init
    InitializationContext initContext = newFcInitializationContext(content);

    // The content and descriptor go into the context before any interface object is built, so they
    // are already present when initFcController receives the context.
    initContext.interfaces.put("/content", content);
    initContext.interfaces.put("/controllerDesc", "primitive");
    initContext.content = content;

    // The component proxy comes from the map that newFcInitializationContext filled, so this
    // lookup must follow that call. Every interface object below is owned by this proxy, and
    // newFcInstance returns it.
    org.objectweb.fractal.api.Component proxyForCompCtrl = (org.objectweb.fractal.api.Component) initContext.interfaces
        .get("component");

    // init ctrl component
    initContext.type = new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("component",
            "org.objectweb.fractal.api.Component", false, false, false),
        new BasicInterfaceType("binding-controller",
            "org.objectweb.fractal.api.control.BindingController", false,
            false, false),
        new BasicInterfaceType("super-controller",
            "org.objectweb.fractal.julia.control.content.SuperControllerNotifier",
            false, false, false),
        new BasicInterfaceType("lifecycle-controller",
            "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",
            false, false, false),
        new BasicInterfaceType("name-controller",
            "org.objectweb.fractal.api.control.NameController", false, false,
            false),
        new BasicInterfaceType("service",
            "org.ow2.petals.microkernel.transport.Transporter", false, false,
            false),
        new BasicInterfaceType("localtransportermonitoring",
            "org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring",
            true, false, false),
        new BasicInterfaceType("transportlistener",
            "org.ow2.petals.microkernel.transport.TransportListener", true,
            false, false) });

    // One variable is reused for each interface: it holds an interceptor for "service" and null
    // for the client interfaces.
    Object interceptor;

    // init interface service
    interceptor = new TransporterInterceptorLCbb8989e2();

    // The interceptor joins the controllers list, and its delegate is the content, so calls
    // through the service interface reach LocalTransporterImpl.
    initContext.controllers.add(interceptor);
    ((Interceptor) interceptor)
        .setFcItfDelegate(content);
    // Callers of "service" get this object, which routes each call into the interceptor built
    // above.
    TransporterFcItf serviceItf = new TransporterFcItf(
        proxyForCompCtrl, "service", new BasicInterfaceType("service",
            "org.ow2.petals.microkernel.transport.Transporter", false, false,
            false), false, interceptor);
    initContext.interfaces.put("service", serviceItf);

    // init interface localtransportermonitoring
    interceptor = null;

    // This client interface is built with a null interceptor, so no interceptor or content
    // delegate sits behind it here.
    LocalTransporterMonitoringFcItf localtransportermonitoringItf = new LocalTransporterMonitoringFcItf(
        proxyForCompCtrl,
        "localtransportermonitoring",
        new BasicInterfaceType(
            "localtransportermonitoring",
            "org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring",
            true, false, false), false, interceptor);
    initContext.interfaces.put("localtransportermonitoring",
        localtransportermonitoringItf);

    // init interface transportlistener
    interceptor = null;

    // Like the monitoring interface, this client interface gets a null interceptor.
    TransportListenerFcItf transportlistenerItf = new TransportListenerFcItf(
        proxyForCompCtrl, "transportlistener", new BasicInterfaceType(
            "transportlistener",
            "org.ow2.petals.microkernel.transport.TransportListener", true,
            false, false), false, interceptor);
    initContext.interfaces.put("transportlistener", transportlistenerItf);

    // end of interfaces initialization
    initFcController(initContext);

    // Callers receive the component proxy, not the LocalTransporterImpl content.
    return proxyForCompCtrl;
  }
}
