package bralara.org.ow2.petals.microkernel.transport.platform.nio.server;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver;

/**
 * Interceptor of a NioReceiver server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class NioReceiverInterceptorLCbb8989e2 implements NioReceiver, Interceptor {

  private NioReceiver impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (NioReceiver) delegate;
  }

  public Object clone() {
    final NioReceiverInterceptorLCbb8989e2 clone = new NioReceiverInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void onMessage(Object message) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onMessage(message);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
