/*
 * Forwards AtomicDeploymentService calls to a delegate, each one bracketed by an increment and
 * decrement of the lifecycle controller's invocation counter. initFcController supplies the
 * controller and setFcItfDelegate the target, and both are needed before the first call. The
 * decrement sits in a finally block, so a PetalsException from the delegate still restores the
 * count before it propagates.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService;

/**
 * Interceptor of a AtomicDeploymentService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class AtomicDeploymentServiceInterceptorLCbb8989e2 implements AtomicDeploymentService, Interceptor {

  private AtomicDeploymentService impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  /**
   * The cast fails with ClassCastException for any object that is not an AtomicDeploymentService.
   */
  public void setFcItfDelegate(final Object delegate) {
    this.impl = (AtomicDeploymentService) delegate;
  }

  public Object clone() {
    final AtomicDeploymentServiceInterceptorLCbb8989e2 clone = new AtomicDeploymentServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * The name string is passed through unchecked; a null reaches the delegate as null.
   */
  public boolean start(java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The boolean is evaluated before the finally block runs, so the counter drops only after
      // the delegate has finished.
      return this.impl.start(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean shutdown(java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.shutdown(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The URL goes to the delegate as given; deployment can take long, and the counter stays raised
   * throughout.
   */
  public boolean deploy(java.net.URL arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.deploy(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean undeploy(java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.undeploy(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean stop(java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.stop(arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
