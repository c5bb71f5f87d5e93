/*
 * Forwards the two PreExtensionsManager operations, a configuration-update notice and a query for
 * the extension controller map, and holds the lifecycle controller's invocation counter up for the
 * length of each. The fields set by initFcController and setFcItfDelegate are the only state, and
 * both must be set before either operation runs. clone copies both references, so copies forward
 * to one target and share one counter.
 */
package bralara.org.ow2.petals.microkernel.extension;

import bralara.LifeCycleControllerNoFracletImpl;
import java.util.Map;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;
import org.ow2.petals.microkernel.extension.PreExtensionsManager;
import org.ow2.petals.microkernel.server.exception.PetalsCompositeCtrlException;

/**
 * Interceptor of a PreExtensionsManager server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class PreExtensionsManagerInterceptorLCbb8989e2 implements PreExtensionsManager, Interceptor {

  /**
   * Target manager; it is null until setFcItfDelegate is called.
   */
  private PreExtensionsManager impl;

  /**
   * Controller whose counter brackets each call; if it is null, the increment throws before the
   * try and the target is never reached.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // A wrong-typed delegate throws ClassCastException before the assignment, keeping the previous
    // target.
    this.impl = (PreExtensionsManager) delegate;
  }

  public Object clone() {
    final PreExtensionsManagerInterceptorLCbb8989e2 clone = new PreExtensionsManagerInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void onConfigurationUpdated() throws PetalsCompositeCtrlException, NullPointerException {
    this.lc.incrementFcInvocationCounter();
    try {
      // A PetalsCompositeCtrlException raised by the target during the update passes through
      // finally, so the counter is lowered before the caller sees the exception.
      this.impl.onConfigurationUpdated();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Map<PetalsExtensionController, Component> getExtensionControllers() throws NullPointerException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The map comes straight from the target and is not copied or wrapped here.
      return this.impl.getExtensionControllers();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
