/*
 * Counts each call to the three JMXService methods on lc for as long as the delegated call runs,
 * balancing increment and decrement with try/finally. lc comes from initFcController and the
 * target from setFcItfDelegate, and both are needed before any call.
 */
package bralara.org.ow2.petals.microkernel.api.communication;

import bralara.LifeCycleControllerNoFracletImpl;
import javax.management.MBeanServer;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.microkernel.api.communication.JMXService;

/**
 * Interceptor of a JMXService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class JMXServiceInterceptorLCbb8989e2 implements JMXService, Interceptor {

  private JMXService impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  /**
   * The cast rejects a delegate of another type. Null is accepted, but each call then throws
   * NullPointerException inside the try, after the increment, and finally still decrements.
   */
  public void setFcItfDelegate(final Object delegate) {
    this.impl = (JMXService) delegate;
  }

  public Object clone() {
    final JMXServiceInterceptorLCbb8989e2 clone = new JMXServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    // The copy shares the original's delegate and controller references.
    return clone;
  }

  public MBeanServer getLocalJMXServer() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The counter drops as soon as the server is handed back, not while the caller goes on using
      // it.
      return this.impl.getLocalJMXServer();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void returnJMXClient(String containerName, org.ow2.petals.jmx.api.api.JMXClient jmxClient) throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Exceptions from the delegate pass through, and the finally block decrements before they
      // reach the caller.
      this.impl.returnJMXClient(containerName, jmxClient);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.jmx.api.api.JMXClient getJMXClient(String containerName) throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getJMXClient(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
