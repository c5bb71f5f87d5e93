/*
 * Forwards the five RouterService operations to the object held in impl: adding and removing a
 * component, sending an exchange into the NMR, stopping traffic, and waiting for pending
 * exchanges. Each method checks impl first and throws NullPointerException when nothing is bound,
 * so setFcItfImpl must run with a RouterService before any use. Arguments, return values and
 * RoutingException pass through unchanged. impl is the only state.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.messaging;

import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;

public class RouterServiceFcItf extends BasicComponentInterface
		implements
			RouterService {

	/**
	 * Delegation target shared by every functional method; within this class it is written only by
	 * setFcItfImpl.
	 */
	private RouterService impl; 

	public RouterServiceFcItf() {
    }

	/**
	 * The impl argument is handed to the superclass, not stored directly in the field of this
	 * class.
	 */
	public RouterServiceFcItf(org.objectweb.fractal.api.Component owner,
			  java.lang.String name,
			  org.objectweb.fractal.api.Type t,
			  boolean isFcClientItf,
			  java.lang.Object impl) {
		super( owner, name, t, isFcClientItf, impl);
    }
	
	// Implementation of the functional interface

	
	public void removeComponent(org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext componentContext)
	 throws RoutingException
	{
		// Calls removeComponent only when a target is bound; otherwise the NullPointerException
		// below is thrown.
		if (this.impl != null) {
			
		this.impl.removeComponent(componentContext );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	/**
	 * stopTraffic declares no checked exception, but it still fails with NullPointerException when
	 * unbound.
	 */
	public void stopTraffic() {
		if (this.impl != null) {
			
		this.impl.stopTraffic();
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void sendInNMR(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange exchange)
	 throws RoutingException
	{
		if (this.impl != null) {
			
		this.impl.sendInNMR(exchange );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void addComponent(org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext componentContext)
	 throws RoutingException
	{
		if (this.impl != null) {
			
		this.impl.addComponent(componentContext );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	/**
	 * The timeout value is passed on as is, and the target's boolean is returned without change.
	 * When unbound, this method throws rather than returning false.
	 */
	public boolean waitEndOfPendingExchange(long timeout) {
		if (this.impl != null) {
			boolean _jc_result = this.impl.waitEndOfPendingExchange(timeout );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	// Implementation specific to the binding controller
	
	public java.lang.Object getFcItfImpl() {
		return impl;
	}
	
	public void setFcItfImpl(java.lang.Object serverItf) {
		// Passing null unbinds, so later calls throw NullPointerException. Any object that is not
		// a RouterService fails with ClassCastException.
		impl = (RouterService) serverItf;
	}

}
