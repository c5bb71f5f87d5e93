/*
 * Wraps each of the five PetalsAdminInterface methods in the same pattern: increment the counter
 * on lc, call the delegate, then decrement in a finally block. This keeps the pair balanced on
 * both return and exception. initFcController must run before the first call because it is the
 * only place lc is set, and setFcItfDelegate supplies the target.
 */
package bralara.org.ow2.petals.microkernel.api.admin;

import bralara.LifeCycleControllerNoFracletImpl;
import java.util.Properties;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.microkernel.api.admin.PetalsAdminInterface;

/**
 * Interceptor of a PetalsAdminInterface server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class PetalsAdminInterfaceInterceptorLCbb8989e2 implements PetalsAdminInterface, Interceptor {

  private PetalsAdminInterface impl;

  private LifeCycleControllerNoFracletImpl lc;

  /**
   * Obtains the controller from the initialization context; until this runs, lc is null and every
   * business method fails on its first line.
   */
  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (PetalsAdminInterface) delegate;
  }

  /**
   * Built with the constructor and given the same delegate and controller references, so calls
   * made through the copy are counted on the same controller.
   */
  public Object clone() {
    final PetalsAdminInterfaceInterceptorLCbb8989e2 clone = new PetalsAdminInterfaceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public Properties retrieveServerProperties() throws PetalsException {
    // Incremented outside the try, so if this call throws, the finally block is not reached and no
    // unmatched decrement occurs.
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.retrieveServerProperties();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void shutdownContainer() throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // This call stays counted until shutdownContainer on the delegate returns or throws, however
      // long that takes.
      this.impl.shutdownContainer();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean ping() throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The boolean comes straight from the delegate; a PetalsException is rethrown only after the
      // finally block has decremented.
      return this.impl.ping();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void stopContainer() throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.stopContainer();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void setPetalsStopThread(Thread thread) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.setPetalsStopThread(thread);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
