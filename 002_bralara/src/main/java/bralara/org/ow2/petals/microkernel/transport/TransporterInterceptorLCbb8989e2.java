/*
 * Each send goes to a delegate transporter, counted on the owning component's lifecycle controller
 * from start to end. initFcController must set the controller and setFcItfDelegate the target
 * before the first send.
 */
package bralara.org.ow2.petals.microkernel.transport;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.TransportException;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;

/**
 * Interceptor of a Transporter server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class TransporterInterceptorLCbb8989e2 implements Transporter, Interceptor {

  private Transporter impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException if the delegate does not implement Transporter.
    this.impl = (Transporter) delegate;
  }

  /**
   * The clone shares delegate and controller, so sends through either one are counted together.
   */
  public Object clone() {
    final TransporterInterceptorLCbb8989e2 clone = new TransporterInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void send(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0, org.ow2.petals.microkernel.transport.util.TransportSendContext arg1) throws org.ow2.petals.microkernel.transport.TransportException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.send(arg0, arg1);
    } finally {
      // This decrement runs whether send returns or throws TransportException, which keeps the
      // counter balanced.
      this.lc.decrementFcInvocationCounter();
    }
  }
}
