/*
 * Passes the single PostExtensionsManager query, which returns extension controllers mapped to
 * Fractal components, to the delegate, with the lifecycle controller's counter raised around it.
 * initFcController and setFcItfDelegate must both have run before the query, and clone shares both
 * references.
 */
package bralara.org.ow2.petals.microkernel.extension;

import bralara.LifeCycleControllerNoFracletImpl;
import java.util.Map;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;
import org.ow2.petals.microkernel.extension.PostExtensionsManager;

/**
 * Interceptor of a PostExtensionsManager server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class PostExtensionsManagerInterceptorLCbb8989e2 implements PostExtensionsManager, Interceptor {

  /**
   * Target manager; it is null until setFcItfDelegate runs, so an early query fails inside the try
   * and the finally still lowers the counter.
   */
  private PostExtensionsManager impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast runs before the assignment, so a delegate of the wrong type leaves the field
    // unchanged.
    this.impl = (PostExtensionsManager) delegate;
  }

  public Object clone() {
    final PostExtensionsManagerInterceptorLCbb8989e2 clone = new PostExtensionsManagerInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public Map<PetalsExtensionController, Component> getExtensionControllers() throws NullPointerException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The map is returned exactly as the delegate built it; a NullPointerException from the
      // delegate reaches the caller after the decrement.
      return this.impl.getExtensionControllers();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
