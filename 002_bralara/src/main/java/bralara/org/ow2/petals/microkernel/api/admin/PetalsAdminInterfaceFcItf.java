/*
 * Passes Petals container administration calls through to a PetalsAdminInterface delegate stored
 * in impl. Server properties, ping, stop and shutdown results, and PetalsException, all come from
 * the delegate unchanged. setFcItfImpl installs the delegate and getFcItfImpl returns it. While it
 * is null, each forwarding method throws NullPointerException.
 */
package bralara.org.ow2.petals.microkernel.api.admin;

import java.util.Properties;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.microkernel.api.admin.PetalsAdminInterface;

public class PetalsAdminInterfaceFcItf extends BasicComponentInterface
	implements PetalsAdminInterface {

	/**
	 * Null until setFcItfImpl stores a delegate; the constructors leave it unset.
	 */
	private PetalsAdminInterface impl;

	public PetalsAdminInterfaceFcItf() {
	}

	public PetalsAdminInterfaceFcItf(
		final Component sourceComponent, 
		final String itfName, 
		final Type itfType, 
		final boolean isFcInternalItf,
		final Object impl_)
	{
		super(sourceComponent, itfName, itfType, isFcInternalItf, impl_);
	}

	public Properties retrieveServerProperties()
		throws PetalsException
	{
		// Same null guard as in every forwarding method here, checked before any delegate call.
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		Properties ret = this.impl.retrieveServerProperties();
		return ret;
	}

	public void shutdownContainer()
		throws PetalsException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.shutdownContainer();
	}

	public boolean ping()
		throws PetalsException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret = this.impl.ping();
		return ret;
	}

	public void stopContainer()
		throws PetalsException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.stopContainer();
	}

	public void setPetalsStopThread(Thread thread)
	{
		// Even this plain setter needs a delegate, because the thread is stored by the delegate
		// and not in this class.
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.setPetalsStopThread(thread);
	}

	public Object getFcItfImpl()
	{
		// No null check here: a null delegate is returned rather than rejected.
		return this.impl;
	}

	public void setFcItfImpl(Object itfImpl)
	{
		// The cast rejects any non-PetalsAdminInterface with ClassCastException, while null is
		// accepted.
		this.impl = (PetalsAdminInterface) itfImpl;
	}

}
