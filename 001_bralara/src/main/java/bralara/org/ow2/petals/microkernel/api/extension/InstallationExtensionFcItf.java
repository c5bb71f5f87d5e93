/*
 * Forwards the four installation and uninstallation callbacks of an InstallationExtension, each
 * taking the same descriptor string, to the object bound through setFcItfImpl. Each callback
 * throws a NullPointerException while nothing is bound, and otherwise passes the string through
 * and lets any InstallationExtensionException from the target propagate.
 */
package bralara.org.ow2.petals.microkernel.api.extension;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class InstallationExtensionFcItf extends BasicComponentInterface implements
    org.ow2.petals.microkernel.api.extension.InstallationExtension {

  /**
   * Bound target, read on every callback; null until setFcItfImpl stores a value.
   */
  private org.ow2.petals.microkernel.api.extension.InstallationExtension impl;

  public InstallationExtensionFcItf() {
    super();
  }

  public InstallationExtensionFcItf(final Component owner, final String name, final Type type,
      final boolean isInternalInterface, final Object pimpl) {
    super(owner, name, type, isInternalInterface, pimpl);
  }

  public Object getFcItfImpl() {
    return impl;
  }

  /**
   * A non-InstallationExtension argument fails here with ClassCastException; null unbinds.
   */
  public void setFcItfImpl(final Object obj) {
    impl = (org.ow2.petals.microkernel.api.extension.InstallationExtension) obj;
  }

  /**
   * The undo callbacks are plain forwards too; this wrapper does not pair them with the matching
   * forward callbacks or record which ones ran.
   */
  public void onInstallationUndo(final String saDescriptorContent)
      throws org.ow2.petals.microkernel.api.extension.InstallationExtensionException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.onInstallationUndo(saDescriptorContent);
    }
  }

  /**
   * The descriptor content string is passed unchanged, including null.
   */
  public void onInstallation(final String saDescriptorContent)
      throws org.ow2.petals.microkernel.api.extension.InstallationExtensionException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.onInstallation(saDescriptorContent);
    }
  }

  /**
   * An exception from the target stops here without any undo being attempted by this wrapper.
   */
  public void onUninstallation(final String saDescriptorContent)
      throws org.ow2.petals.microkernel.api.extension.InstallationExtensionException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.onUninstallation(saDescriptorContent);
    }
  }

  public void onUninstallationUndo(final String saDescriptorContent)
      throws org.ow2.petals.microkernel.api.extension.InstallationExtensionException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.onUninstallationUndo(saDescriptorContent);
    }
  }

}
