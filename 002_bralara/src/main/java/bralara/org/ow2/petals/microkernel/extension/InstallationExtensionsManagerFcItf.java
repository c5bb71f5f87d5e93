/*
 * Forwards registration, deregistration and listing of installation extensions to the
 * InstallationExtensionsManager bound as this Fractal interface's implementation. Each method
 * throws NullPointerException when no delegate is bound and otherwise passes the call straight
 * through, keeping no list of its own.
 */
package bralara.org.ow2.petals.microkernel.extension;

import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;

public class InstallationExtensionsManagerFcItf extends BasicComponentInterface
		implements InstallationExtensionsManager {

	/**
	 * Null until setFcItfImpl supplies a manager; all three methods depend on it.
	 */
	private InstallationExtensionsManager impl;

	public InstallationExtensionsManagerFcItf() {
	}

	public InstallationExtensionsManagerFcItf(final Component owner,
			final String interfaceName, final Type type,
			final boolean isClientInterface, final Object impl) {
		super(owner, interfaceName, type, isClientInterface, impl);
	}

	/**
	 * Duplicate or null extensions are handled by the delegate, if at all, since this wrapper adds
	 * no check on the argument.
	 */
	public void register(
			final InstallationExtension org_ow2_petals_microkernel_extension_InstallationExtensionsManager_register_0_extension)
			throws NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl
				.register(org_ow2_petals_microkernel_extension_InstallationExtensionsManager_register_0_extension);
	}

	/**
	 * Returns the delegate's list as is, without wrapping or copying it here.
	 */
	public List<InstallationExtension> getExtensions()
			throws NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final List<InstallationExtension> result = impl.getExtensions();
		return result;
	}

	/**
	 * Same pass-through as register, with the same lack of argument checks.
	 */
	public void deregister(
			final InstallationExtension org_ow2_petals_microkernel_extension_InstallationExtensionsManager_deregister_0_extension)
			throws NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl
				.deregister(org_ow2_petals_microkernel_extension_InstallationExtensionsManager_deregister_0_extension);
	}

	// ----------------------------------------------------------------------
	// Implementation specific methods
	// ----------------------------------------------------------------------

	public Object getFcItfImpl() {
		return impl;
	}

	public void setFcItfImpl(final Object impl) {
		// Null unbinds the manager. Another type fails the cast with ClassCastException, and the
		// previous manager stays bound.
		this.impl = (InstallationExtensionsManager) impl;
	}
}
