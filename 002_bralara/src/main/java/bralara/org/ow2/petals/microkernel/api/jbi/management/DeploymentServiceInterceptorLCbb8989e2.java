/*
 * Forwards DeploymentService calls to a delegate, raising the lifecycle controller's invocation
 * counter before each call and lowering it after. initFcController must have stored the
 * controller, and setFcItfDelegate the target, before any call; otherwise the first dereference
 * throws. Each forwarding method increments, calls the delegate method of the same name inside a
 * try, and decrements in finally. That keeps the counter balanced for normal returns, declared
 * Exception throws and unchecked failures alike. Arguments, arrays and strings pass through
 * without copying, so callers get whatever the delegate returns.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;

/**
 * Interceptor of a DeploymentService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class DeploymentServiceInterceptorLCbb8989e2 implements DeploymentService, Interceptor {

  /**
   * Holds the target for every call; null until setFcItfDelegate runs.
   */
  private DeploymentService impl;

  /**
   * Shared by reference with any clone, so concurrent calls through several copies all move the
   * same counter.
   */
  private LifeCycleControllerNoFracletImpl lc;

  /**
   * Must run before any business method, since each method's first step uses this controller.
   */
  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  /**
   * The unchecked cast to DeploymentService throws ClassCastException on a wrong type.
   */
  public void setFcItfDelegate(final Object delegate) {
    this.impl = (DeploymentService) delegate;
  }

  /**
   * The clone starts with the same delegate and controller, so it is usable at once without a
   * separate setup.
   */
  public Object clone() {
    final DeploymentServiceInterceptorLCbb8989e2 clone = new DeploymentServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * The delegate's array is returned as is, so changes to it by the caller are not isolated here.
   */
  public java.lang.String[] getDeployedServiceAssemblies() throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      // The return value is computed inside the try; the decrement follows only after the delegate
      // has returned or thrown.
      return this.impl.getDeployedServiceAssemblies();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String start(java.lang.String serviceAssemblyName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.start(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isDeployedServiceUnit(java.lang.String saName, java.lang.String suName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isDeployedServiceUnit(saName, suName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String deploy(java.lang.String saZipURL) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.deploy(saZipURL);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String shutDown(java.lang.String serviceAssemblyName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.shutDown(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * This method declares no checked exception, yet an unchecked one from the delegate still passes
   * through the finally block.
   */
  public java.lang.String[] stopAllServiceAssemblies() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.stopAllServiceAssemblies();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The force flag reaches the delegate unchanged; this class does not act on it.
   */
  public java.lang.String[] undeployAllServiceAssemblies(boolean force) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.undeployAllServiceAssemblies(force);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] getDeployedServiceAssembliesForComponent(java.lang.String componentName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getDeployedServiceAssembliesForComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] startAllServiceAssemblies() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.startAllServiceAssemblies();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean forceUndeploy(java.lang.String serviceAssemblyName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.forceUndeploy(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] getDeployedServiceUnitList(java.lang.String saName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getDeployedServiceUnitList(saName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String undeploy(java.lang.String serviceAssemblyName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.undeploy(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * A void call follows the same bracketing; an Exception thrown by the delegate leaves after the
   * decrement.
   */
  public void shutdown() throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.shutdown();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] shutdownAllServiceAssemblies() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.shutdownAllServiceAssemblies();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * A null or unknown assembly name goes to the delegate untouched, and any handling of it happens
   * there.
   */
  public java.lang.String getState(java.lang.String serviceAssemblyName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getState(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean canDeployToComponent(java.lang.String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.canDeployToComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String getServiceAssemblyDescriptor(java.lang.String serviceAssemblyName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssemblyDescriptor(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] getComponentsForDeployedServiceAssembly(java.lang.String serviceAssemblyName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentsForDeployedServiceAssembly(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String[] getServiceUnitForServiceAssembly(java.lang.String serviceAssemblyName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceUnitForServiceAssembly(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The delegate's status string is returned after the counter has been lowered in the finally
   * block.
   */
  public java.lang.String stop(java.lang.String serviceAssemblyName) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.stop(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
