/*
 * Forwards every SystemStateService call to a target object held in the impl field, acting as the
 * interface object that a Fractal/Julia component exposes for the system-state service. Each
 * service method first checks that impl is set and, if it is not, throws a NullPointerException
 * with a fixed message instead of calling through. Otherwise it passes its arguments on unchanged
 * and returns whatever the target returns, and any SystemStateException the target throws
 * propagates to the caller. Within this class the target is assigned only through setFcItfImpl, so
 * that call must come before any service method is used.
 */
package bralara.org.ow2.petals.microkernel.api.system;

import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

public class SystemStateServiceFcItf
   extends BasicComponentInterface
   implements SystemStateService {

   /**
    * Target of every delegated call; it stays null until setFcItfImpl stores a value, and while
    * null every service method fails fast.
    */
   private SystemStateService impl;
   /**
    * No-argument form leaves impl null, so the object is unusable until setFcItfImpl is called.
    */
   public SystemStateServiceFcItf() {}
   /**
    * All five values go to the superclass; this class itself writes the impl field only in
    * setFcItfImpl.
    */
   public SystemStateServiceFcItf(final Component owner, final String name, final Type type,
      final boolean isInternal, final Object impl) {
      super(owner,name,type,isInternal,impl);
   }

   /**
    * The list comes straight from the target, so any changes made to it are whatever the target
    * allows.
    */
   public List<org.ow2.petals.systemstate.generated.Component> getComponentStateHolders() {
      // The guard runs before the target is touched, so an unset target gives this descriptive
      // NullPointerException rather than one thrown by the dereference.
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final List<org.ow2.petals.systemstate.generated.Component> ret =
            impl.getComponentStateHolders();
      return (ret);
   }

   /**
    * The name is forwarded without its own null or empty check, so the target decides what such a
    * name yields.
    */
   public org.ow2.petals.systemstate.generated.Component getComponentStateHolder(
         final String name) {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final org.ow2.petals.systemstate.generated.Component ret =
            impl.getComponentStateHolder(name);
      return (ret);
   }

   public ServiceAssembly getServiceAssemblyStateHolder(final String name) {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final ServiceAssembly ret = impl.getServiceAssemblyStateHolder(name);
      return (ret);
   }

   /**
    * Both name and version go to the target in the same order, for example ("lib", "1.0") becomes
    * impl.deleteSharedLibraryStateHolder("lib", "1.0").
    */
   public SharedLibrary deleteSharedLibraryStateHolder(final String name, final String version)
      throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final SharedLibrary ret = impl.deleteSharedLibraryStateHolder(name, version);
      return (ret);
   }

   /**
    * The state string is passed through unparsed; whether it is valid is decided by the target,
    * which may reject it with SystemStateException.
    */
   public org.ow2.petals.systemstate.generated.Component createComponentStateHolder(
         final String name, final String state) throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final org.ow2.petals.systemstate.generated.Component ret =
            impl.createComponentStateHolder(name,state);
      return (ret);
   }

   public org.ow2.petals.systemstate.generated.Component deleteComponentStateHolder(
         final String name) throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final org.ow2.petals.systemstate.generated.Component ret =
            impl.deleteComponentStateHolder(name);
      return (ret);
   }

   /**
    * Has no result to return, so the only outcomes seen here are normal completion, the
    * unset-target exception, or a SystemStateException from the target.
    */
   public void updateComponentLifeCycleState(final String name, final String state)
      throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      impl.updateComponentLifeCycleState(name,state);
   }

   public ServiceAssembly createServiceAssemblyStateHolder(final String name, final String state)
      throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final ServiceAssembly ret = impl.createServiceAssemblyStateHolder(name,state);
      return (ret);
   }

   public SharedLibrary createSharedLibraryStateHolder(final String name, final String version,
         final String installPath) throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final SharedLibrary ret = impl.createSharedLibraryStateHolder(name,version,installPath);
      return (ret);
   }

   public List<ServiceAssembly> getServiceAssemblyStateHolders() {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final List<ServiceAssembly> ret = impl.getServiceAssemblyStateHolders();
      return (ret);
   }

   public void updateServiceAssemblyState(final String name, final String state)
      throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      impl.updateServiceAssemblyState(name,state);
   }

   public ServiceAssembly deleteServiceAssemblyStateHolder(final String name)
      throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final ServiceAssembly ret = impl.deleteServiceAssemblyStateHolder(name);
      return (ret);
   }

   /**
    * This overload filters by name at the target, while the parameterless overload below asks for
    * all shared libraries; both share the same guard.
    */
   public List<SharedLibrary> getSharedLibraryStateHolders(final String name) {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final List<SharedLibrary> ret = impl.getSharedLibraryStateHolders(name);
      return (ret);
   }

   public List<SharedLibrary> getSharedLibraryStateHolders() {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final List<SharedLibrary> ret = impl.getSharedLibraryStateHolders();
      return (ret);
   }

   /**
    * The boolean is returned as computed by the target; this class keeps no cache of installed
    * components.
    */
   public boolean isComponentInstalled(final String name) {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final boolean ret = impl.isComponentInstalled(name);
      return (ret);
   }

   public SharedLibrary getSharedLibraryStateHolder(final String name, final String version) {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final SharedLibrary ret = impl.getSharedLibraryStateHolder(name,version);
      return (ret);
   }

   /**
    * Like the lifecycle update above, this forwards name and state in that order and returns
    * nothing.
    */
   public void updateComponentInstallationState(final String name, final String state)
      throws SystemStateException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      impl.updateComponentInstallationState(name,state);
   }


	/**
	 * Returns the current target, which is null if setFcItfImpl has not yet been called.
	 */
	public Object getFcItfImpl() {
		return this.impl;
	}
	/**
	 * The cast requires the argument to implement SystemStateService; any other type fails here
	 * with ClassCastException, while null is accepted and makes later service calls fail at their
	 * guard.
	 */
	public void setFcItfImpl(final Object impl) {
		this.impl = (SystemStateService)impl;
	}

}
