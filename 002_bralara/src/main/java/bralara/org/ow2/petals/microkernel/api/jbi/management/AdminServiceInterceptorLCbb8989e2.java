/*
 * Forwards AdminService calls to a delegate, raising the lifecycle controller's invocation counter
 * before each call and lowering it afterwards. The controller comes from initFcController and the
 * target from setFcItfDelegate; both must be set before any business method runs, or the first
 * dereference fails. Every forwarding method follows the same shape: increment, then a try that
 * calls the same-named delegate method, then a finally that decrements. Because of this, each call
 * leaves the count where it found it, including when the delegate throws a JBIException or an
 * unchecked exception. Results and arguments pass through untouched.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;

/**
 * Interceptor of a AdminService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class AdminServiceInterceptorLCbb8989e2 implements AdminService, Interceptor {

  /**
   * Receives every call; assigned only through setFcItfDelegate.
   */
  private AdminService impl;

  /**
   * Set by initFcController and copied by reference into clones, so all copies share one counter.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  /**
   * The cast throws ClassCastException when the object given is not an AdminService, leaving the
   * previous delegate in place.
   */
  public void setFcItfDelegate(final Object delegate) {
    this.impl = (AdminService) delegate;
  }

  /**
   * Copies both references without calling super.clone; the new interceptor needs no
   * initFcController call of its own.
   */
  public Object clone() {
    final AdminServiceInterceptorLCbb8989e2 clone = new AdminServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public boolean isExchangeWithProviderOkayForComponent(java.lang.String arg1, javax.jbi.servicedesc.ServiceEndpoint arg2, javax.jbi.messaging.MessageExchange arg3) throws javax.jbi.JBIException {
    // Incremented before entering the try, so a failure here never triggers an unmatched
    // decrement.
    this.lc.incrementFcInvocationCounter();
    try {
      // The three arguments reach the delegate in the same order; a JBIException it throws leaves
      // through the finally block.
      return this.impl.isExchangeWithProviderOkayForComponent(arg1, arg2, arg3);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public String getSystemInfo() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSystemInfo();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isExchangeWithConsumerOkayForComponent(java.lang.String arg1, javax.jbi.servicedesc.ServiceEndpoint arg2, javax.jbi.messaging.MessageExchange arg3) throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isExchangeWithConsumerOkayForComponent(arg1, arg2, arg3);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isEngine(java.lang.String arg1) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isEngine(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The MBeanNames object returned is the delegate's own; no wrapping happens here.
   */
  public javax.jbi.management.MBeanNames getMBeanNames() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getMBeanNames();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName getComponentByName(java.lang.String arg1) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentByName(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isBinding(java.lang.String arg1) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isBinding(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Calls that only read a value are counted too, so they hold the counter raised for their full
   * duration like the mutating ones.
   */
  public javax.management.MBeanServer getMBeanServer() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getMBeanServer();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName[] getSystemServices() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSystemServices();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName[] getEngineComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getEngineComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName getSystemService(java.lang.String arg1) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSystemService(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName[] getBindingComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getBindingComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
