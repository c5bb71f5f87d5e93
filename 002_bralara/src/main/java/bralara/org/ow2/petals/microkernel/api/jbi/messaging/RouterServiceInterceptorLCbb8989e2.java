/*
 * Forwards RouterService calls to a delegate, bracketing each with an increment and decrement of
 * the lifecycle controller's invocation counter. The controller comes from initFcController and
 * the target from setFcItfDelegate, and both must be set before routing starts. A RoutingException
 * or unchecked failure from the delegate leaves only after the finally block has restored the
 * count.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.messaging;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;

/**
 * Interceptor of a RouterService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class RouterServiceInterceptorLCbb8989e2 implements RouterService, Interceptor {

  private RouterService impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (RouterService) delegate;
  }

  public Object clone() {
    final RouterServiceInterceptorLCbb8989e2 clone = new RouterServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void removeComponent(org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext componentContext) throws RoutingException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.removeComponent(componentContext);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * This call is counted like any other, so the counter is raised while traffic is being stopped.
   */
  public void stopTraffic() {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.stopTraffic();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The exchange object reaches the delegate as given; a RoutingException leaves after the
   * decrement.
   */
  public void sendInNMR(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange exchange) throws RoutingException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.sendInNMR(exchange);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void addComponent(org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext componentContext) throws RoutingException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.addComponent(componentContext);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The timeout is passed unchanged, and the counter stays raised for the whole wait, until the
   * delegate returns its boolean.
   */
  public boolean waitEndOfPendingExchange(long timeout) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.waitEndOfPendingExchange(timeout);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
