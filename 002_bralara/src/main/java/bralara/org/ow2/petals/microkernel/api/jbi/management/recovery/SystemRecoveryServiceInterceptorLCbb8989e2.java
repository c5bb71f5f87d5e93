/*
 * Forwards the single recovery call to a SystemRecoveryService delegate and keeps the lifecycle
 * controller's invocation counter raised while it runs. initFcController and setFcItfDelegate must
 * both have run before recoverAllEntities is called.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management.recovery;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.jbi.management.ManagementException;
import org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService;

/**
 * Interceptor of a SystemRecoveryService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class SystemRecoveryServiceInterceptorLCbb8989e2 implements SystemRecoveryService, Interceptor {

  /**
   * Receives the recovery call; null until setFcItfDelegate runs.
   */
  private SystemRecoveryService impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (SystemRecoveryService) delegate;
  }

  public Object clone() {
    final SystemRecoveryServiceInterceptorLCbb8989e2 clone = new SystemRecoveryServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * A ManagementException from the delegate propagates unchanged after the finally block lowers
   * the counter.
   */
  public void recoverAllEntities() throws ManagementException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The whole recovery runs while the counter is raised, so it counts as one call in progress
      // until it ends.
      this.impl.recoverAllEntities();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
