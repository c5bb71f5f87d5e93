/*
 * Applies one bracket to each of its sixteen service methods. The bracket raises the invocation
 * counter on lc, calls the same method on impl with the same arguments, and lowers the counter in
 * finally, so the count is back to its prior value once the method ends by return or exception.
 * Before any call, initFcController must set lc and setFcItfDelegate must set impl; clone passes
 * both references on to the copy.
 */
package bralara.org.ow2.petals.microkernel.api.communication.sharedarea;

import bralara.LifeCycleControllerNoFracletImpl;
import com.google.common.base.Optional;
import java.util.Collection;
import java.util.Properties;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.communication.sharedarea.exception.SharedAreaException;
import org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;
import org.w3c.dom.Document;

/**
 * Interceptor of a SharedAreaService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class SharedAreaServiceInterceptorLCbb8989e2 implements SharedAreaService, Interceptor {

  /**
   * Delegate for every method; it stays null until setFcItfDelegate is called. In that case each
   * method throws NullPointerException inside the try, after the increment, and finally still
   * decrements.
   */
  private SharedAreaService impl;

  /**
   * Set only by initFcController, and used on the first line of every service method.
   */
  private LifeCycleControllerNoFracletImpl lc;

  /**
   * Until this is called, lc is null and each service method throws before the delegate is
   * touched.
   */
  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // Anything that is not a SharedAreaService fails the cast with ClassCastException.
    this.impl = (SharedAreaService) delegate;
  }

  public Object clone() {
    // Made with the constructor and given the original's delegate and controller, so both
    // instances count on the same controller.
    final SharedAreaServiceInterceptorLCbb8989e2 clone = new SharedAreaServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public String getDescription(QName serviceName,String endpointName) throws SharedAreaException {
    // Raising the count before the try means a failure here skips finally, so no decrement without
    // a matching increment can occur.
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getDescription(serviceName, endpointName);
    } finally {
      // Example: with no other calls running, the count goes from 0 to 1 around the delegate and
      // back to 0 here, on success or on SharedAreaException.
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The endpoint-based overload; the delegate's Optional is returned without inspection.
   */
  public Optional<Document> getDescription(ServiceEndpoint endpoint) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getDescription(endpoint);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * No checked exception is declared, but the call is still bracketed.
   */
  public String getImplementationName() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getImplementationName();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public PetalsServiceEndpoint getEndpoint(QName serviceName,String endpointName,PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The endpointType argument is forwarded as received; whether a match is found is the
      // delegate's result.
      return this.impl.getEndpoint(serviceName, endpointName, endpointType);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Collection<SavedEndpoint> leaveTopology() throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The returned collection comes straight from the delegate; the count covers only the call
      // itself, not later use of the result.
      return this.impl.leaveTopology();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Document getTopologyPartConfiguration(Properties topologyPartConf) throws MutableImplException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Its checked exception is MutableImplException; finally still runs before it reaches the
      // caller.
      return this.impl.getTopologyPartConfiguration(topologyPartConf);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Collection<PetalsServiceEndpoint> getEndpoints(PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getEndpoints(endpointType);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Collection<PetalsServiceEndpoint> getEndpointsForService(QName serviceName,PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getEndpointsForService(serviceName, endpointType);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void restoreEndpoints(Collection<SavedEndpoint> localEndpoints) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      // localEndpoints is handed on as the same collection reference.
      this.impl.restoreEndpoints(localEndpoints);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Collection<PetalsServiceEndpoint> getEndpointsForInterface(QName interfaceQName,PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getEndpointsForInterface(interfaceQName, endpointType);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public PetalsServiceEndpoint registerInternalEndpoint(String componentName,QName serviceName,QName[] interfaces,String endpointName,Document description) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      // interfaces and description are passed by reference, so changes the delegate makes to them
      // are visible to the caller.
      return this.impl.registerInternalEndpoint(componentName, serviceName, interfaces, endpointName, description);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public PetalsServiceEndpoint registerExternalEndpoint(ServiceEndpoint serviceEndpoint,String remoteComponentName) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.registerExternalEndpoint(serviceEndpoint, remoteComponentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void joinTopology(boolean createTopology) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.joinTopology(createTopology);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public PetalsServiceEndpoint deregisterEndpoint(QName serviceName,String endpointName,String componentName,PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The endpoint the delegate returns, possibly null, is returned unchanged.
      return this.impl.deregisterEndpoint(serviceName, endpointName, componentName, endpointType);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Properties getConfiguration(String containerName) throws MutableImplException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Like getTopologyPartConfiguration, this declares MutableImplException, and finally lowers
      // the count before it propagates.
      return this.impl.getConfiguration(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public String getImplementationVersion() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getImplementationVersion();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
