/*
 * Class loader creation, lookup and deletion calls pass to a delegate. Each call is counted in the
 * owning component's invocation counter for as long as the delegate runs. The counter comes from
 * the initialization context in initFcController and the target from setFcItfDelegate, and both
 * must be in place before any call. Results and PetalsException failures from the delegate reach
 * the caller unchanged.
 */
package bralara.org.ow2.petals.microkernel.system.classloader;

import bralara.LifeCycleControllerNoFracletImpl;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderService;

/**
 * Interceptor of a ClassLoaderService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class ClassLoaderServiceInterceptorLCbb8989e2 implements ClassLoaderService, Interceptor {

  /**
   * The target of every call. A clone holds the same reference.
   */
  private ClassLoaderService impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // A delegate of another type fails here with ClassCastException, not on the first forwarded
    // call.
    this.impl = (ClassLoaderService) delegate;
  }

  /**
   * Both objects keep pointing at one delegate and one controller after cloning.
   */
  public Object clone() {
    final ClassLoaderServiceInterceptorLCbb8989e2 clone = new ClassLoaderServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void deleteClassLoader(java.lang.String arg0) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.deleteClassLoader(arg0);
    } finally {
      // This runs in finally, so a failing delegate call still lowers the counter it raised.
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean containsClassLoader(java.lang.String arg0) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.containsClassLoader(arg0);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The arguments arg0 to arg3 are passed on in order. A PetalsException from the delegate
   * propagates only after the finally block has lowered the counter.
   */
  public java.net.URLClassLoader createSharedLibraryClassLoader(java.lang.String arg0, java.net.URL[] arg1, java.util.List<java.lang.String> arg2, boolean arg3) throws org.ow2.petals.basisapi.exception.PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.createSharedLibraryClassLoader(arg0, arg1, arg2, arg3);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * This takes the same four leading arguments as the shared-library variant plus the list arg4.
   * All five are passed on unchanged.
   */
  public java.net.URLClassLoader createComponentClassLoader(java.lang.String arg0, java.net.URL[] arg1, java.util.List<java.lang.String> arg2, boolean arg3, java.util.List<java.lang.String> arg4) throws org.ow2.petals.basisapi.exception.PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.createComponentClassLoader(arg0, arg1, arg2, arg3, arg4);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
