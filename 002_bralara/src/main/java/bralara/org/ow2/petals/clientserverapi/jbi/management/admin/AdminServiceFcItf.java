/*
 * Exposes an AdminService as a component interface by passing each query to a delegate held in
 * impl. The delegate's component-classification and exchange-check answers are handed back without
 * change. The superclass keeps the owner component, name, type and internal flag, while
 * getFcItfImpl and setFcItfImpl read and swap the delegate. Every forwarding method first checks
 * the delegate and throws NullPointerException while it is null, so setFcItfImpl must run before
 * any query.
 */
package bralara.org.ow2.petals.clientserverapi.jbi.management.admin;

import javax.jbi.JBIException;
import javax.management.ObjectName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.clientserverapi.jbi.management.admin.AdminService;

public class AdminServiceFcItf extends BasicComponentInterface
	implements AdminService {

	/**
	 * Target of every forwarded call. It stays null after the no-argument constructor, and in the
	 * shown code only setFcItfImpl assigns it.
	 */
	private AdminService impl;

	public AdminServiceFcItf() {
	}

	public AdminServiceFcItf(
		final Component sourceComponent, 
		final String itfName, 
		final Type itfType, 
		final boolean isFcInternalItf,
		final Object impl_)
	{
		// The impl_ argument reaches only the superclass; this class's impl field is not set here.
		super(sourceComponent, itfName, itfType, isFcInternalItf, impl_);
	}

	public boolean isExchangeWithProviderOkayForComponent(java.lang.String componentName, javax.jbi.servicedesc.ServiceEndpoint endpoint, javax.jbi.messaging.MessageExchange exchange)
		throws JBIException
	{
		// Guard shared by all forwarding methods. The NullPointerException is unchecked, so it
		// escapes even from methods that declare only JBIException.
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The delegate decides the answer from the component name, endpoint and exchange. A
		// JBIException it throws propagates to the caller untouched.
		boolean ret = this.impl.isExchangeWithProviderOkayForComponent(componentName, endpoint, exchange);
		return ret;
	}

	public String getSystemInfo()
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		String ret = this.impl.getSystemInfo();
		return ret;
	}

	public boolean isExchangeWithConsumerOkayForComponent(java.lang.String componentName, javax.jbi.servicedesc.ServiceEndpoint endpoint, javax.jbi.messaging.MessageExchange exchange)
		throws JBIException
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret = this.impl.isExchangeWithConsumerOkayForComponent(componentName, endpoint, exchange);
		return ret;
	}

	public boolean isEngine(java.lang.String componentName)
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret = this.impl.isEngine(componentName);
		return ret;
	}

	public ObjectName getComponentByName(java.lang.String name)
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Whatever the delegate returns is passed on, including null if it finds no component by
		// that name.
		ObjectName ret = this.impl.getComponentByName(name);
		return ret;
	}

	public boolean isBinding(java.lang.String componentName)
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret = this.impl.isBinding(componentName);
		return ret;
	}

	public ObjectName[] getSystemServices()
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The array object the delegate returns is handed back as is, with no copy made here.
		ObjectName[] ret = this.impl.getSystemServices();
		return ret;
	}

	public ObjectName[] getEngineComponents()
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		ObjectName[] ret = this.impl.getEngineComponents();
		return ret;
	}

	public ObjectName getSystemService(java.lang.String name)
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		ObjectName ret = this.impl.getSystemService(name);
		return ret;
	}

	public ObjectName[] getBindingComponents()
	{
		if (impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		ObjectName[] ret = this.impl.getBindingComponents();
		return ret;
	}

	public Object getFcItfImpl()
	{
		// Returns the current delegate, possibly null, without the guard the other methods apply.
		return this.impl;
	}

	public void setFcItfImpl(Object itfImpl)
	{
		// Casting to AdminService throws ClassCastException for any other type before the field
		// changes. A null argument clears the delegate.
		this.impl = (AdminService) itfImpl;
	}

}
