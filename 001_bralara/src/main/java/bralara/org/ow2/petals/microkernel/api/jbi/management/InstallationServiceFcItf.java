/*
 * Forwards every InstallationService call made on a Fractal component interface to the object
 * bound through setFcItfImpl. Each method checks the target first and throws a
 * NullPointerException with a fixed message when it is null; otherwise it passes its arguments to
 * the target method of the same name and signature and returns the result unchanged. Results
 * include string arrays, a two-dimensional string array, booleans, JMX ObjectName values and
 * Installer objects; declared JBIException, MalformedURLException and Exception types, along with
 * runtime exceptions, propagate from the target without handling.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class InstallationServiceFcItf extends BasicComponentInterface implements
    org.ow2.petals.microkernel.api.jbi.management.InstallationService {

  /**
   * Bound target, null until setFcItfImpl stores one; every method reads it anew, so a rebind
   * affects subsequent calls.
   */
  private org.ow2.petals.microkernel.api.jbi.management.InstallationService impl;

  /**
   * Leaves the target unbound; setFcItfImpl must be called before any forwarded method.
   */
  public InstallationServiceFcItf() {
    super();
  }

  public InstallationServiceFcItf(final Component owner, final String name, final Type type,
      final boolean isInternalInterface, final Object pimpl) {
    super(owner, name, type, isInternalInterface, pimpl);
  }

  /**
   * Returns the bound target or null without the null check the forwarding methods apply.
   */
  public Object getFcItfImpl() {
    return impl;
  }

  /**
   * An object of another type fails here with ClassCastException; null is accepted and makes later
   * calls throw.
   */
  public void setFcItfImpl(final Object obj) {
    impl = (org.ow2.petals.microkernel.api.jbi.management.InstallationService) obj;
  }

  /**
   * Returns the target's array as received, without copying.
   */
  public java.lang.String[] stopAllComponents() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.stopAllComponents();
      return ret;
    }
  }

  /**
   * Bulk calls like this declare no checked exception; only runtime exceptions from the target can
   * escape.
   */
  public java.lang.String[] uninstallAllNoMoreUsedComponents() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.uninstallAllNoMoreUsedComponents();
      return ret;
    }
  }

  /**
   * Same pass-through as the component variant above, with the target's array returned unchanged.
   */
  public java.lang.String[] uninstallAllNoMoreUsedSharedLibraries() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.uninstallAllNoMoreUsedSharedLibraries();
      return ret;
    }
  }

  /**
   * Both the component name and the isInCluster flag go to the target as given.
   */
  public boolean unloadInstaller(final java.lang.String componentName, final boolean isInCluster) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.unloadInstaller(componentName, isInCluster);
      return ret;
    }
  }

  /**
   * Name and version are forwarded in that order; a checked Exception from the target propagates.
   */
  public java.lang.String[] getInstalledComponentsForSharedLibrary(final java.lang.String sharedLibraryName,
      final java.lang.String sharedLibraryVersion) throws java.lang.Exception {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret =
          impl.getInstalledComponentsForSharedLibrary(sharedLibraryName, sharedLibraryVersion);
      return ret;
    }
  }

  /**
   * The URL string is forwarded without validation; the target's string result is returned.
   */
  public java.lang.String installSharedLibrary(final java.lang.String slZipURL) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String ret = impl.installSharedLibrary(slZipURL);
      return ret;
    }
  }

  /**
   * Forwards only the component name, unlike unloadInstaller, which also takes the cluster flag.
   */
  public boolean forceUnloadInstaller(final java.lang.String componentName) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.forceUnloadInstaller(componentName);
      return ret;
    }
  }

  /**
   * A JBIException from the target reaches the caller unchanged; the boolean comes straight from
   * the target.
   */
  public boolean startComponent(final java.lang.String componentName) throws javax.jbi.JBIException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.startComponent(componentName);
      return ret;
    }
  }

  /**
   * Returns the target's array as received.
   */
  public java.lang.String[] shutdownAllComponents() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.shutdownAllComponents();
      return ret;
    }
  }

  /**
   * Returns nothing; any Exception thrown by the target's shutdown propagates.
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
   * Returns the target's array without copying.
   */
  public java.lang.String[] getInstallers() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.getInstallers();
      return ret;
    }
  }

  /**
   * The isInCluster flag is passed through to the bulk unload unchanged.
   */
  public java.lang.String[] unloadAllInstallers(final boolean isInCluster) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.unloadAllInstallers(isInCluster);
      return ret;
    }
  }

  /**
   * Returns the target's array as received; no checked exception is declared.
   */
  public java.lang.String[] startAllComponents() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.startAllComponents();
      return ret;
    }
  }

  /**
   * Returns the Installer object from the target rather than a JMX name, unlike loadInstaller
   * below.
   */
  public org.ow2.petals.microkernel.api.container.Installer loadInstallerInternal(
      final java.lang.String componentName) throws javax.jbi.JBIException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final org.ow2.petals.microkernel.api.container.Installer ret =
          impl.loadInstallerInternal(componentName);
      return ret;
    }
  }

  /**
   * One-argument overload; forwards to the target's uninstallSharedLibrary(String), not the
   * name-and-version variant.
   */
  public boolean uninstallSharedLibrary(final java.lang.String name) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.uninstallSharedLibrary(name);
      return ret;
    }
  }

  /**
   * Forwards to the target and hands back its array unchanged.
   */
  public java.lang.String[] shutdownAllNoMoreUsedComponents() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.shutdownAllNoMoreUsedComponents();
      return ret;
    }
  }

  /**
   * Both JBIException and MalformedURLException from the target propagate; the URL string is not
   * parsed here.
   */
  public org.ow2.petals.microkernel.api.container.Installer loadNewInstallerInternal(
      final java.lang.String componentZipURL) throws javax.jbi.JBIException, java.net.MalformedURLException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final org.ow2.petals.microkernel.api.container.Installer ret =
          impl.loadNewInstallerInternal(componentZipURL);
      return ret;
    }
  }

  /**
   * Two-argument overload; forwards name and version to the target's matching method.
   */
  public boolean uninstallSharedLibrary(final java.lang.String name, final java.lang.String version) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.uninstallSharedLibrary(name, version);
      return ret;
    }
  }

  /**
   * Bulk call with no checked exception; the target's array is returned unchanged.
   */
  public java.lang.String[] uninstallAllComponents() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.uninstallAllComponents();
      return ret;
    }
  }

  /**
   * Returns the target's two-dimensional array reference as received, without copying either
   * level.
   */
  public java.lang.String[][] getInstalledSharedLibraries() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[][] ret = impl.getInstalledSharedLibraries();
      return ret;
    }
  }

  /**
   * Forwards the name and returns the target's boolean; JBIException propagates.
   */
  public boolean stopComponent(final java.lang.String componentName) throws javax.jbi.JBIException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.stopComponent(componentName);
      return ret;
    }
  }

  /**
   * Same pattern as stopComponent: the target decides the result and any JBIException reaches the
   * caller.
   */
  public boolean uninstallComponent(final java.lang.String componentName) throws javax.jbi.JBIException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.uninstallComponent(componentName);
      return ret;
    }
  }

  /**
   * Returns the JMX ObjectName the target gives, in contrast to loadInstallerInternal above, which
   * returns an Installer.
   */
  public javax.management.ObjectName loadInstaller(final java.lang.String componentName) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final javax.management.ObjectName ret = impl.loadInstaller(componentName);
      return ret;
    }
  }

  /**
   * Forwards the component name; the boolean and any JBIException come from the target.
   */
  public boolean shutdownComponent(final java.lang.String componentName) throws javax.jbi.JBIException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final boolean ret = impl.shutdownComponent(componentName);
      return ret;
    }
  }

  /**
   * Returns the target's ObjectName; loadNewInstallerInternal takes the same argument but returns
   * an Installer.
   */
  public javax.management.ObjectName loadNewInstaller(final java.lang.String componentZipURL) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final javax.management.ObjectName ret = impl.loadNewInstaller(componentZipURL);
      return ret;
    }
  }

  /**
   * Returns the target's array unchanged; no checked exception is declared.
   */
  public java.lang.String[] uninstallAllSharedLibraries() {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      final java.lang.String[] ret = impl.uninstallAllSharedLibraries();
      return ret;
    }
  }

}
