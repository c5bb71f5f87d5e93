/*
 * Exposes the map of extension controllers to Fractal components held by the PostExtensionsManager
 * bound as this interface's implementation. With nothing bound, the call throws
 * NullPointerException.
 */
package bralara.org.ow2.petals.microkernel.extension;

import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;
import org.ow2.petals.microkernel.extension.PostExtensionsManager;

public class PostExtensionsManagerFcItf extends BasicComponentInterface
		implements PostExtensionsManager {

	/**
	 * Null until setFcItfImpl binds a manager.
	 */
	private PostExtensionsManager impl;

	public PostExtensionsManagerFcItf() {
	}

	public PostExtensionsManagerFcItf(final Component owner,
			final String interfaceName, final Type type,
			final boolean isClientInterface, final Object impl) {
		super(owner, interfaceName, type, isClientInterface, impl);
	}

	/**
	 * Hands back the delegate's map without wrapping it, keyed by controller with a Fractal
	 * component as each value.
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
		// Null unbinds the manager; another type fails the cast with ClassCastException.
		this.impl = (PostExtensionsManager) impl;
	}
}
