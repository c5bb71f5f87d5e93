package bralara.org.ow2.petals.extension.autoloader;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.extension.autoloader.DirectoryScanner;

/**
 * Interceptor of a DirectoryScanner server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class DirectoryScannerInterceptorLCbb8989e2 implements DirectoryScanner, Interceptor {

  private DirectoryScanner impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (DirectoryScanner) delegate;
  }

  public Object clone() {
    final DirectoryScannerInterceptorLCbb8989e2 clone = new DirectoryScannerInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void startScanner(final java.io.File directory, final java.util.Timer timer, final long period) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.startScanner(directory, timer, period);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
