/*
 * Forwards each ServiceAssemblyLifeCycle method to a target held in the private impl field, which
 * only setFcItfImpl writes and getFcItfImpl returns. Every lifecycle command, such as init, start,
 * stop, shutDown, and SU registration, is delegated. So is every state query, like isStartedState
 * and getCurrentState. Because each call goes to the target, the state seen here is always the
 * target's current state. The order in which lifecycle steps must be called is enforced, if at
 * all, by the target rather than by this class. With no target set, each forwarding method throws
 * a NullPointerException.
 */
package bralara.org.ow2.petals.microkernel.api.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;

/**
 * Fractal interface java wrapper class.
 */
public class ServiceAssemblyLifeCycleFcItf extends BasicComponentInterface implements ServiceAssemblyLifeCycle {
	
	/**
	 * Private field that contains the implementation. 
	 */
	private ServiceAssemblyLifeCycle impl;
	
	/**
	 * Fractal interface without parameter constructor 
	 */
	public ServiceAssemblyLifeCycleFcItf() {
	}
	/**
	 * Fractal interface with parameter constructor 
	 */
	public ServiceAssemblyLifeCycleFcItf(Component owner, String name, Type type, boolean isInternal,
			Object impl) {
		// The impl argument reaches only the superclass constructor. The impl field here is
		// assigned solely through setFcItfImpl.
		super(owner, name, type, isInternal, impl);
	}
	/**
	 * {@inheritDoc}
	 */
	 public void registerSU(org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle serviceUnitLifeCycle) throws javax.jbi.JBIException
	 {
	 	// This guard is repeated in each method. A null target produces a NullPointerException
	 	// with a binding message rather than an error from deeper in the call.
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // The service unit object is passed through unchanged, and any JBIException from
	  // registration propagates to the caller.
	  impl.registerSU(serviceUnitLifeCycle);
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void shutDown() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  impl.shutDown();
	 }
	/**
	 * {@inheritDoc}
	 */
	 public java.util.List<java.lang.String> start() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The list of strings the target's start returns reaches the caller as the same reference,
	 	// with no copy made.
	 	java.util.List<java.lang.String> ret = impl.start();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public java.util.Collection<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle> getServiceUnitLifeCycles()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The returned collection is the target's own reference, so anything done to it depends on
	 	// the target.
	 	java.util.Collection<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle> ret = impl.getServiceUnitLifeCycles();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public java.util.List<java.lang.String> init() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The two init overloads differ: this one takes no argument and returns the target's list,
	 	// while the next one passes a ServiceAssembly descriptor and returns nothing.
	 	java.util.List<java.lang.String> ret = impl.init();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void init(org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly serviceAssembly) throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // The descriptor is handed over as is. Any JBIException from the target is not caught here.
	  impl.init(serviceAssembly);
	 }
	/**
	 * {@inheritDoc}
	 */
	 public boolean isShutdownState()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// This state flag, like isStartedState and isStoppedState, is asked of the target on each
	 	// call and never stored.
	 	boolean ret = impl.isShutdownState();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void unregisterSU(org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle serviceUnitLifeCycle)
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // Unlike registerSU, this method declares no checked exception, so only unchecked errors
	  // from the target can escape it.
	  impl.unregisterSU(serviceUnitLifeCycle);
	 }
	/**
	 * {@inheritDoc}
	 */
	 public boolean isStartedState()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	boolean ret = impl.isStartedState();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly getServiceAssembly()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly ret = impl.getServiceAssembly();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public java.lang.String getCurrentState()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The state string is forwarded exactly as the target reports it.
	 	java.lang.String ret = impl.getCurrentState();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void stop() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // A JBIException from stop reaches the caller uncaught.
	  impl.stop();
	 }
	/**
	 * {@inheritDoc}
	 */
	 public boolean isStoppedState()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	boolean ret = impl.isStoppedState();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */	
	 public java.lang.Object getFcItfImpl() {
	 	// This returns null when no target is bound.
	 	return impl;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void setFcItfImpl(java.lang.Object obj){
	 	// A non-ServiceAssemblyLifeCycle argument fails the cast with ClassCastException and
	 	// leaves the field unchanged. Passing null unbinds the interface.
	 	impl = (ServiceAssemblyLifeCycle) obj;
	}
}
