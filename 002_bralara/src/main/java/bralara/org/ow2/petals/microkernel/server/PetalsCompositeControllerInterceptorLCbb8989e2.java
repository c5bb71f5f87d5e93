/*
 * Nine composite control operations go to a delegate. They touch the shared area, the system
 * recovery service, configuration updates, JBI artefacts, the endpoint directory and the messaging
 * subsystem. Each call is bracketed by an increment and a decrement of the owning component's
 * invocation counter. initFcController sets the controller and setFcItfDelegate sets the target,
 * and both must be set before the first call. Any PetalsCompositeCtrlException from the delegate
 * passes through to the caller after the counter is lowered.
 */
package bralara.org.ow2.petals.microkernel.server;

import bralara.LifeCycleControllerNoFracletImpl;
import java.util.Properties;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.server.PetalsCompositeController;
import org.ow2.petals.microkernel.server.exception.PetalsCompositeCtrlException;

/**
 * Interceptor of a PetalsCompositeController server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class PetalsCompositeControllerInterceptorLCbb8989e2 implements PetalsCompositeController, Interceptor {

  /**
   * The single target of all nine operations. It is replaced wholesale by setFcItfDelegate.
   */
  private PetalsCompositeController impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException for an object that is not a PetalsCompositeController.
    this.impl = (PetalsCompositeController) delegate;
  }

  /**
   * The copy shares this object's delegate and lifecycle controller, so both copies report into
   * the same counter.
   */
  public Object clone() {
    final PetalsCompositeControllerInterceptorLCbb8989e2 clone = new PetalsCompositeControllerInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public Properties getSharedAreaCltConfiguration(String serviceId) throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSharedAreaCltConfiguration(serviceId);
    } finally {
      // The decrement in finally keeps increments and decrements paired on both the normal and the
      // exception path.
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void stopSystemRecoveryService() throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.stopSystemRecoveryService();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The counter is lowered as soon as the delegate hands back the AutoCloseable. The time until
   * that handle is closed is therefore not counted as a call in progress. The same holds for the
   * other two pause methods.
   */
  public AutoCloseable pauseSharedArea() throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.pauseSharedArea();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void onConfigurationUpdated() throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onConfigurationUpdated();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void startSystemRecoveryService() throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.startSystemRecoveryService();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The class object is passed on as is. This wrapper checks nothing about it.
   */
  public void replaceSharedArea(Class<?> sharedArea) throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.replaceSharedArea(sharedArea);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void stopJbiArtefacts() throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.stopJbiArtefacts();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public AutoCloseable pauseEndpointDirectory() throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.pauseEndpointDirectory();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public AutoCloseable pauseMessagingSubsystem() throws PetalsCompositeCtrlException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.pauseMessagingSubsystem();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
