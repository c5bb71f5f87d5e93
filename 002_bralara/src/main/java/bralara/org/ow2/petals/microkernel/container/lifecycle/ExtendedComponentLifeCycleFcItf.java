/*
 * Forwards JBI component lifecycle operations to the ExtendedComponentLifeCycle bound as this
 * Fractal interface's implementation: start, stop, shut down, state query, extension MBean name
 * lookup and a forced-state flag. Each method first checks that a delegate is bound and otherwise
 * throws NullPointerException. It then passes arguments and results through unchanged, letting
 * JBIException from the delegate reach the caller. Any ordering between start, stop and shutDown
 * is enforced by the delegate, if at all, not here.
 */
package bralara.org.ow2.petals.microkernel.container.lifecycle;

import javax.jbi.JBIException;
import javax.management.ObjectName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.container.lifecycle.ExtendedComponentLifeCycle;

public class ExtendedComponentLifeCycleFcItf extends BasicComponentInterface
		implements ExtendedComponentLifeCycle {

	/**
	 * Set through setFcItfImpl. Every lifecycle call reads it fresh, so rebinding redirects later
	 * calls.
	 */
	private ExtendedComponentLifeCycle impl;

	public ExtendedComponentLifeCycleFcItf() {
	}

	public ExtendedComponentLifeCycleFcItf(final Component owner,
			final String interfaceName, final Type type,
			final boolean isClientInterface, final Object impl) {
		super(owner, interfaceName, type, isClientInterface, impl);
	}

	public void shutDown() throws JBIException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.shutDown();
	}

	public void start() throws JBIException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.start();
	}

	/**
	 * Unlike the transition methods, this declares no JBIException. The state string is exactly
	 * what the delegate returns.
	 */
	public String getCurrentState() throws NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final String result = impl.getCurrentState();
		return result;
	}

	public ObjectName getExtensionMBeanName() throws JBIException,
			NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final ObjectName result = impl.getExtensionMBeanName();
		return result;
	}

	public void stop() throws JBIException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.stop();
	}

	/**
	 * Only forwards the flag and keeps no copy of it, so getCurrentState reflects it only if the
	 * delegate does.
	 */
	public void setForcedState(
			final boolean org_ow2_petals_microkernel_container_lifecycle_ExtendedComponentLifeCycle_setForcedState_0_forcedState)
			throws NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl
				.setForcedState(org_ow2_petals_microkernel_container_lifecycle_ExtendedComponentLifeCycle_setForcedState_0_forcedState);
	}

	// ----------------------------------------------------------------------
	// Implementation specific methods
	// ----------------------------------------------------------------------

	public Object getFcItfImpl() {
		return impl;
	}

	public void setFcItfImpl(final Object impl) {
		// Null unbinds the delegate; any other type fails the cast with ClassCastException.
		this.impl = (ExtendedComponentLifeCycle) impl;
	}
}
