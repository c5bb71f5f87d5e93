/*
 * Brackets every SystemStateService call, covering creation, update, deletion and lookup of state
 * holders for components, service assemblies and shared libraries, with the lifecycle controller's
 * invocation counter. initFcController must run to set the controller, and setFcItfDelegate must
 * run to attach the target, before any state call. Each state method raises the counter, forwards
 * the arguments untouched, and lowers the counter in finally whether the delegate returns or
 * throws. clone shares both references, so an original and its clone act on one target and one
 * counter.
 */
package bralara.org.ow2.petals.microkernel.api.system;

import bralara.LifeCycleControllerNoFracletImpl;
import java.util.List;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * Interceptor of a SystemStateService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class SystemStateServiceInterceptorLCbb8989e2 implements SystemStateService, Interceptor {

  /**
   * Forwarding target; it stays null until setFcItfDelegate is called.
   */
  private SystemStateService impl;

  /**
   * Controller holding the invocation counter; a state call made before initFcController sets this
   * fails with NullPointerException at the increment, outside the try.
   */
  private LifeCycleControllerNoFracletImpl lc;

  /**
   * Fetches the controller through the static of helper on the initialization context.
   */
  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    // Returns the attached target, which is null before any delegate is set.
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // A delegate of the wrong type throws ClassCastException before the field changes, so the old
    // target is kept.
    this.impl = (SystemStateService) delegate;
  }

  /**
   * The new instance gets the same target and controller references, not copies.
   */
  public Object clone() {
    final SystemStateServiceInterceptorLCbb8989e2 clone = new SystemStateServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public List<org.ow2.petals.systemstate.generated.Component> getComponentStateHolders() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The list comes back exactly as the delegate built it; nothing here filters or copies it.
      return this.impl.getComponentStateHolders();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.systemstate.generated.Component getComponentStateHolder(String name) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentStateHolder(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ServiceAssembly getServiceAssemblyStateHolder(String name) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssemblyStateHolder(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public SharedLibrary deleteSharedLibraryStateHolder(String name, String version) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Shared library holders are keyed by both name and version, and both arguments are
      // forwarded in order.
      return this.impl.deleteSharedLibraryStateHolder(name, version);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.systemstate.generated.Component createComponentStateHolder(String name, String state) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      // A SystemStateException from the delegate, for example on a creation the delegate rejects,
      // still passes through finally, so the counter is lowered before the exception reaches the
      // caller.
      return this.impl.createComponentStateHolder(name, state);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.systemstate.generated.Component deleteComponentStateHolder(String name) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.deleteComponentStateHolder(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void updateComponentLifeCycleState(String name, String state) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Void update: the only extra work is the increment before the call and the decrement after
      // it.
      this.impl.updateComponentLifeCycleState(name, state);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ServiceAssembly createServiceAssemblyStateHolder(String name, String state) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.createServiceAssemblyStateHolder(name, state);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public SharedLibrary createSharedLibraryStateHolder(String name, String version, String installPath) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.createSharedLibraryStateHolder(name, version, installPath);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public List<ServiceAssembly> getServiceAssemblyStateHolders() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssemblyStateHolders();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void updateServiceAssemblyState(String name, String state) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.updateServiceAssemblyState(name, state);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ServiceAssembly deleteServiceAssemblyStateHolder(String name) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.deleteServiceAssemblyStateHolder(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public List<SharedLibrary> getSharedLibraryStateHolders(String name) {
    this.lc.incrementFcInvocationCounter();
    try {
      // Name-only overload returning a list, set apart from the no-argument form below by Java
      // overload resolution.
      return this.impl.getSharedLibraryStateHolders(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public List<SharedLibrary> getSharedLibraryStateHolders() {
    this.lc.incrementFcInvocationCounter();
    try {
      // No-argument overload, forwarded to the delegate's matching no-argument method.
      return this.impl.getSharedLibraryStateHolders();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isComponentInstalled(String name) {
    this.lc.incrementFcInvocationCounter();
    try {
      // The boolean answer is returned unchanged; runtime failures in the delegate still reach the
      // finally block.
      return this.impl.isComponentInstalled(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public SharedLibrary getSharedLibraryStateHolder(String name, String version) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSharedLibraryStateHolder(name, version);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void updateComponentInstallationState(String name, String state) throws SystemStateException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Last of the update operations, bracketed the same way, so the counter is balanced on every
      // exit path.
      this.impl.updateComponentInstallationState(name, state);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
