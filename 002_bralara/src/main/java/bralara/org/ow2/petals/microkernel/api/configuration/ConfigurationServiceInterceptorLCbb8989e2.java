/*
 * Forwards every ConfigurationService call to a delegate and keeps the lifecycle controller's
 * invocation counter raised while that call runs. initFcController supplies the controller and
 * setFcItfDelegate supplies the target. The service methods only read these two fields and never
 * change them. Every method has the same shape: increment, try, delegate, then decrement in
 * finally. The counter therefore returns to its earlier value whether the delegate returns
 * normally or throws a checked or unchecked exception.
 */
package bralara.org.ow2.petals.microkernel.api.configuration;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Interceptor of a ConfigurationService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class ConfigurationServiceInterceptorLCbb8989e2 implements ConfigurationService, Interceptor {

  /**
   * Delegate that receives the calls. If a call arrives while it is still null, the call throws
   * NullPointerException after the counter was raised, and the finally block still lowers it.
   */
  private ConfigurationService impl;

  /**
   * Set once by initFcController. A service method called before that fails on the increment
   * itself, and the counter does not change.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // A delegate of another type fails here with ClassCastException instead of failing later, when
    // a call is made.
    this.impl = (ConfigurationService) delegate;
  }

  /**
   * The clone is built with the no-argument constructor and given the same two references, not
   * copies, so it needs no further initialization.
   */
  public Object clone() {
    final ConfigurationServiceInterceptorLCbb8989e2 clone = new ConfigurationServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public org.ow2.petals.microkernel.api.configuration.DomainConfiguration getDomainConfiguration() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The returned object is the delegate's own; nothing is copied or wrapped here.
      return this.impl.getDomainConfiguration();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void reconfigureDomain(org.ow2.petals.topology.generated.Topology topology) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
    this.lc.incrementFcInvocationCounter();
    try {
      // A ConfigurationException from the delegate escapes after the finally block has lowered the
      // counter.
      this.impl.reconfigureDomain(topology);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isSecurityTopologyPassphraseOk(String passphrase) {
    this.lc.incrementFcInvocationCounter();
    try {
      // The passphrase is passed through unchanged. No check is done here; the answer comes from
      // the delegate.
      return this.impl.isSecurityTopologyPassphraseOk(passphrase);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Properties getServerProperties() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServerProperties();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The map is handed back as is. The counter covers only the duration of this call, not any later
   * use of the map.
   */
  public java.util.Map<String, String> getAllServerProperties() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getAllServerProperties();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The listener reference is forwarded unchanged, here and in
   * registerContainerConfigurationListener. Handling of duplicate or null listeners is left to the
   * delegate.
   */
  public void deregisterContainerConfigurationListener(org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.deregisterContainerConfigurationListener(listener);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public java.util.Set<org.ow2.petals.microkernel.api.configuration.ContainerConfiguration> getContainersConfiguration() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getContainersConfiguration();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void updateTopology(org.ow2.petals.topology.generated.Topology topology, boolean forceUpgrade) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
    this.lc.incrementFcInvocationCounter();
    try {
      // forceUpgrade is forwarded as given; the interceptor does not branch on it.
      this.impl.updateTopology(topology, forceUpgrade);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void loadConfiguration(java.util.Properties properties, org.ow2.petals.topology.generated.Topology topologyFromCMD) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Both the properties and the command-line topology reach the delegate untouched, and
      // neither is checked for null here.
      this.impl.loadConfiguration(properties, topologyFromCMD);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.topology.generated.Topology getLocalTopology() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getLocalTopology();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void registerContainerConfigurationListener(org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.registerContainerConfigurationListener(listener);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * There are two overloads, one taking a name and one taking no arguments. Each is forwarded to
   * the matching overload on the delegate.
   */
  public org.ow2.petals.microkernel.api.configuration.ContainerConfiguration getContainerConfiguration(String name) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getContainerConfiguration(name);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public org.ow2.petals.microkernel.api.configuration.ContainerConfiguration getContainerConfiguration() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getContainerConfiguration();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
