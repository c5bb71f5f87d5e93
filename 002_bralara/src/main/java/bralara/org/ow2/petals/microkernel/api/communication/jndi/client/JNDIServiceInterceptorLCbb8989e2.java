/*
 * Forwards getInitialContext and getUsersContext to the delegate. Each call is bracketed by an
 * increment and a finally-guarded decrement on the controller taken from the initialization
 * context.
 */
package bralara.org.ow2.petals.microkernel.api.communication.jndi.client;

import bralara.LifeCycleControllerNoFracletImpl;
import javax.naming.NamingException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService;

/**
 * Interceptor of a JNDIService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class JNDIServiceInterceptorLCbb8989e2 implements JNDIService, Interceptor {

  private JNDIService impl;

  private LifeCycleControllerNoFracletImpl lc;

  /**
   * Must run before either method is called, because lc is assigned only here.
   */
  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (JNDIService) delegate;
  }

  public Object clone() {
    // The copy shares the delegate and controller with the original instead of copying them.
    final JNDIServiceInterceptorLCbb8989e2 clone = new JNDIServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public javax.naming.InitialContext getInitialContext() throws NamingException {
    this.lc.incrementFcInvocationCounter();
    try {
      // A NamingException from the delegate still passes through the finally block, so the counter
      // returns to its earlier value.
      return this.impl.getInitialContext();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.naming.Context getUsersContext() throws NamingException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getUsersContext();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
