/*
 * Forwards every LifeCycleCoordinator call to a delegate kept in the impl field, while the
 * BasicComponentInterface superclass holds the owning component, interface name, type and internal
 * flag. The delegate is read and replaced through getFcItfImpl and setFcItfImpl. Until it holds a
 * non-null LifeCycleCoordinator, every forwarding method throws NullPointerException instead of
 * calling anything. Arguments, results and IllegalLifeCycleException pass through unchanged, so
 * all start, stop and activation behaviour comes from the delegate.
 */
package bralara.org.objectweb.fractal.julia.control.lifecycle;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;

public class LifeCycleCoordinatorFcItf extends BasicComponentInterface
	implements LifeCycleCoordinator {

	/**
	 * Receives every forwarded call. It is null after the no-argument constructor, and in the
	 * shown code only setFcItfImpl assigns it.
	 */
	private LifeCycleCoordinator impl;

	public LifeCycleCoordinatorFcItf() {
	}

	public LifeCycleCoordinatorFcItf(
		final Component sourceComponent, 
		final String itfName, 
		final Type itfType, 
		final boolean isFcInternalItf,
		final Object impl_)
	{
		// impl_ goes only to the superclass, and the impl field is not assigned here, so
		// forwarding depends on setFcItfImpl having stored a delegate.
		super(sourceComponent, itfName, itfType, isFcInternalItf, impl_);
	}

	public void fcInactivated(
		final LifeCycleCoordinator coordinator)
	{
		// Checked before each delegation so that a missing delegate fails with a descriptive
		// message. The same guard repeats in every forwarding method below.
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.fcInactivated(coordinator);
	}

	public void stopFc()
		throws IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.stopFc();
	}

	public String getFcState()
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		String ret = this.impl.getFcState();
		return ret;
	}

	public boolean fcActivated(
		final LifeCycleCoordinator coordinator)
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret = this.impl.fcActivated(coordinator);
		return ret;
	}

	public boolean setFcStarted()
		throws IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret = this.impl.setFcStarted();
		return ret;
	}

	public void setFcStopping(
		final LifeCycleCoordinator coordinator)
		throws IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.setFcStopping(coordinator);
	}

	public boolean setFcStopped()
		throws IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret = this.impl.setFcStopped();
		return ret;
	}

	public void startFc()
		throws IllegalLifeCycleException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.startFc();
	}

	public Object getFcItfImpl()
	{
		// Returns the raw field, which may be null; unlike the forwarding methods it never throws.
		return this.impl;
	}

	public void setFcItfImpl(Object itfImpl)
	{
		// A non-LifeCycleCoordinator argument throws ClassCastException and leaves the previous
		// delegate in place. Null passes the cast and makes later forwarding calls throw
		// NullPointerException.
		this.impl = (LifeCycleCoordinator) itfImpl;
	}

}
