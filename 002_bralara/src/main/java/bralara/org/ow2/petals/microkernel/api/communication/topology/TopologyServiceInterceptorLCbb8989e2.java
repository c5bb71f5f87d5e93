/*
 * Wraps a TopologyService delegate so that every call to it runs inside the invocation counter of
 * a lifecycle controller. initFcController supplies the controller and setFcItfDelegate supplies
 * the target, and both must be set before any service method is called. Each service method raises
 * the counter, forwards its arguments unchanged, and lowers the counter in a finally block, so
 * results and exceptions reach the caller exactly as the delegate produced them.
 */
package bralara.org.ow2.petals.microkernel.api.communication.topology;

import bralara.LifeCycleControllerNoFracletImpl;
import java.util.Map;
import java.util.Set;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.topology.RemoteContainer;
import org.ow2.petals.clientserverapi.topology.exception.AttachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DetachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DomainIsNotDynamicException;
import org.ow2.petals.clientserverapi.topology.exception.InconsistencyException;
import org.ow2.petals.clientserverapi.topology.exception.NoDomainConfigurationProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoRemoteContainerProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;

/**
 * Interceptor of a TopologyService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class TopologyServiceInterceptorLCbb8989e2 implements TopologyService, Interceptor {

  /**
   * Target of every forwarded call. It stays null until setFcItfDelegate runs, and clones share
   * the same reference rather than a copy.
   */
  private TopologyService impl;

  /**
   * Controller whose counter brackets each call. It is looked up from the initialization context
   * rather than passed in.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException if the delegate does not implement TopologyService. A
    // null delegate passes the cast, and each later call then fails with a NullPointerException.
    this.impl = (TopologyService) delegate;
  }

  /**
   * Shallow copy: the clone shares the delegate and the controller, so calls made through either
   * object move the same counter.
   */
  public Object clone() {
    final TopologyServiceInterceptorLCbb8989e2 clone = new TopologyServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public boolean isContainerReachable(String containerName) {
    // The counter is raised outside the try, so if raising it fails, the finally block does not
    // lower a count that was never added.
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isContainerReachable(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Each of the six checked exceptions thrown by the delegate propagates unchanged, and the
   * finally block lowers the counter before the exception leaves.
   */
  public void attachContainerTo(RemoteContainer remoteContainer, String domainConfiguration) throws NoRemoteContainerProvidedException, NoDomainConfigurationProvidedException, DomainIsNotDynamicException, InconsistencyException, NoSecurityPassPhraseProvidedException, AttachContainerException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.attachContainerTo(remoteContainer, domainConfiguration);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Set<Map<String,String>> retrieveTopology(String containerName, boolean deep) throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.retrieveTopology(containerName, deep);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Object retrieveTopologyObject(String containerName, boolean deep) throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.retrieveTopologyObject(containerName, deep);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void detachContainer() throws DomainIsNotDynamicException, DetachContainerException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.detachContainer();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
