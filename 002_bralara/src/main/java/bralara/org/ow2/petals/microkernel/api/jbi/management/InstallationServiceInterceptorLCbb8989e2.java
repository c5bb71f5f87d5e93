/*
 * Forwards InstallationService calls to a delegate, with each call wrapped in an increment and a
 * decrement of the lifecycle controller's invocation counter. initFcController stores the
 * controller and setFcItfDelegate the target; both must come before the first business call. Every
 * forwarding method increments outside a try and then calls the delegate method of the same name
 * inside it. It decrements in finally, so the count is restored whether the delegate returns,
 * throws a declared JBIException, MalformedURLException or Exception, or fails unchecked. Both
 * uninstallSharedLibrary overloads are forwarded separately, each to the delegate overload with
 * the matching parameters.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;

/**
 * Interceptor of a InstallationService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class InstallationServiceInterceptorLCbb8989e2 implements InstallationService, Interceptor {

  /**
   * Target of all forwarded calls, set only by setFcItfDelegate.
   */
  private InstallationService impl;

  /**
   * Obtained through LifeCycleControllerNoFracletImpl.of from the initialization context and
   * shared with clones.
   */
  private LifeCycleControllerNoFracletImpl lc;

  /**
   * Calling a business method before this leaves lc null, and the increment step throws
   * NullPointerException before the try is entered.
   */
  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  /**
   * Replaces the previous target; calls already inside the delegate keep running against the
   * object they started on.
   */
  public void setFcItfDelegate(final Object delegate) {
    this.impl = (InstallationService) delegate;
  }

  /**
   * Copies references only; both interceptors then forward to one delegate and update one counter.
   */
  public Object clone() {
    final InstallationServiceInterceptorLCbb8989e2 clone = new InstallationServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * Returns the delegate's array directly; an empty or null result passes through as is.
   */
  public java.lang.String[] stopAllComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.stopAllComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] uninstallAllNoMoreUsedComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.uninstallAllNoMoreUsedComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] uninstallAllNoMoreUsedSharedLibraries() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.uninstallAllNoMoreUsedSharedLibraries();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Both arguments go to the delegate unchanged; the isInCluster flag is not read here.
   */
  public boolean unloadInstaller(java.lang.String componentName, boolean isInCluster) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.unloadInstaller(componentName, isInCluster);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Name and version pass through in that order; a thrown Exception leaves only after the counter
   * is lowered.
   */
  public java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String sharedLibraryName, java.lang.String sharedLibraryVersion) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInstalledComponentsForSharedLibrary(sharedLibraryName, sharedLibraryVersion);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String installSharedLibrary(java.lang.String slZipURL) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.installSharedLibrary(slZipURL);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean forceUnloadInstaller(java.lang.String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.forceUnloadInstaller(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean startComponent(java.lang.String componentName) throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.startComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] shutdownAllComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.shutdownAllComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void shutdown() throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.shutdown();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] getInstallers() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInstallers();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] unloadAllInstallers(boolean isInCluster) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.unloadAllInstallers(isInCluster);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] startAllComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.startAllComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The Installer is the delegate's own object; this interceptor does not wrap or intercept it.
   */
  public org.ow2.petals.microkernel.api.container.Installer loadInstallerInternal(java.lang.String componentName) throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.loadInstallerInternal(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean uninstallSharedLibrary(java.lang.String name) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.uninstallSharedLibrary(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] shutdownAllNoMoreUsedComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.shutdownAllNoMoreUsedComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Either declared exception from the delegate propagates after the finally block has
   * decremented.
   */
  public org.ow2.petals.microkernel.api.container.Installer loadNewInstallerInternal(java.lang.String componentZipURL) throws javax.jbi.JBIException, java.net.MalformedURLException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.loadNewInstallerInternal(componentZipURL);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Two-argument overload; it forwards to the delegate's two-argument method, not to the
   * single-name variant.
   */
  public boolean uninstallSharedLibrary(java.lang.String name, java.lang.String version) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.uninstallSharedLibrary(name, version);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] uninstallAllComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.uninstallAllComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The two-dimensional array is returned without copying at either level.
   */
  public java.lang.String[][] getInstalledSharedLibraries() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInstalledSharedLibraries();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean stopComponent(java.lang.String componentName) throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.stopComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean uninstallComponent(java.lang.String componentName) throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.uninstallComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName loadInstaller(java.lang.String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.loadInstaller(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean shutdownComponent(java.lang.String componentName) throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.shutdownComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.ObjectName loadNewInstaller(java.lang.String componentZipURL) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.loadNewInstaller(componentZipURL);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * A bulk operation is still one call here, so the counter rises by one for its entire run.
   */
  public java.lang.String[] uninstallAllSharedLibraries() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.uninstallAllSharedLibraries();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
