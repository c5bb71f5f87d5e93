/*
 * Exposes a DeploymentService as a Fractal component interface by forwarding each call to the
 * object stored through setFcItfImpl. Every method performs the same check first: a null target
 * raises a NullPointerException with a fixed message; otherwise the arguments go to the same-named
 * target method and its result, whether a string, a string array or a boolean, comes back
 * untouched. Checked exceptions declared as Exception and any runtime exceptions from the target
 * propagate unchanged; the wrapper keeps only the one target reference.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class DeploymentServiceFcItf extends BasicComponentInterface implements
    org.ow2.petals.microkernel.api.jbi.management.DeploymentService {

  /**
   * Single target for all forwarded deployment calls, null while unbound; it is read on every
   * call, so rebinding via setFcItfImpl affects later calls.
   */
  private org.ow2.petals.microkernel.api.jbi.management.DeploymentService impl;

  /**
   * Used when the target is set afterwards through setFcItfImpl.
   */
  public DeploymentServiceFcItf() {
    super();
  }

  public DeploymentServiceFcItf(final Component owner, final String name, final Type type,
      final boolean isInternalInterface, final Object pimpl) {
    super(owner, name, type, isInternalInterface, pimpl);
  }

  /**
   * Returns the bound target or null, letting a caller check binding without the exception every
   * other method throws.
   */
  public Object getFcItfImpl() {
    return impl;
  }

  /**
   * The cast rejects objects that are not a DeploymentService with ClassCastException; null
   * unbinds.
   */
  public void setFcItfImpl(final Object obj) {
    impl = (org.ow2.petals.microkernel.api.jbi.management.DeploymentService) obj;
  }

  /**
   * Returns the target's array reference without copying it.
   */
  public java.lang.String[] getDeployedServiceAssemblies() throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.getDeployedServiceAssemblies();
      return ret;
    }
  }

  /**
   * The assembly name is forwarded as given; the returned string is whatever the target produces.
   */
  public java.lang.String start(final java.lang.String serviceAssemblyName) throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String ret = impl.start(serviceAssemblyName);
      return ret;
    }
  }

  /**
   * Both names are passed in the same order, assembly first, unit second.
   */
  public boolean isDeployedServiceUnit(final java.lang.String saName, final java.lang.String suName)
      throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.isDeployedServiceUnit(saName, suName);
      return ret;
    }
  }

  /**
   * The URL string is forwarded without parsing or validation in this wrapper.
   */
  public java.lang.String deploy(final java.lang.String saZipURL) throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String ret = impl.deploy(saZipURL);
      return ret;
    }
  }

  /**
   * Not the same call as the no-argument shutdown below; this one forwards to the target's
   * single-argument shutDown.
   */
  public java.lang.String shutDown(final java.lang.String serviceAssemblyName) throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String ret = impl.shutDown(serviceAssemblyName);
      return ret;
    }
  }

  /**
   * Bulk operations like this one declare no checked exception, so only runtime exceptions from
   * the target can escape.
   */
  public java.lang.String[] stopAllServiceAssemblies() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.stopAllServiceAssemblies();
      return ret;
    }
  }

  /**
   * The force flag is passed through unchanged.
   */
  public java.lang.String[] undeployAllServiceAssemblies(final boolean force) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.undeployAllServiceAssemblies(force);
      return ret;
    }
  }

  /**
   * Returns the target's array for the given component name as received.
   */
  public java.lang.String[] getDeployedServiceAssembliesForComponent(final java.lang.String componentName)
      throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.getDeployedServiceAssembliesForComponent(componentName);
      return ret;
    }
  }

  /**
   * Same pass-through as the other bulk operations; the array is returned without copying.
   */
  public java.lang.String[] startAllServiceAssemblies() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.startAllServiceAssemblies();
      return ret;
    }
  }

  /**
   * Returns the target's boolean directly; no checked exception is declared.
   */
  public boolean forceUndeploy(final java.lang.String serviceAssemblyName) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.forceUndeploy(serviceAssemblyName);
      return ret;
    }
  }

  /**
   * Forwards the assembly name and returns the target's unit list array.
   */
  public java.lang.String[] getDeployedServiceUnitList(final java.lang.String saName) throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.getDeployedServiceUnitList(saName);
      return ret;
    }
  }

  /**
   * Checked exceptions from the target reach the caller unchanged.
   */
  public java.lang.String undeploy(final java.lang.String serviceAssemblyName) throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String ret = impl.undeploy(serviceAssemblyName);
      return ret;
    }
  }

  /**
   * Forwards to the target's no-argument shutdown, distinct from the single-argument shutDown
   * above; it returns nothing.
   */
  public void shutdown() throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.shutdown();
    }
  }

  /**
   * Returns the target's array as received.
   */
  public java.lang.String[] shutdownAllServiceAssemblies() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.shutdownAllServiceAssemblies();
      return ret;
    }
  }

  /**
   * The state string is produced entirely by the target.
   */
  public java.lang.String getState(final java.lang.String serviceAssemblyName) throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String ret = impl.getState(serviceAssemblyName);
      return ret;
    }
  }

  /**
   * The boolean answer comes straight from the target; this wrapper adds no check of its own.
   */
  public boolean canDeployToComponent(final java.lang.String componentName) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.canDeployToComponent(componentName);
      return ret;
    }
  }

  /**
   * Returns the descriptor string the target gives, unchanged.
   */
  public java.lang.String getServiceAssemblyDescriptor(final java.lang.String serviceAssemblyName)
      throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String ret = impl.getServiceAssemblyDescriptor(serviceAssemblyName);
      return ret;
    }
  }

  /**
   * Returns the target's component-name array for the assembly without copying.
   */
  public java.lang.String[] getComponentsForDeployedServiceAssembly(final java.lang.String serviceAssemblyName)
      throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.getComponentsForDeployedServiceAssembly(serviceAssemblyName);
      return ret;
    }
  }

  /**
   * Forwards to the target and returns its array as received.
   */
  public java.lang.String[] getServiceUnitForServiceAssembly(final java.lang.String serviceAssemblyName)
      throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.getServiceUnitForServiceAssembly(serviceAssemblyName);
      return ret;
    }
  }

  /**
   * Forwards the assembly name; any Exception from the target propagates.
   */
  public java.lang.String stop(final java.lang.String serviceAssemblyName) throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String ret = impl.stop(serviceAssemblyName);
      return ret;
    }
  }

}
