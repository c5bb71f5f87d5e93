/*
 * Forwards each ServiceAssembly-independent Installer method to a target object held in the impl
 * field, so the component framework can place this object between callers and the real installer.
 * Only setFcItfImpl writes that private field, and getFcItfImpl reads it back. While the field is
 * null, each forwarding method throws a NullPointerException before touching any target. Once it
 * is set, results and checked exceptions from the target reach the caller unchanged. The object
 * keeps no other state and adds no behaviour of its own.
 */
package bralara.org.ow2.petals.microkernel.api.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.container.Installer;

/**
 * Fractal interface java wrapper class.
 */
public class InstallerFcItf extends BasicComponentInterface implements Installer {
	
	/**
	 * Private field that contains the implementation. 
	 */
	private Installer impl;
	
	/**
	 * Fractal interface without parameter constructor 
	 */
	public InstallerFcItf() {
	}
	/**
	 * Fractal interface with parameter constructor 
	 */
	public InstallerFcItf(Component owner, String name, Type type, boolean isInternal,
			Object impl) {
		// The impl argument is handed only to the superclass constructor. This constructor never
		// writes the impl field itself, so forwarding depends on setFcItfImpl having supplied a
		// target.
		super(owner, name, type, isInternal, impl);
	}
	/**
	 * {@inheritDoc}
	 */
	 public org.ow2.petals.microkernel.api.container.IsolatingThread getComponentThread()
	 {
	 	// The same guard opens every forwarding method. A null target means the interface is not
	 	// bound, and the explicit exception states this instead of failing at the call inside.
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// Whatever the target returns, including null, is passed back without being checked or
	 	// copied.
	 	org.ow2.petals.microkernel.api.container.IsolatingThread ret = impl.getComponentThread();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public java.lang.String getInstallRoot()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The install root string comes straight from the target, with no path handling here.
	 	java.lang.String ret = impl.getInstallRoot();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext getComponentContext()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext ret = impl.getComponentContext();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public javax.management.ObjectName install() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// A JBIException from the target's install propagates uncaught. Nothing here records
	 	// whether the install succeeded; isInstalled also asks the target.
	 	javax.management.ObjectName ret = impl.install();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void uninstall() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // Any JBIException from uninstall likewise reaches the caller directly.
	  impl.uninstall();
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void init(org.ow2.petals.microkernel.api.jbi.management.Context context) throws java.io.IOException, javax.jbi.JBIException, javax.naming.NamingException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  // The context is passed through untouched. IOException, JBIException and NamingException
	  // therefore all originate in the target.
	  impl.init(context);
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void initBootstrap() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	  impl.initBootstrap();
	 }
	/**
	 * {@inheritDoc}
	 */
	 public java.lang.String getComponentName()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	java.lang.String ret = impl.getComponentName();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public org.ow2.petals.microkernel.api.container.ComponentLifeCycle installInternal() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The lifecycle object the target builds is returned as is, so its ownership stays with
	 	// the caller and the target.
	 	org.ow2.petals.microkernel.api.container.ComponentLifeCycle ret = impl.installInternal();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public javax.jbi.component.Component getComponent()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	javax.jbi.component.Component ret = impl.getComponent();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public javax.management.ObjectName getInstallerConfigurationMBean() throws javax.jbi.JBIException
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	javax.management.ObjectName ret = impl.getInstallerConfigurationMBean();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public boolean isInstalled()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	// The installed flag is read fresh from the target on each call and is never cached here.
	 	boolean ret = impl.isInstalled();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public org.ow2.petals.jbi.descriptor.original.generated.Jbi getJBIDescriptor()
	 {
	 	if (impl == null) {
	 			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
	 	}
	 	org.ow2.petals.jbi.descriptor.original.generated.Jbi ret = impl.getJBIDescriptor();
	 	return ret;
	 }
	/**
	 * {@inheritDoc}
	 */	
	 public java.lang.Object getFcItfImpl() {
	 	// This returns null when no target has been set or the last value set was null.
	 	return impl;
	 }
	/**
	 * {@inheritDoc}
	 */
	 public void setFcItfImpl(java.lang.Object obj){
	 	// The cast throws ClassCastException for any non-Installer object, which leaves the
	 	// previous target in place. A null value passes the cast and unbinds, so every later
	 	// forwarding call throws the NullPointerException above.
	 	impl = (Installer) obj;
	}
}
