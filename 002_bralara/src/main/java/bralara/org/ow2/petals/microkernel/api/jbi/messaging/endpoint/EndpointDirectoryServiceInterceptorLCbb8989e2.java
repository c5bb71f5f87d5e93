/*
 * Wraps every EndpointDirectoryService operation, including endpoint activation and deactivation,
 * external endpoint registration, connection registration and the endpoint and description
 * lookups, so that the lifecycle controller sees each one start and end. The framework has to call
 * initFcController to obtain the controller and setFcItfDelegate to attach the target before any
 * business method runs. The two fields set there are the only state, and clone copies both
 * references. Each business method raises the controller's invocation counter, passes its
 * arguments on unchanged, and lowers the counter in a finally block.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;

/**
 * Interceptor of a EndpointDirectoryService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class EndpointDirectoryServiceInterceptorLCbb8989e2 implements EndpointDirectoryService, Interceptor {

  /**
   * Target that receives each forwarded call; it is null until setFcItfDelegate runs, and any
   * clone shares the same reference.
   */
  private EndpointDirectoryService impl;

  /**
   * Controller whose invocation counter brackets each call; it is null until initFcController
   * runs, so a business method called earlier throws NullPointerException at the increment, before
   * the try block, and the counter is never touched.
   */
  private LifeCycleControllerNoFracletImpl lc;

  /**
   * Obtains the controller from the initialization context through the static of helper; this must
   * happen before any business method is called.
   */
  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  /**
   * Returns the current target, or null if none has been set yet.
   */
  public Object getFcItfDelegate() {
    return this.impl;
  }

  /**
   * The cast runs before the assignment, so a delegate that is not an EndpointDirectoryService
   * throws ClassCastException and the previous target stays in place; null passes the cast and is
   * stored, and every later call then fails inside the try block, where the finally still lowers
   * the counter.
   */
  public void setFcItfDelegate(final Object delegate) {
    this.impl = (EndpointDirectoryService) delegate;
  }

  /**
   * Builds a new interceptor that points at the same target and controller objects rather than
   * copies of them, so calls through the clone and the original adjust the same counter.
   */
  public Object clone() {
    final EndpointDirectoryServiceInterceptorLCbb8989e2 clone = new EndpointDirectoryServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public PetalsServiceEndpoint activateEndpoint(javax.xml.namespace.QName serviceName, java.lang.String endpointName, javax.xml.namespace.QName[] interfaces, org.w3c.dom.Document description, java.lang.String componentName) throws EndpointDirectoryException {
    // The counter is raised before the try, so the finally block only lowers a count that this
    // call actually raised.
    this.lc.incrementFcInvocationCounter();
    try {
      // The delegate's result is returned unchanged; a null result or an
      // EndpointDirectoryException goes straight back to the caller.
      return this.impl.activateEndpoint(serviceName, endpointName, interfaces, description, componentName);
    } finally {
      // Runs on a normal return and on any exception, so the count stays balanced; two overlapping
      // activations give two increments followed by two decrements, even if one of them fails.
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void deactivateEndpoint(java.lang.String componentName, javax.xml.namespace.QName serviceName, java.lang.String endpointName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Void operation: only the bracketing matters here, and an EndpointDirectoryException from
      // the delegate still passes through the finally block before it reaches the caller.
      this.impl.deactivateEndpoint(componentName, serviceName, endpointName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllExternalEndpoints() {
    this.lc.incrementFcInvocationCounter();
    try {
      // Declares no checked exception, but a runtime exception from the delegate still runs the
      // finally block; the list of maps is whatever object the delegate returns.
      return this.impl.getAllExternalEndpoints();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getEndpoints() throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getEndpoints();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.w3c.dom.Document getDescription(javax.jbi.servicedesc.ServiceEndpoint endpoint) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Overload that takes a ServiceEndpoint and returns a DOM Document; the overload further
      // down, keyed by service and endpoint name strings, returns the description as a String
      // instead.
      return this.impl.getDescription(endpoint);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void deregisterExternalEndpoint(javax.jbi.servicedesc.ServiceEndpoint endpoint, java.lang.String componentName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.deregisterExternalEndpoint(endpoint, componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void registerConnection(javax.xml.namespace.QName consumerService, javax.xml.namespace.QName providerService, java.lang.String interfaceName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Three-argument overload keyed by interface name; Java overload resolution sends it to the
      // delegate's matching three-argument method.
      this.impl.registerConnection(consumerService, providerService, interfaceName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void registerConnection(javax.xml.namespace.QName consumerService, java.lang.String consumerEndpoint, javax.xml.namespace.QName providerService, java.lang.String providerEndpoint) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Endpoint-level overload that names both the consumer and provider endpoints, forwarded to
      // the delegate's four-argument method.
      this.impl.registerConnection(consumerService, consumerEndpoint, providerService, providerEndpoint);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllInternalEndpoints() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getAllInternalEndpoints();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpointsForInterface(javax.xml.namespace.QName interfaceName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInternalEndpointsForInterface(interfaceName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpointsForService(javax.xml.namespace.QName serviceName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getExternalEndpointsForService(serviceName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.jbi.servicedesc.ServiceEndpoint resolveEndpointReference(org.w3c.dom.DocumentFragment epr) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.resolveEndpointReference(epr);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpointsForInterface(javax.xml.namespace.QName interfaceName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getExternalEndpointsForInterface(interfaceName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpoints() throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInternalEndpoints();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint getInternalEndpoint(javax.xml.namespace.QName serviceName, java.lang.String endpointName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInternalEndpoint(serviceName, endpointName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Map.Entry<javax.xml.namespace.QName,java.lang.String> getConnectionProvider(javax.xml.namespace.QName service, java.lang.String endpointName, javax.xml.namespace.QName interfaceName) {
    this.lc.incrementFcInvocationCounter();
    try {
      // Has no throws clause, yet any runtime exception from the delegate still lowers the counter
      // before it propagates.
      return this.impl.getConnectionProvider(service, endpointName, interfaceName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllEndpoints() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getAllEndpoints();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String getDescription(java.lang.String serviceName, java.lang.String endpointName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      // String-keyed overload of getDescription; its String result is returned exactly as the
      // delegate produced it.
      return this.impl.getDescription(serviceName, endpointName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint getExternalEndpoint(javax.xml.namespace.QName serviceName, java.lang.String endpointName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getExternalEndpoint(serviceName, endpointName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void deregisterConnection(javax.xml.namespace.QName consumerService, java.lang.String consumerEndpoint, javax.xml.namespace.QName providerService, java.lang.String providerEndpoint) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Four-argument removal counterpart of the endpoint-level registerConnection, sent to the
      // delegate overload with the same parameter types.
      this.impl.deregisterConnection(consumerService, consumerEndpoint, providerService, providerEndpoint);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void deregisterConnection(javax.xml.namespace.QName consumerService, javax.xml.namespace.QName providerService, java.lang.String interfaceName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Interface-name form of the removal, sent to the delegate's three-argument overload.
      this.impl.deregisterConnection(consumerService, providerService, interfaceName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpointsForService(javax.xml.namespace.QName serviceName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInternalEndpointsForService(serviceName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpoints() throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getExternalEndpoints();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void registerExternalEndpoint(javax.jbi.servicedesc.ServiceEndpoint endpoint, java.lang.String componentName) throws EndpointDirectoryException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Registration is bracketed like every other call, so a failure here leaves no increment
      // behind.
      this.impl.registerExternalEndpoint(endpoint, componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
