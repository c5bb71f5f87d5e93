/*
 * Puts a counting wrapper around a ContainerService delegate. Each lookup, creation, removal and
 * MBean registration call raises the invocation counter of the lifecycle controller obtained in
 * initFcController. The call then forwards its arguments unchanged to the delegate set through
 * setFcItfDelegate and lowers the counter in a finally block. No method adds logic, caching or
 * argument checks, so results, nulls and exceptions are exactly what the delegate produced. Both
 * fields must be set before the first service call, and clones share them.
 */
package bralara.org.ow2.petals.microkernel.api.container;

import bralara.LifeCycleControllerNoFracletImpl;
import java.util.Collection;
import java.util.Map;
import javax.management.ObjectName;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;
import org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException;

/**
 * Interceptor of a ContainerService server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class ContainerServiceInterceptorLCbb8989e2 implements ContainerService, Interceptor {

  /**
   * Null until setFcItfDelegate runs. getFcItfDelegate returns whatever was last set, including
   * null.
   */
  private ContainerService impl;

  /**
   * Controller shared with any clone. Its counter is the only state a service method touches
   * besides forwarding the call.
   */
  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // Throws ClassCastException if the object does not implement ContainerService.
    this.impl = (ContainerService) delegate;
  }

  /**
   * Shallow copy: the clone points to the same delegate and controller. Because the fields are
   * separate references, replacing the delegate on one object later does not affect the other.
   */
  public Object clone() {
    final ContainerServiceInterceptorLCbb8989e2 clone = new ContainerServiceInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  public Collection<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesByComponent(String serviceEngineName) {
    this.lc.incrementFcInvocationCounter();
    try {
      // The collection is the delegate's own object, neither copied nor filtered here. For an
      // unknown engine name, the caller gets whatever the delegate returns.
      return this.impl.getServiceUnitsLifeCyclesByComponent(serviceEngineName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ComponentLifeCycle getComponentLifecycleByName(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      // Null or unknown names are passed straight through, and a failed lookup is handled by the
      // delegate.
      return this.impl.getComponentLifecycleByName(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ObjectName registerInstallerMBean(String installerName) throws InstallerNotFoundException, ContainerServiceException {
    this.lc.incrementFcInvocationCounter();
    try {
      // InstallerNotFoundException and ContainerServiceException escape unchanged, after the
      // finally block has lowered the counter.
      return this.impl.registerInstallerMBean(installerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isServiceEngine(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.isServiceEngine(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Component getParentContainer() {
    this.lc.incrementFcInvocationCounter();
    try {
      // Returns the delegate's Fractal Component reference. The call is counted even though it
      // only reads.
      return this.impl.getParentContainer();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Collection<String> getServiceEnginesNames() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceEnginesNames();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Registering and unregistering a component MBean are counted as separate calls. Nothing here
   * checks that they are called in pairs.
   */
  public void unregisterComponentLifeCycleMBean(String componentName) throws ComponentLifecycleNotFoundException, ContainerServiceException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.unregisterComponentLifeCycleMBean(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public SharedLibraryLifeCycle createSharedLibraryLifeCycle(Jbi.SharedLibrary sharedLibraryDescriptor) throws ContainerServiceException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Jbi.SharedLibrary is the nested descriptor type. It is passed to the delegate without
      // inspection.
      return this.impl.createSharedLibraryLifeCycle(sharedLibraryDescriptor);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Map<String,ServiceAssemblyLifeCycle> getServiceAssemblies() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssemblies();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The descriptor parameter uses its fully qualified class name because the simple name Component
   * is already taken by the Fractal import.
   */
  public ComponentLifeCycle createComponentLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.Component componentDescriptor) throws ContainerServiceException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.createComponentLifeCycle(componentDescriptor);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Installer createInstaller(org.ow2.petals.jbi.descriptor.original.generated.Component component) throws ContainerServiceException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Takes the same fully qualified descriptor type. The Installer returned is the delegate's
      // own object and is not wrapped by this interceptor.
      return this.impl.createInstaller(component);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Map<String,Installer> getInstallers() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The map is returned as is, so iterating it later happens outside the counted interval.
      return this.impl.getInstallers();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ServiceAssemblyLifeCycle getServiceAssemblyByName(String serviceAssemblyName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getServiceAssemblyByName(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(ServiceAssembly saDescriptor) throws ContainerServiceException {
    this.lc.incrementFcInvocationCounter();
    try {
      // saDescriptor reaches the delegate untouched. A ContainerServiceException leaves only after
      // the counter has been lowered.
      return this.impl.createServiceAssemblyLifeCycle(saDescriptor);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Collection<String> getBindingComponentsNames() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getBindingComponentsNames();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void removeInstaller(String installerName) throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // The removal methods declare PetalsException, which passes through like every other checked
      // exception here.
      this.impl.removeInstaller(installerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Map<String,ComponentLifeCycle> getComponentLifecycles() {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getComponentLifecycles();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public SharedLibraryLifeCycle getSharedLibraryByName(String sharedLibraryName, String sharedLibraryVersion) {
    this.lc.incrementFcInvocationCounter();
    try {
      // Both the name and the version go to the delegate, and the rules for matching a version
      // belong to it.
      return this.impl.getSharedLibraryByName(sharedLibraryName, sharedLibraryVersion);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public ObjectName registerComponentLifeCycleMBean(String componentName) throws ComponentLifecycleNotFoundException, ContainerServiceException {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.registerComponentLifeCycleMBean(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void removeSharedLibraryLifeCycle(String sharedLibraryName, String sharedLibraryVersion) throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      // Uses the same two-part key as getSharedLibraryByName, forwarded in the same order.
      this.impl.removeSharedLibraryLifeCycle(sharedLibraryName, sharedLibraryVersion);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void removeComponentLifeCycle(String componentName) throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.removeComponentLifeCycle(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Installer getInstallerByName(String installerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getInstallerByName(installerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public Map<SharedLibraryBean,SharedLibraryLifeCycle> getSharedLibraries() {
    this.lc.incrementFcInvocationCounter();
    try {
      // The map is keyed by SharedLibraryBean and is the delegate's own object, returned without a
      // copy.
      return this.impl.getSharedLibraries();
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void unregisterInstallerMBean(String installerName) throws InstallerNotFoundException, ContainerServiceException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.unregisterInstallerMBean(installerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public boolean isBindingComponent(String componentName) {
    this.lc.incrementFcInvocationCounter();
    try {
      // Pairs with isServiceEngine, but each is a separate counted call. A caller that checks both
      // makes two increments and two decrements.
      return this.impl.isBindingComponent(componentName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void removeServiceAssemblyLifeCycle(String serviceAssemblyName) throws PetalsException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.removeServiceAssemblyLifeCycle(serviceAssemblyName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
