/*
 * Routes registration, listing and deregistration of installation extensions to the
 * InstallationExtensionsManager target, bracketing each call with the lifecycle controller's
 * invocation counter. initFcController and setFcItfDelegate must both run first, since the three
 * operations need both fields. A clone shares the target and controller with the instance it came
 * from.
 */
package bralara.org.ow2.petals.microkernel.extension;

import bralara.LifeCycleControllerNoFracletImpl;
import java.util.List;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;

/**
 * Interceptor of a InstallationExtensionsManager server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class InstallationExtensionsManagerInterceptorLCbb8989e2 implements InstallationExtensionsManager, Interceptor {

  /**
   * Target manager; it is null until setFcItfDelegate runs.
   */
  private InstallationExtensionsManager impl;

  /**
   * Controller whose counter wraps each call; it is set only by initFcController.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // A delegate that is not an InstallationExtensionsManager is rejected by the cast, and the
    // field keeps its old value.
    this.impl = (InstallationExtensionsManager) delegate;
  }

  public Object clone() {
    final InstallationExtensionsManagerInterceptorLCbb8989e2 clone = new InstallationExtensionsManagerInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * The throws NullPointerException clause names an unchecked exception, so it places no
   * obligation on callers; like any other exception, it reaches them after the decrement.
   */
  public void register(InstallationExtension org_ow2_petals_microkernel_extension_InstallationExtensionsManager_register_0_extension) throws NullPointerException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.register(org_ow2_petals_microkernel_extension_InstallationExtensionsManager_register_0_extension);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public List<InstallationExtension> getExtensions() throws NullPointerException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The list is returned as the target produced it, with no copy made here.
      return this.impl.getExtensions();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void deregister(InstallationExtension org_ow2_petals_microkernel_extension_InstallationExtensionsManager_deregister_0_extension) throws NullPointerException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Deregistration is bracketed the same way as registration, so each call adds exactly one
      // increment and one decrement.
      this.impl.deregister(org_ow2_petals_microkernel_extension_InstallationExtensionsManager_deregister_0_extension);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
