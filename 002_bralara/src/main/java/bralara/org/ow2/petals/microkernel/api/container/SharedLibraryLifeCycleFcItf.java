/*
 * Forwards each SharedLibraryLifeCycle method to a target held in the private impl field, which
 * only setFcItfImpl writes and getFcItfImpl returns. Loading, unloading, component registration
 * and the state queries all act on that one target. Results and exceptions pass back unchanged.
 * Without a target, each forwarding method throws a NullPointerException first.
 */
package bralara.org.ow2.petals.microkernel.api.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;

/**
 * Fractal interface java wrapper class.
 */
public class SharedLibraryLifeCycleFcItf extends BasicComponentInterface implements SharedLibraryLifeCycle {
	
	/**
	 * Private field that contains the implementation. 
	 */
	private SharedLibraryLifeCycle impl;
	
	/**
	 * Fractal interface without parameter constructor 
	 */
	public SharedLibraryLifeCycleFcItf() {
	}
	/**
	 * Fractal interface with parameter constructor 
	 */
	public SharedLibraryLifeCycleFcItf(Component owner, String name, Type type, boolean isInternal,
			Object impl) {
		// The impl argument goes to the superclass constructor. The impl field itself is set only
		// by setFcItfImpl.
		super(owner, name, type, isInternal, impl);
	}
	/**
	 * {@inheritDoc}
	 */
	 public void unLoadSharedLibrary()
	 {
	 	// This binding check guards every forwarding method. It throws before any call is
	 	// attempted when no target is set.
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  impl.unLoadSharedLibrary();
	 }
	/**
	 * {@inheritDoc}
	 */
	 public java.util.List<java.lang.String> getRegisteredComponents()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The list of component names is the target's own reference, returned without a copy.
	 	java.util.List<java.lang.String> ret = impl.getRegisteredComponents();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public boolean isLoaded()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The loaded flag is asked of the target on each call, so it reflects the most recent load
	 	// or unload done there.
	 	boolean ret = impl.isLoaded();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public org.ow2.petals.microkernel.api.container.SharedLibraryBean getSharedLibraryBean()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	org.ow2.petals.microkernel.api.container.SharedLibraryBean ret = impl.getSharedLibraryBean();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void unregisterComponent(java.lang.String componentName)
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // The component name is forwarded as given. Handling of null or duplicate names is left to
	  // the target.
	  impl.unregisterComponent(componentName);
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void loadSharedLibrary() throws org.ow2.petals.basisapi.exception.PetalsException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // A PetalsException from loading propagates to the caller uncaught.
	  impl.loadSharedLibrary();
	 }
	/**
	 * {@inheritDoc}
	 */
	 public java.lang.String getState()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	java.lang.String ret = impl.getState();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void init(org.ow2.petals.jbi.descriptor.original.generated.Jbi.SharedLibrary xmlSL, java.net.URL[] classpath, boolean autoLoad)
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // The descriptor, classpath array and autoLoad flag all pass through together in their
	  // original order. The array is not copied.
	  impl.init(xmlSL,classpath,autoLoad);
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void registerComponent(java.lang.String componentName)
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  impl.registerComponent(componentName);
	 }
	/**
	 * {@inheritDoc}
	 */	
	 public java.lang.Object getFcItfImpl() {
	 	// This returns null while unbound.
	 	return impl;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void setFcItfImpl(java.lang.Object obj){
	 	// A non-SharedLibraryLifeCycle argument fails the cast and leaves the old target in place.
	 	// Passing null unbinds the interface.
	 	impl = (SharedLibraryLifeCycle) obj;
	}
}
