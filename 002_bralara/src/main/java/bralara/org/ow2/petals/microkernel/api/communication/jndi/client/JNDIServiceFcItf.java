/*
 * Forwards JNDI context lookups to a JNDIService delegate stored in impl, returning its contexts
 * and NamingException unchanged. setFcItfImpl installs the delegate, and both lookups throw
 * NullPointerException until it is non-null.
 */
package bralara.org.ow2.petals.microkernel.api.communication.jndi.client;

import javax.naming.NamingException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService;

public class JNDIServiceFcItf extends BasicComponentInterface
	implements JNDIService {

	/**
	 * Null after either constructor until setFcItfImpl assigns it.
	 */
	private JNDIService impl;

	public JNDIServiceFcItf() {
	}

	public JNDIServiceFcItf(
		final Component sourceComponent, 
		final String itfName, 
		final Type itfType, 
		final boolean isFcInternalItf,
		final Object impl_)
	{
		super(sourceComponent, itfName, itfType, isFcInternalItf, impl_);
	}

	public javax.naming.InitialContext getInitialContext()
		throws NamingException
	{
		// Guard shared by both lookups. The unchecked NullPointerException bypasses callers that
		// catch only NamingException.
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		javax.naming.InitialContext ret = this.impl.getInitialContext();
		return ret;
	}

	public javax.naming.Context getUsersContext()
		throws NamingException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		javax.naming.Context ret = this.impl.getUsersContext();
		return ret;
	}

	public Object getFcItfImpl()
	{
		return this.impl;
	}

	public void setFcItfImpl(Object itfImpl)
	{
		// A non-JNDIService argument throws ClassCastException; null clears the delegate.
		this.impl = (JNDIService) itfImpl;
	}

}
