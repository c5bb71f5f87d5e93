/*
 * Forwards every ConfigurationService call made on a Fractal component interface to the object
 * stored by setFcItfImpl, passing arguments through and returning the target's result as it came.
 * Each method first checks that the target is set and throws a NullPointerException with a fixed
 * message when it is not, so setFcItfImpl must run before any service call. The wrapper keeps no
 * state beyond that one reference and adds no logic, so a checked ConfigurationException or any
 * runtime exception raised by the target reaches the caller unchanged.
 */
package bralara.org.ow2.petals.microkernel.api.configuration;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class ConfigurationServiceFcItf extends BasicComponentInterface implements
    org.ow2.petals.microkernel.api.configuration.ConfigurationService {

  /**
   * Target of every forwarded call; null means unbound, and it is read afresh on each call, so
   * rebinding takes effect on the next call.
   */
  private org.ow2.petals.microkernel.api.configuration.ConfigurationService impl;

  /**
   * Leaves the target null, so it must be bound through setFcItfImpl before use.
   */
  public ConfigurationServiceFcItf() {
    super();
  }

  public ConfigurationServiceFcItf(final Component owner, final String name, final Type type,
      final boolean isInternalInterface, final Object pimpl) {
    super(owner, name, type, isInternalInterface, pimpl);
  }

  /**
   * Returns the stored target, or null when unbound; callers can use this to test binding without
   * triggering the NullPointerException the other methods throw.
   */
  public Object getFcItfImpl() {
    return impl;
  }

  /**
   * Casting here means a wrongly typed object fails at bind time with ClassCastException rather
   * than on the first forwarded call; null is accepted and unbinds.
   */
  public void setFcItfImpl(final Object obj) {
    impl = (org.ow2.petals.microkernel.api.configuration.ConfigurationService) obj;
  }

  /**
   * Returns the target's domain configuration reference unchanged, including null if the target
   * returns null.
   */
  public org.ow2.petals.microkernel.api.configuration.DomainConfiguration getDomainConfiguration() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final org.ow2.petals.microkernel.api.configuration.DomainConfiguration ret = impl.getDomainConfiguration();
      return ret;
    }
  }

  /**
   * The topology is handed over as is; a ConfigurationException from the target propagates to the
   * caller.
   */
  public void reconfigureDomain(final org.ow2.petals.topology.generated.Topology topology)
      throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.reconfigureDomain(topology);
    }
  }

  /**
   * The passphrase check is done entirely by the target; this wrapper only returns its boolean.
   */
  public boolean isSecurityTopologyPassphraseOk(final String passphrase) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.isSecurityTopologyPassphraseOk(passphrase);
      return ret;
    }
  }

  /**
   * Returns the Properties reference the target gives, without copying it.
   */
  public java.util.Properties getServerProperties() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.util.Properties ret = impl.getServerProperties();
      return ret;
    }
  }

  /**
   * Same pass-through as getServerProperties but for the map form; the map reference is returned
   * without copying.
   */
  public java.util.Map<String, String> getAllServerProperties() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.util.Map<String, String> ret = impl.getAllServerProperties();
      return ret;
    }
  }

  /**
   * Listener removal is delegated; the wrapper does not track which listeners were registered.
   */
  public void deregisterContainerConfigurationListener(
      final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.deregisterContainerConfigurationListener(listener);
    }
  }

  /**
   * Returns the target's set of container configurations as received.
   */
  public java.util.Set<org.ow2.petals.microkernel.api.configuration.ContainerConfiguration> getContainersConfiguration() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.util.Set<org.ow2.petals.microkernel.api.configuration.ContainerConfiguration> ret =
          impl.getContainersConfiguration();
      return ret;
    }
  }

  /**
   * Both the topology and the forceUpgrade flag are passed through; exceptions from the target
   * propagate.
   */
  public void updateTopology(final org.ow2.petals.topology.generated.Topology topology, final boolean forceUpgrade)
      throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.updateTopology(topology, forceUpgrade);
    }
  }

  /**
   * Forwards both arguments in the same order; a ConfigurationException from the target reaches
   * the caller unchanged.
   */
  public void loadConfiguration(final java.util.Properties properties,
      final org.ow2.petals.topology.generated.Topology topologyFromCMD)
      throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.loadConfiguration(properties, topologyFromCMD);
    }
  }

  /**
   * Returns the target's local topology object unchanged.
   */
  public org.ow2.petals.topology.generated.Topology getLocalTopology() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final org.ow2.petals.topology.generated.Topology ret = impl.getLocalTopology();
      return ret;
    }
  }

  /**
   * Registration is delegated like deregistration, so pairing the two calls is up to the target.
   */
  public void registerContainerConfigurationListener(
      final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.registerContainerConfigurationListener(listener);
    }
  }

  /**
   * Forwards to the target's one-argument overload with the given name.
   */
  public org.ow2.petals.microkernel.api.configuration.ContainerConfiguration getContainerConfiguration(
      final String name) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final org.ow2.petals.microkernel.api.configuration.ContainerConfiguration ret =
          impl.getContainerConfiguration(name);
      return ret;
    }
  }

  /**
   * Forwards to the target's no-argument overload, which is distinct from the named lookup above.
   */
  public org.ow2.petals.microkernel.api.configuration.ContainerConfiguration getContainerConfiguration() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final org.ow2.petals.microkernel.api.configuration.ContainerConfiguration ret = impl.getContainerConfiguration();
      return ret;
    }
  }

}
