/*
 * Calls on the TCP transporter's monitoring go to a delegate. Each call is counted on the owning
 * component's lifecycle controller while it runs. The calls fall into three groups: probes for
 * pending incoming and outgoing messages, notices of new connections and connection-number
 * sampling per container name, and four tabular reports. initFcController provides the controller
 * and setFcItfDelegate the target, and both must be set before the first call. Arguments and
 * results pass through unchanged, and an OpenDataException from a report is rethrown after the
 * counter is lowered.
 */
package bralara.org.ow2.petals.microkernel.transport.platform.nio.monitoring;

import bralara.LifeCycleControllerNoFracletImpl;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * Interceptor of a TcpTransporterMonitoring server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class TcpTransporterMonitoringInterceptorLCbb8989e2 implements TcpTransporterMonitoring, Interceptor {

  /**
   * The target of all twelve monitoring calls. It is shared with clones.
   */
  private TcpTransporterMonitoring impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException when the object is not a TcpTransporterMonitoring.
    this.impl = (TcpTransporterMonitoring) delegate;
  }

  /**
   * The copy reuses the same delegate and controller, so its calls count toward the same
   * component.
   */
  public Object clone() {
    final TcpTransporterMonitoringInterceptorLCbb8989e2 clone = new TcpTransporterMonitoringInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * Incoming probes are started by container name and return nothing. The outgoing probe started
   * at incPendingOutgoingMessagesProbe instead returns a ProbeKey.
   */
  public void incPendingIncomingMessagesProbe(String containerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.incPendingIncomingMessagesProbe(containerName);
    } finally {
      // The decrement sits in finally, so it runs even when the delegate throws.
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Outgoing probes are ended with the ProbeKey and status given. Incoming probes are ended by
   * container name in endsPendingIncomingMessagesProbe.
   */
  public void endsPendingOutgoingMessagesProbe(ProbeKey key, ExecutionStatus status) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.endsPendingOutgoingMessagesProbe(key, status);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * This is a one-shot notice for the given container name, counted like any other call.
   */
  public void newOutgoingConnection(String containerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.newOutgoingConnection(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Only the container name is passed; the delegate returns nothing to this wrapper.
   */
  public void pickIncomingConnectionNumbers(String containerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.pickIncomingConnectionNumbers(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The ProbeKey comes straight from the delegate and is returned after the counter has been
   * lowered.
   */
  public ProbeKey incPendingOutgoingMessagesProbe(String containerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.incPendingOutgoingMessagesProbe(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * An OpenDataException from the delegate propagates after the counter is decremented.
   */
  public TabularData getOutgoingMessagesCount() throws OpenDataException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getOutgoingMessagesCount();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * This mirrors pickIncomingConnectionNumbers for the outgoing side and takes the same single
   * argument.
   */
  public void pickOutgoingConnectionNumbers(String containerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.pickOutgoingConnectionNumbers(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The table is returned as built by the delegate; this wrapper neither copies nor inspects it.
   */
  public TabularData getOutgoingConnections() throws OpenDataException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getOutgoingConnections();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * This has the same pass-through and exception behaviour as getOutgoingConnections.
   */
  public TabularData getIncomingConnections() throws OpenDataException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getIncomingConnections();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * This is the incoming counterpart of newOutgoingConnection.
   */
  public void newIncomingConnection(String containerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.newIncomingConnection(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The delegate's table is returned unchanged, with any OpenDataException rethrown after the
   * finally block.
   */
  public TabularData getIncomingMessagesCount() throws OpenDataException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getIncomingMessagesCount();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The probe is closed by container name and status, with no key.
   */
  public void endsPendingIncomingMessagesProbe(String containerName, ExecutionStatus status) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.endsPendingIncomingMessagesProbe(containerName, status);
    } finally {
      // The finally block keeps every increment paired with a decrement, even for a probe that
      // fails to close.
      this.lc.decrementFcInvocationCounter();
    }
  }
}
