/*
 * Forwards the MBeanNameBuilder calls, which build JMX ObjectNames for binding, engine, custom and
 * installer components, read the domain name and extract a name from an ObjectName, and raises the
 * lifecycle controller's counter around each one. initFcController and setFcItfDelegate must both
 * run before any naming call. None of the methods declares a checked exception, yet every one
 * lowers the counter in finally, so a runtime failure inside the target still leaves the count
 * balanced. clone shares both references.
 */
package bralara.org.ow2.petals.microkernel.jbi.management;

import bralara.LifeCycleControllerNoFracletImpl;
import javax.management.ObjectName;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * Interceptor of a MBeanNameBuilder server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class MBeanNameBuilderInterceptorLCbb8989e2 implements MBeanNameBuilder, Interceptor {

  /**
   * Target builder; it is null until setFcItfDelegate runs.
   */
  private MBeanNameBuilder impl;

  /**
   * Controller set by initFcController; a naming call made earlier throws NullPointerException at
   * the increment, outside the try.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast happens before the assignment, so a delegate of the wrong type leaves the previous
    // target in place.
    this.impl = (MBeanNameBuilder) delegate;
  }

  public Object clone() {
    final MBeanNameBuilderInterceptorLCbb8989e2 clone = new MBeanNameBuilderInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public String getJmxDomainName() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The domain string is returned exactly as the target supplies it.
      return this.impl.getJmxDomainName();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ObjectName createBindingComponentMBeanName(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      // The component name is forwarded unchanged, and the ObjectName the target builds is
      // returned as is; the three create methods below follow the same pattern.
      return this.impl.createBindingComponentMBeanName(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ObjectName createCustomComponentMBeanName(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.createCustomComponentMBeanName(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ObjectName createInstallerMBeanName(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.createInstallerMBeanName(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ObjectName createEngineComponentMBeanName(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.createEngineComponentMBeanName(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public String getNameFromMBeanName(ObjectName mbeanName) {
    this.lc.incrementFcInvocationCounter();
    try {
      // Reverse direction: takes an ObjectName and returns the name the target extracts from it,
      // with the same counter bracketing as the builders.
      return this.impl.getNameFromMBeanName(mbeanName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
