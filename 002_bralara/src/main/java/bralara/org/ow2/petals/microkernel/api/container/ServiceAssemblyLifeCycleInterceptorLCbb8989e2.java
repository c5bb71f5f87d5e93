/*
 * Wraps a ServiceAssemblyLifeCycle delegate so that each of its calls runs with the lifecycle
 * controller's invocation counter raised. This covers init and start, stop and shutDown, and the
 * state queries. The controller is set by initFcController and the delegate by setFcItfDelegate,
 * and both are needed before any call. The counter is raised before each try and lowered in its
 * finally, so every completed increment is matched by exactly one decrement.
 */
package bralara.org.ow2.petals.microkernel.api.container;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;

/**
 * Interceptor of a ServiceAssemblyLifeCycle server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class ServiceAssemblyLifeCycleInterceptorLCbb8989e2 implements ServiceAssemblyLifeCycle, Interceptor {

  /**
   * Delegate for all calls. It is null until setFcItfDelegate runs and is shared with clones.
   */
  private ServiceAssemblyLifeCycle impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // Throws ClassCastException here for a delegate of the wrong type.
    this.impl = (ServiceAssemblyLifeCycle) delegate;
  }

  /**
   * The clone starts from the no-argument constructor and then takes both references, so it is
   * ready without another initFcController call.
   */
  public Object clone() {
    final ServiceAssemblyLifeCycleInterceptorLCbb8989e2 clone = new ServiceAssemblyLifeCycleInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * registerSU and unregisterSU forward the same ServiceUnitLifeCycle reference. Duplicate and
   * unknown units are left to the delegate.
   */
  public void registerSU(org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle serviceUnitLifeCycle) throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.registerSU(serviceUnitLifeCycle);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void shutDown() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.shutDown();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.List<java.lang.String> start() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The list of strings returned by start is passed back as is, with no copy.
      return this.impl.start();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Collection<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle> getServiceUnitLifeCycles() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceUnitLifeCycles();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * There are two init overloads. The no-argument one returns a list, and the one taking a
   * ServiceAssembly returns nothing. Each goes to the matching overload on the delegate.
   */
  public java.util.List<java.lang.String> init() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.init();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void init(org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly serviceAssembly) throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.init(serviceAssembly);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isShutdownState() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The shutdown, started and stopped queries are separate counted calls with no lock taken
      // here, so reading several of them in a row is not atomic.
      return this.impl.isShutdownState();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void unregisterSU(org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle serviceUnitLifeCycle) {
    this.lc.incrementFcInvocationCounter();
    try {
      // Unlike registerSU, this method declares no checked exception. Any unchecked exception
      // still runs the finally block.
      this.impl.unregisterSU(serviceUnitLifeCycle);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isStartedState() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isStartedState();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly getServiceAssembly() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssembly();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.lang.String getCurrentState() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getCurrentState();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void stop() throws javax.jbi.JBIException {
    this.lc.incrementFcInvocationCounter();
    try {
      // A JBIException from stop propagates after the counter is lowered.
      this.impl.stop();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isStoppedState() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isStoppedState();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
