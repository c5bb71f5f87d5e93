/*
 * Each call on the exchange checker runs inside a try/finally that raises the owning component's
 * invocation counter first and lowers it after, whatever the outcome. initFcController must run
 * before any check, because both checks call methods on the lc field it sets. setFcItfDelegate
 * must supply the target before calls arrive. The boolean verdict of the delegate is returned
 * unchanged.
 */
package bralara.org.ow2.petals.microkernel.jbi.messaging.control;

import bralara.LifeCycleControllerNoFracletImpl;
import javax.jbi.messaging.MessageExchange;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient;

/**
 * Interceptor of a ExchangeCheckerClient server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class ExchangeCheckerClientInterceptorLCbb8989e2 implements ExchangeCheckerClient, Interceptor {

  /**
   * Receives every forwarded check. It is set by setFcItfDelegate and is shared with any clone.
   */
  private ExchangeCheckerClient impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException if the object given does not implement
    // ExchangeCheckerClient.
    this.impl = (ExchangeCheckerClient) delegate;
  }

  /**
   * The clone gets the same delegate and controller references, not copies, so calls through
   * either object count against one component.
   */
  public Object clone() {
    final ExchangeCheckerClientInterceptorLCbb8989e2 clone = new ExchangeCheckerClientInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public boolean isExchangeWithProviderOkayForComponent(Location senderLocation, PetalsServiceEndpoint targetServiceEndpoint, MessageExchange exchange) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isExchangeWithProviderOkayForComponent(senderLocation, targetServiceEndpoint, exchange);
    } finally {
      // This sits in finally so the counter drops back even when the check throws; otherwise a
      // failed check would leave the count raised for good.
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isExchangeWithConsumerOkayForComponent(Location senderLocation, PetalsServiceEndpoint targetServiceEndpoint, MessageExchange exchange) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isExchangeWithConsumerOkayForComponent(senderLocation, targetServiceEndpoint, exchange);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
