package bralara.org.objectweb.fractal.jmx.agent;

import bralara.LifeCycleControllerNoFracletImpl;
import javax.management.JMException;
import org.objectweb.fractal.jmx.agent.Admin;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;

/**
 * Interceptor of a Admin server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class AdminInterceptorLCbb8989e2 implements Admin, Interceptor {

  private Admin impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (Admin) delegate;
  }

  public Object clone() {
    final AdminInterceptorLCbb8989e2 clone = new AdminInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void expose() throws JMException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.expose();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
