/*
 * Forwards each LifeCycleCoordinator call to the delegate held in impl and returns its result
 * unchanged. The delegate is attached with setFcItfImpl and read back with getFcItfImpl. Until it
 * is set, every lifecycle method throws NullPointerException with a message about an unbound
 * complementary interface, and no delegate is reached. The owner, name, type, internal flag and
 * contingency are passed up to BasicComponentInterface.
 */
package bralara.org.objectweb.fractal.julia.control.lifecycle;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;

public class LifeCycleCoordinatorFcItf extends org.objectweb.fractal.julia.BasicComponentInterface implements LifeCycleCoordinator {
	/**
	 * Null until setFcItfImpl is called; setting null again returns the interface to the unbound
	 * state.
	 */
	private LifeCycleCoordinator impl;
	public LifeCycleCoordinatorFcItf () {
		super();
	}
	public LifeCycleCoordinatorFcItf(org.objectweb.fractal.api.Component owner, String name, org.objectweb.fractal.api.Type type, boolean isInternal, Object contingency) {
		super(owner, name, type, isInternal, contingency);
	}
	public void fcInactivated(org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator mainCoordinator) {
		// The explicit check replaces a bare NullPointerException with a message that points at
		// the missing binding; each method below repeats it before delegating.
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		this.impl.fcInactivated(mainCoordinator);
	}
	public void stopFc() throws IllegalLifeCycleException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		this.impl.stopFc();
	}
	public String getFcState() {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		String ret = this.impl.getFcState();
		return ret;
	}
	public boolean fcActivated(org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator mainCoordinator) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		boolean ret = this.impl.fcActivated(mainCoordinator);
		return ret;
	}
	public boolean setFcStarted() throws IllegalLifeCycleException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		boolean ret = this.impl.setFcStarted();
		return ret;
	}
	public boolean setFcStopped() throws IllegalLifeCycleException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		boolean ret = this.impl.setFcStopped();
		return ret;
	}
	public void setFcStopping(org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator mainCoordinator) throws IllegalLifeCycleException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		this.impl.setFcStopping(mainCoordinator);
	}
	public void startFc() throws IllegalLifeCycleException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		this.impl.startFc();
	}
	/**
	 * Returns the delegate as a plain Object, or null when nothing is attached.
	 */
	public Object getFcItfImpl() {
		return this.impl;
	}
	public void setFcItfImpl(Object impl) {
		// The cast throws ClassCastException for any non-null object that is not a
		// LifeCycleCoordinator; null passes the cast.
		this.impl = (LifeCycleCoordinator)impl;
	}
}
