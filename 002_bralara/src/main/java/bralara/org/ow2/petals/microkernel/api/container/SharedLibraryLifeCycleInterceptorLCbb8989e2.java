/*
 * Forwards SharedLibraryLifeCycle calls to a delegate, wrapping each one in a raise and a lower of
 * the lifecycle controller's invocation counter. The order of setup matters: initFcController must
 * run first to fetch the controller from the initialization context, and setFcItfDelegate must
 * supply the target before any business call. Each forwarding method increments the counter and
 * then calls the delegate method of the same name with its arguments unchanged. It decrements in a
 * finally block, so the count returns to its earlier level whether the delegate returns or throws.
 */
package bralara.org.ow2.petals.microkernel.api.container;


import bralara.LifeCycleControllerNoFracletImpl;
import java.net.URL;
import java.util.List;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;

/**
 * Interceptor of a SharedLibraryLifeCycle server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class SharedLibraryLifeCycleInterceptorLCbb8989e2 implements SharedLibraryLifeCycle, Interceptor {

  /**
   * Target of every forwarded call; it stays null until setFcItfDelegate assigns it.
   */
  private SharedLibraryLifeCycle impl;

  /**
   * Controller taken once from the initialization context and used by every method for its
   * increment and decrement pair.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    this.impl = (SharedLibraryLifeCycle) delegate;
  }

  /**
   * Shallow copy: the clone forwards to the same delegate and reports to the same controller, so
   * calls through either copy move one shared counter.
   */
  public Object clone() {
    final SharedLibraryLifeCycleInterceptorLCbb8989e2 clone = new SharedLibraryLifeCycleInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public void unLoadSharedLibrary() {
    // The increment sits outside the try, so the finally block only pairs with an increment that
    // completed; if incrementing throws, no decrement runs.
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.unLoadSharedLibrary();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public List<String> getRegisteredComponents() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The delegate's list is computed before the finally block, so the counter stays raised
      // until the delegate has returned.
      return this.impl.getRegisteredComponents();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isLoaded() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isLoaded();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public SharedLibraryBean getSharedLibraryBean() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getSharedLibraryBean();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void unregisterComponent(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.unregisterComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * A PetalsException from the delegate propagates unchanged, after the finally block has lowered
   * the counter.
   */
  public void loadSharedLibrary() throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.loadSharedLibrary();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public String getState() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getState();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The descriptor, classpath array and autoLoad flag are passed through as given, with no copy or
   * check here.
   */
  public void init(Jbi.SharedLibrary xmlSL, URL[] classpath, boolean autoLoad) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.init(xmlSL, classpath, autoLoad);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void registerComponent(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.registerComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
