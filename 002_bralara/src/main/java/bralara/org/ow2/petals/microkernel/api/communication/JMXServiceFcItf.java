/*
 * Forwards JMX access calls to a JMXService delegate held in impl. That covers the local
 * MBeanServer and borrowing or returning a JMXClient by container name. The delegate is installed
 * through setFcItfImpl, and each forwarding method throws NullPointerException while it is null.
 */
package bralara.org.ow2.petals.microkernel.api.communication;

import javax.management.MBeanServer;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.microkernel.api.communication.JMXService;

public class JMXServiceFcItf extends BasicComponentInterface
	implements JMXService {

	/**
	 * Null until setFcItfImpl assigns it.
	 */
	private JMXService impl;

	public JMXServiceFcItf() {
	}

	public JMXServiceFcItf(
		final Component sourceComponent, 
		final String itfName, 
		final Type itfType, 
		final boolean isFcInternalItf,
		final Object impl_)
	{
		super(sourceComponent, itfName, itfType, isFcInternalItf, impl_);
	}

	public MBeanServer getLocalJMXServer()
	{
		// Checked first so an uninstalled delegate gives a descriptive NullPointerException; the
		// same check precedes every call.
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		MBeanServer ret = this.impl.getLocalJMXServer();
		return ret;
	}

	public void returnJMXClient(String containerName, org.ow2.petals.jmx.api.api.JMXClient jmxClient)
		throws PetalsException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Hands the client back to the delegate with the same container name used to obtain it.
		// Any pooling or release is done by the delegate.
		this.impl.returnJMXClient(containerName, jmxClient);
	}

	public org.ow2.petals.jmx.api.api.JMXClient getJMXClient(String containerName)
		throws PetalsException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.jmx.api.api.JMXClient ret = this.impl.getJMXClient(containerName);
		return ret;
	}

	public Object getFcItfImpl()
	{
		// Returns the delegate, null included, without a guard.
		return this.impl;
	}

	public void setFcItfImpl(Object itfImpl)
	{
		// A wrong type fails the cast with ClassCastException, and null is stored as is.
		this.impl = (JMXService) itfImpl;
	}

}
