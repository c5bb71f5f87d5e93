/*
 * Brackets every ComponentLifeCycle call, including start, stop and shutDown, with the lifecycle
 * controller's invocation counter before handing it to the delegate. The controller comes from
 * initFcController and the delegate from setFcItfDelegate, and both must be set before the first
 * call.
 */
package bralara.org.ow2.petals.microkernel.api.container;


import bralara.LifeCycleControllerNoFracletImpl;
import javax.jbi.JBIException;
import javax.management.ObjectName;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;

/**
 * Interceptor of a ComponentLifeCycle server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class ComponentLifeCycleInterceptorLCbb8989e2 implements ComponentLifeCycle, Interceptor {

  private ComponentLifeCycle impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (ComponentLifeCycle) delegate;
  }

  /**
   * Shares the delegate and controller with the clone rather than copying them, so both objects
   * count on the same controller.
   */
  public Object clone() {
    final ComponentLifeCycleInterceptorLCbb8989e2 clone = new ComponentLifeCycleInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void shutDown() throws JBIException {
    // The counter is raised before the try, so a failure while raising it skips the matching
    // decrement.
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.shutDown();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void start() throws JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      // A JBIException from start propagates after the counter is lowered. The interceptor keeps
      // no state of its own about whether start succeeded.
      this.impl.start();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public String getCurrentState() {
    this.lc.incrementFcInvocationCounter();
    try {
      // This read-only query is counted in the same way as the calls that change state.
      return this.impl.getCurrentState();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ObjectName getExtensionMBeanName() throws JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getExtensionMBeanName();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void stop() throws JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.stop();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
