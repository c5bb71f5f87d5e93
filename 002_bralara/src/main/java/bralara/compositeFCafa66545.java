/*
 * Builds Fractal component instances whose type serves three interfaces (router,
 * transportlistener, endpointDirectory) and requires nine client interfaces, acting as a juliac
 * Factory on top of the composite superclass. getFcInstanceType describes only the twelve
 * functional interfaces. newFcInstance(Object) takes an InitializationContext from the superclass,
 * sets its type to one that adds six controller interfaces, registers an external and an internal
 * interface object for each functional interface, then passes the context to initFcController. The
 * no-argument newFcInstance goes through newFcContent, which yields null, so an instance made that
 * way has no content object. The caller receives the Component proxy found under "component" in
 * the context.
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.jndi.client.JNDIServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransportListenerFcItf;
import bralara.org.ow2.petals.microkernel.transport.TransporterFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Serves as the juliac Factory for this composite type. The descriptor methods tell callers there
 * is no content class, and newFcInstance(Object) is where each instance is actually assembled.
 */
public class compositeFCafa66545 extends composite implements Factory {

  /**
   * Returns a new BasicComponentType on every call, listing the twelve functional interfaces in a
   * fixed order. Each BasicInterfaceType takes a name, a Java signature, a client flag, an
   * optional flag and a collection flag. router, transportlistener and endpointDirectory have the
   * client flag false, so the component serves them; the other nine have it true and are required
   * from other components. None is optional or a collection, so each client interface is mandatory
   * and single. This list must stay in step with the functional part of ic.type in
   * newFcInstance(Object).
   */
  public  Type getFcInstanceType() {
      try {
          // transporter-local and transporter-tcp share the same Transporter signature and differ
          // only by name, so they are two independent client interfaces that can be bound to
          // different transporters.
          return new BasicComponentType(
                  new InterfaceType[] {
                          new BasicInterfaceType(
                                  "router",
                                  "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
                                  false,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "transportlistener",
                                  "org.ow2.petals.microkernel.transport.TransportListener",
                                  false,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "endpointDirectory",
                                  "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
                                  false,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "configuration",
                                  "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
                                  true,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "admin",
                                  "org.ow2.petals.microkernel.api.jbi.management.AdminService",
                                  true,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "topology",
                                  "org.ow2.petals.microkernel.api.communication.topology.TopologyService",
                                  true,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "jndi",
                                  "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService",
                                  true,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "jmx",
                                  "org.ow2.petals.microkernel.api.communication.JMXService",
                                  true,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "transporter-local",
                                  "org.ow2.petals.microkernel.transport.Transporter",
                                  true,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "transporter-tcp",
                                  "org.ow2.petals.microkernel.transport.Transporter",
                                  true,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "sharedArea",
                                  "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService",
                                  true,
                                  false,
                                  false),
                          new BasicInterfaceType(
                                  "container",
                                  "org.ow2.petals.microkernel.api.container.ContainerService",
                                  true,
                                  false,
                                  false)
                  });
      } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
          // BasicComponentType's constructor declares InstantiationException, which this method's
          // signature cannot throw, so the checked exception is passed to the unchecked juliac
          // RuntimeException instead.
          throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
      }
  }

  /**
   * The same string "composite" is also stored under "/controllerDesc" in newFcInstance(Object),
   * so both places must change together.
   */
  public  Object getFcControllerDesc() {
      return "composite";
  }

  /**
   * A null content descriptor means there is no content class to instantiate, which matches
   * newFcContent returning null.
   */
  public  Object getFcContentDesc() {
      return null;
  }

  /**
   * Always returns null, so a component built through newFcInstance() carries no content object.
   * That null then reaches the context and becomes the target of the three server interfaces.
   */
  public  Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
                  return null;
  }

  /**
   * Creates the content first and then delegates, so every instance built this way has null
   * content.
   */
  public  Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
      Object content = newFcContent();
      Component instance = newFcInstance(content);
      return instance;
  }

  /**
   * Assembles one component instance, and the order of its steps matters. The context must exist
   * before anything is stored in it. The proxy can only be read once newFcInitializationContext
   * has placed it under "component". ic.type and every interface object must be in place before
   * initFcController(ic) runs. content may be any object, including null; it becomes the target of
   * the three server interfaces only.
   */
  public  Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
      // The returned context must already provide the interfaces and internalInterfaces maps and a
      // "component" entry, since every following step reads or writes them.
      InitializationContext ic = newFcInitializationContext(content);
          // No functional interface name below starts with a slash, so these two entries cannot
          // clash with them even though they share the interfaces map.
          ic.interfaces.put("/content", content);
          ic.interfaces.put("/controllerDesc", "composite");
      ic.content = content;
          // The proxy is read before any functional interface is built because each interface
          // object receives it as its first argument, and it is also the value returned. If
          // nothing was stored under "component", this is null, and every interface object gets a
          // null first argument.
          Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
      // Overwrites ic.type with eighteen interfaces: six controller interfaces, all served by the
      // component, followed by the same twelve functional interfaces as getFcInstanceType, with
      // identical names, signatures and flags. The functional part must match getFcInstanceType
      // entry for entry, or instances would not carry the type this factory reports.
      ic.type = new BasicComponentType(new InterfaceType[] {
                                  new BasicInterfaceType(
                                          "component",
                                          "org.objectweb.fractal.api.Component",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "binding-controller",
                                          "org.objectweb.fractal.api.control.BindingController",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "content-controller",
                                          "org.objectweb.fractal.api.control.ContentController",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "super-controller",
                                          "org.objectweb.fractal.julia.control.content.SuperControllerNotifier",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "lifecycle-controller",
                                          "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "name-controller",
                                          "org.objectweb.fractal.api.control.NameController",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "router",
                                          "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "transportlistener",
                                          "org.ow2.petals.microkernel.transport.TransportListener",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "endpointDirectory",
                                          "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
                                          false,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "configuration",
                                          "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
                                          true,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "admin",
                                          "org.ow2.petals.microkernel.api.jbi.management.AdminService",
                                          true,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "topology",
                                          "org.ow2.petals.microkernel.api.communication.topology.TopologyService",
                                          true,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "jndi",
                                          "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService",
                                          true,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "jmx",
                                          "org.ow2.petals.microkernel.api.communication.JMXService",
                                          true,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "transporter-local",
                                          "org.ow2.petals.microkernel.transport.Transporter",
                                          true,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "transporter-tcp",
                                          "org.ow2.petals.microkernel.transport.Transporter",
                                          true,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "sharedArea",
                                          "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService",
                                          true,
                                          false,
                                          false),
                                  new BasicInterfaceType(
                                          "container",
                                          "org.ow2.petals.microkernel.api.container.ContainerService",
                                          true,
                                          false,
                                          false)
                      });
      // intercept is the target passed as last argument to each interface object. For the three
      // server interfaces it is the content, so after newFcInstance() the target is null. Before
      // each of the nine client interfaces it is set to null.
      Object intercept = content;
              // Each functional interface gets two objects under the same name. The external one
              // uses the declared type and false as fourth argument. The internal one flips the
              // client flag, so this server interface becomes a client on the inside, and it
              // passes true. This matches the Fractal rule that a composite's internal interface
              // is the complement of its external one, so a sub-component serving router can be
              // bound to the inner side.
              RouterServiceFcItf routerItf = new RouterServiceFcItf(
                      proxyForCompCtrl,
                      "router",
                      new BasicInterfaceType(
                              "router",
                              "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
                              false,
                              false,
                              false),
                      false,
                      intercept);
              // ic.interfaces holds the externally visible objects, keyed by the exact names used
              // in ic.type.
              ic.interfaces.put("router", routerItf);
              RouterServiceFcItf routerInternalItf = new RouterServiceFcItf(
                      proxyForCompCtrl,
                      "router",
                      new BasicInterfaceType(
                              "router",
                              "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
                              true,
                              false,
                              false),
                      true,
                      intercept);
              // internalInterfaces is a separate map, so the same key "router" holds the inner
              // object without overwriting the external one.
              ic.internalInterfaces.put("router", routerInternalItf);
          // Set back to content before each server block even though nothing in between changes
          // it, so each block's target does not depend on the block before it.
          intercept = content;
              TransportListenerFcItf transportListenerItf = new TransportListenerFcItf(
                      proxyForCompCtrl,
                      "transportlistener",
                      new BasicInterfaceType(
                              "transportlistener",
                              "org.ow2.petals.microkernel.transport.TransportListener",
                              false,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("transportlistener", transportListenerItf);
              TransportListenerFcItf transportListenerInternalItf = new TransportListenerFcItf(
                      proxyForCompCtrl,
                      "transportlistener",
                      new BasicInterfaceType(
                              "transportlistener",
                              "org.ow2.petals.microkernel.transport.TransportListener",
                              true,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("transportlistener", transportListenerInternalItf);
          intercept = content;
              // endpointDirectory is the last server interface: like router and transportlistener,
              // its external object is server-typed and its internal one is client-typed.
              EndpointDirectoryServiceFcItf endpointDirectoryItf = new EndpointDirectoryServiceFcItf(
                      proxyForCompCtrl,
                      "endpointDirectory",
                      new BasicInterfaceType(
                              "endpointDirectory",
                              "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
                              false,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("endpointDirectory", endpointDirectoryItf);
              EndpointDirectoryServiceFcItf endpointDirectoryInternalItf = new EndpointDirectoryServiceFcItf(
                      proxyForCompCtrl,
                      "endpointDirectory",
                      new BasicInterfaceType(
                              "endpointDirectory",
                              "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
                              true,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("endpointDirectory", endpointDirectoryInternalItf);
          // The remaining nine interfaces are client interfaces, so none of them is given the
          // content as target.
          intercept = null;
              // For client interfaces the flags swap relative to the server blocks. The external
              // configuration object carries the client flag true, while the internal one carries
              // false. That makes it a server interface on the inside, to which a sub-component's
              // client interface can be bound.
              ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(
                      proxyForCompCtrl,
                      "configuration",
                      new BasicInterfaceType(
                              "configuration",
                              "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("configuration", configurationItf);
              ConfigurationServiceFcItf configurationInternalItf = new ConfigurationServiceFcItf(
                      proxyForCompCtrl,
                      "configuration",
                      new BasicInterfaceType(
                              "configuration",
                              "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("configuration", configurationInternalItf);
          intercept = null;
              // admin follows the same client pattern: external client type, internal server type,
              // null target, and true as fourth argument only for the internal object.
              AdminServiceFcItf adminItf = new AdminServiceFcItf(
                      proxyForCompCtrl,
                      "admin",
                      new BasicInterfaceType(
                              "admin",
                              "org.ow2.petals.microkernel.api.jbi.management.AdminService",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("admin", adminItf);
              AdminServiceFcItf adminInternalItf = new AdminServiceFcItf(
                      proxyForCompCtrl,
                      "admin",
                      new BasicInterfaceType(
                              "admin",
                              "org.ow2.petals.microkernel.api.jbi.management.AdminService",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("admin", adminInternalItf);
          intercept = null;
              TopologyServiceFcItf topologyItf = new TopologyServiceFcItf(
                      proxyForCompCtrl,
                      "topology",
                      new BasicInterfaceType(
                              "topology",
                              "org.ow2.petals.microkernel.api.communication.topology.TopologyService",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("topology", topologyItf);
              TopologyServiceFcItf topologyInternalItf = new TopologyServiceFcItf(
                      proxyForCompCtrl,
                      "topology",
                      new BasicInterfaceType(
                              "topology",
                              "org.ow2.petals.microkernel.api.communication.topology.TopologyService",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("topology", topologyInternalItf);
          intercept = null;
              JNDIServiceFcItf jndiItf = new JNDIServiceFcItf(
                      proxyForCompCtrl,
                      "jndi",
                      new BasicInterfaceType(
                              "jndi",
                              "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("jndi", jndiItf);
              JNDIServiceFcItf jndiInternalItf = new JNDIServiceFcItf(
                      proxyForCompCtrl,
                      "jndi",
                      new BasicInterfaceType(
                              "jndi",
                              "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("jndi", jndiInternalItf);
          intercept = null;
              JMXServiceFcItf jmxItf = new JMXServiceFcItf(
                      proxyForCompCtrl,
                      "jmx",
                      new BasicInterfaceType(
                              "jmx",
                              "org.ow2.petals.microkernel.api.communication.JMXService",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("jmx", jmxItf);
              JMXServiceFcItf jmxInternalItf = new JMXServiceFcItf(
                      proxyForCompCtrl,
                      "jmx",
                      new BasicInterfaceType(
                              "jmx",
                              "org.ow2.petals.microkernel.api.communication.JMXService",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("jmx", jmxInternalItf);
          intercept = null;
              // transporter-local and transporter-tcp build separate TransporterFcItf objects of
              // one class and signature; only the key tells them apart. Each key in both maps must
              // be spelled exactly as in ic.type, hyphen included, or a lookup by that name finds
              // nothing.
              TransporterFcItf transporterLocalItf = new TransporterFcItf(
                      proxyForCompCtrl,
                      "transporter-local",
                      new BasicInterfaceType(
                              "transporter-local",
                              "org.ow2.petals.microkernel.transport.Transporter",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("transporter-local", transporterLocalItf);
              TransporterFcItf transporterLocalInternalItf = new TransporterFcItf(
                      proxyForCompCtrl,
                      "transporter-local",
                      new BasicInterfaceType(
                              "transporter-local",
                              "org.ow2.petals.microkernel.transport.Transporter",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("transporter-local", transporterLocalInternalItf);
          intercept = null;
              // These objects are distinct from those of transporter-local, so the two Transporter
              // interfaces share no interface object here.
              TransporterFcItf transporterTcpItf = new TransporterFcItf(
                      proxyForCompCtrl,
                      "transporter-tcp",
                      new BasicInterfaceType(
                              "transporter-tcp",
                              "org.ow2.petals.microkernel.transport.Transporter",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("transporter-tcp", transporterTcpItf);
              TransporterFcItf transporterTcpInternalItf = new TransporterFcItf(
                      proxyForCompCtrl,
                      "transporter-tcp",
                      new BasicInterfaceType(
                              "transporter-tcp",
                              "org.ow2.petals.microkernel.transport.Transporter",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("transporter-tcp", transporterTcpInternalItf);
          intercept = null;
              // Keys are compared as exact strings, so the mixed-case "sharedArea" must match the
              // type entry letter for letter in both maps.
              SharedAreaServiceFcItf sharedAreaItf = new SharedAreaServiceFcItf(
                      proxyForCompCtrl,
                      "sharedArea",
                      new BasicInterfaceType(
                              "sharedArea",
                              "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("sharedArea", sharedAreaItf);
              SharedAreaServiceFcItf sharedAreaInternalItf = new SharedAreaServiceFcItf(
                      proxyForCompCtrl,
                      "sharedArea",
                      new BasicInterfaceType(
                              "sharedArea",
                              "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("sharedArea", sharedAreaInternalItf);
          intercept = null;
              // container is the last client interface. After this block, each of the two maps has
              // gained twelve functional entries besides whatever the superclass placed there.
              ContainerServiceFcItf containerItf = new ContainerServiceFcItf(
                      proxyForCompCtrl,
                      "container",
                      new BasicInterfaceType(
                              "container",
                              "org.ow2.petals.microkernel.api.container.ContainerService",
                              true,
                              false,
                              false),
                      false,
                      intercept);
              ic.interfaces.put("container", containerItf);
              ContainerServiceFcItf containerInternalItf = new ContainerServiceFcItf(
                      proxyForCompCtrl,
                      "container",
                      new BasicInterfaceType(
                              "container",
                              "org.ow2.petals.microkernel.api.container.ContainerService",
                              false,
                              false,
                              false),
                      true,
                      intercept);
              ic.internalInterfaces.put("container", containerInternalItf);
      // initFcController receives the fully filled context. Calling it earlier would hand the
      // controllers a context that lacks the eighteen-entry type or some of the interface objects.
      initFcController(ic);
      // Returns the proxy taken from the context rather than a new object, so the caller holds the
      // same component reference that every interface object was built with.
      return proxyForCompCtrl;
  }

}
