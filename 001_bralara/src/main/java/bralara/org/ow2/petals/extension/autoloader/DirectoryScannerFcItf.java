/*
 * Routes calls arriving on a Fractal component interface to a DirectoryScanner held in a private
 * field: setFcItfImpl binds the target, getFcItfImpl reads it back, and startScanner forwards to
 * it only once it is bound.
 */
package bralara.org.ow2.petals.extension.autoloader;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class DirectoryScannerFcItf extends BasicComponentInterface implements org.ow2.petals.extension.autoloader.DirectoryScanner {

  private org.ow2.petals.extension.autoloader.DirectoryScanner impl;

  public DirectoryScannerFcItf() {
    super();
  }

  public DirectoryScannerFcItf(final Component owner, final String name, final Type type,
      final boolean isInternalInterface, final Object pimpl) {
    super(owner, name, type, isInternalInterface, pimpl);
  }

  public Object getFcItfImpl() {
    return impl;
  }

  /**
   * The cast throws ClassCastException for an object that is not a DirectoryScanner; passing null
   * unbinds, so later startScanner calls fail again.
   */
  public void setFcItfImpl(final Object obj) {
    impl = (org.ow2.petals.extension.autoloader.DirectoryScanner) obj;
  }

  public void startScanner(final java.io.File directory, final java.util.Timer timer, final long period) {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    } else {
      impl.startScanner(directory, timer, period);
    }
  }

}
