/*
 * Routes every Installer call to a delegate and keeps the lifecycle controller's invocation
 * counter raised while the delegate runs. initFcController sets the controller and
 * setFcItfDelegate sets the target. Each method then increments, forwards and decrements in
 * finally, so the count stays balanced even when install, uninstall or init throws. No arguments
 * are checked and no result is copied.
 */
package bralara.org.ow2.petals.microkernel.api.container;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.container.Installer;

/**
 * Interceptor of a Installer server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class InstallerInterceptorLCbb8989e2 implements Installer, Interceptor {

  /**
   * Null until setFcItfDelegate runs. A call made before then raises the counter, fails with
   * NullPointerException, and lowers the counter again.
   */
  private Installer impl;

  /**
   * Shared with any clone, and resolved from the initialization context rather than passed in.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (Installer) delegate;
  }

  /**
   * The clone shares the delegate and controller by reference, so both objects count on the same
   * controller.
   */
  public Object clone() {
    final InstallerInterceptorLCbb8989e2 clone = new InstallerInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public org.ow2.petals.microkernel.api.container.IsolatingThread getComponentThread() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The counter covers only fetching this thread reference, not any later use of it.
      return this.impl.getComponentThread();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String getInstallRoot() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInstallRoot();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext getComponentContext() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentContext();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName install() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      // A JBIException from install escapes after the finally block has lowered the counter.
      return this.impl.install();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void uninstall() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.uninstall();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Three checked exception types are declared. Each passes through unchanged, and the counter is
   * lowered first.
   */
  public void init(org.ow2.petals.microkernel.api.jbi.management.Context context) throws java.io.IOException, javax.jbi.JBIException, javax.naming.NamingException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.init(context);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void initBootstrap() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Counted like every other call. Any required order among init, initBootstrap and install is
      // not checked here and is left to the delegate.
      this.impl.initBootstrap();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String getComponentName() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentName();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.microkernel.api.container.ComponentLifeCycle installInternal() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Returns the delegate's ComponentLifeCycle directly, not one wrapped by an interceptor.
      return this.impl.installInternal();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.jbi.component.Component getComponent() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponent();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName getInstallerConfigurationMBean() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInstallerConfigurationMBean();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isInstalled() {
    this.lc.incrementFcInvocationCounter();
    try {
      // A read-only query, but still counted.
      return this.impl.isInstalled();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.jbi.descriptor.original.generated.Jbi getJBIDescriptor() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getJBIDescriptor();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
