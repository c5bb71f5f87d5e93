package bralara.org.ow2.petals.microkernel.communication;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.communication.RemoteCheckerClient;

/**
 * Interceptor of a RemoteCheckerClient server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class RemoteCheckerClientInterceptorLCbb8989e2 implements RemoteCheckerClient, Interceptor {

  private RemoteCheckerClient impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (RemoteCheckerClient) delegate;
  }

  public Object clone() {
    final RemoteCheckerClientInterceptorLCbb8989e2 clone = new RemoteCheckerClientInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public boolean ping(String nodeName) throws NullPointerException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.ping(nodeName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
