/*
 * Forwards configuration-update notices and the controller-to-component map lookup to the
 * PreExtensionsManager bound as this Fractal interface's implementation. Both calls throw
 * NullPointerException when nothing is bound. Otherwise they pass straight through, with no state
 * kept here.
 */
package bralara.org.ow2.petals.microkernel.extension;

import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;
import org.ow2.petals.microkernel.extension.PreExtensionsManager;
import org.ow2.petals.microkernel.server.exception.PetalsCompositeCtrlException;

public class PreExtensionsManagerFcItf extends BasicComponentInterface
		implements PreExtensionsManager {

	/**
	 * Null until setFcItfImpl binds a manager.
	 */
	private PreExtensionsManager impl;

	public PreExtensionsManagerFcItf() {
	}

	public PreExtensionsManagerFcItf(final Component owner,
			final String interfaceName, final Type type,
			final boolean isClientInterface, final Object impl) {
		super(owner, interfaceName, type, isClientInterface, impl);
	}

	/**
	 * PetalsCompositeCtrlException from the delegate reaches the caller unwrapped, and nothing is
	 * returned.
	 */
	public void onConfigurationUpdated() throws PetalsCompositeCtrlException,
			NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.onConfigurationUpdated();
	}

	/**
	 * Same shape as the PostExtensionsManager lookup: the delegate's map comes back without
	 * wrapping.
	 */
	public Map<PetalsExtensionController, Component> getExtensionControllers()
			throws NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final Map<PetalsExtensionController, Component> result = impl
				.getExtensionControllers();
		return result;
	}

	// ----------------------------------------------------------------------
	// Implementation specific methods
	// ----------------------------------------------------------------------

	public Object getFcItfImpl() {
		return impl;
	}

	public void setFcItfImpl(final Object impl) {
		// Null unbinds the manager. Another type fails the cast with ClassCastException, leaving
		// the previous manager bound.
		this.impl = (PreExtensionsManager) impl;
	}
}
