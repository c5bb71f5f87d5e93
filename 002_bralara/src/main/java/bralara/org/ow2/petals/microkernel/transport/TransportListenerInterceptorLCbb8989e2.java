/*
 * Exchange notifications go to a delegate listener. Each one is counted as a call in progress on
 * the owning component's lifecycle controller while the delegate handles it. initFcController and
 * setFcItfDelegate must both have run before the first notification.
 */
package bralara.org.ow2.petals.microkernel.transport;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.TransportException;
import org.ow2.petals.microkernel.transport.TransportListener;

/**
 * Interceptor of a TransportListener server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class TransportListenerInterceptorLCbb8989e2 implements TransportListener, Interceptor {

  private TransportListener impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException if the delegate is not a TransportListener.
    this.impl = (TransportListener) delegate;
  }

  /**
   * The clone reuses this delegate and controller rather than copying them.
   */
  public Object clone() {
    final TransportListenerInterceptorLCbb8989e2 clone = new TransportListenerInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void exchangeSent(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.exchangeSent(arg0);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void onExchange(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0) throws org.ow2.petals.microkernel.transport.TransportException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onExchange(arg0);
    } finally {
      // A TransportException from onExchange still passes through this finally, so the count is
      // lowered before the exception reaches the caller.
      this.lc.decrementFcInvocationCounter();
    }
  }
}
