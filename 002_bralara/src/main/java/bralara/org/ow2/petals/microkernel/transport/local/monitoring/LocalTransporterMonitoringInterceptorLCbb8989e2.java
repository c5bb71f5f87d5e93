/*
 * Calls on the local transporter's monitoring go to a delegate. Each call is counted on the owning
 * component's lifecycle controller for its duration. The calls cover pending message probes and
 * the delivered-message table. initFcController supplies the controller and setFcItfDelegate the
 * target, and both must be set first.
 */
package bralara.org.ow2.petals.microkernel.transport.local.monitoring;

import bralara.LifeCycleControllerNoFracletImpl;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * Interceptor of a LocalTransporterMonitoring server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class LocalTransporterMonitoringInterceptorLCbb8989e2 implements LocalTransporterMonitoring, Interceptor {

  /**
   * Receives all three monitoring calls. It is shared by reference with clones.
   */
  private LocalTransporterMonitoring impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException for an object that is not a LocalTransporterMonitoring.
    this.impl = (LocalTransporterMonitoring) delegate;
  }

  public Object clone() {
    final LocalTransporterMonitoringInterceptorLCbb8989e2 clone = new LocalTransporterMonitoringInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public org.ow2.petals.probes.api.key.ProbeKey incPendingMessageProbe() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.incPendingMessageProbe();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public javax.management.openmbean.TabularData getDeliveredMessagesCount() throws javax.management.openmbean.OpenDataException {
    this.lc.incrementFcInvocationCounter();
    try {
      // An OpenDataException from the delegate is rethrown after the finally block lowers the
      // counter.
      return this.impl.getDeliveredMessagesCount();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The key and status are passed on unchanged. Opening a probe with incPendingMessageProbe and
   * ending it here are counted as two separate short calls, not one long one.
   */
  public void endsPendingMessagesProbe(org.ow2.petals.probes.api.key.ProbeKey arg0, org.ow2.petals.probes.api.enums.ExecutionStatus arg1) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.endsPendingMessagesProbe(arg0, arg1);
    } finally {
      // This sits in finally so the counter is lowered even if ending the probe throws.
      this.lc.decrementFcInvocationCounter();
    }
  }
}
