/*
 * Wraps each of the four installation callbacks so that the owning component's invocation counter
 * goes up before the call reaches the delegate and comes back down after it returns or throws. The
 * descriptor content is passed through unchanged. Both initFcController and setFcItfDelegate must
 * have run before any callback, since every callback dereferences both fields.
 */
package bralara.org.ow2.petals.microkernel.api.extension;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;
import org.ow2.petals.microkernel.api.extension.InstallationExtensionException;

/**
 * Interceptor of an InstallationExtension server interface: hands each call to the delegate, counted as a
 * call in progress by the lifecycle controller of the owning component.
 */
public class InstallationExtensionInterceptorLCbb8989e2 implements InstallationExtension, Interceptor {

  private InstallationExtension impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  /**
   * The cast rejects a delegate that is not an InstallationExtension here, with a
   * ClassCastException, instead of at the first callback.
   */
  public void setFcItfDelegate(final Object delegate) {
    this.impl = (InstallationExtension) delegate;
  }

  /**
   * The copy shares the delegate and the controller, so calls through either one move the same
   * counter.
   */
  public Object clone() {
    final InstallationExtensionInterceptorLCbb8989e2 clone = new InstallationExtensionInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void onInstallationUndo(final String saDescriptorContent) throws InstallationExtensionException {
    this.lc.incrementFcInvocationCounter();
    // The decrement sits in the finally block so that an InstallationExtensionException or any
    // runtime exception from the delegate still leaves the counter balanced. The other three
    // callbacks follow the same pattern.
    try {
      this.impl.onInstallationUndo(saDescriptorContent);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void onInstallation(final String saDescriptorContent) throws InstallationExtensionException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onInstallation(saDescriptorContent);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void onUninstallation(final String saDescriptorContent) throws InstallationExtensionException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onUninstallation(saDescriptorContent);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void onUninstallationUndo(final String saDescriptorContent) throws InstallationExtensionException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onUninstallationUndo(saDescriptorContent);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
