/*
 * Forwards ReceiverModule's receiveExchange call to a bound target through a Julia component
 * interface and returns the target's boolean result unchanged. The target is set through
 * setFcItfImpl, and until then receiveExchange throws NullPointerException. A RoutingException
 * from the target passes through.
 */
package bralara.org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.ReceiverModule;

public class ReceiverModuleFcItf extends BasicComponentInterface implements	ReceiverModule{
	/**
	 * Receiver that handles the exchange; null until bound.
	 */
	private ReceiverModule	impl		;
	public ReceiverModuleFcItf (){
	
	}
	public ReceiverModuleFcItf (Component owner, String name, Type type, boolean isInternal, Object impl){
		super ( owner, name, type, isInternal, impl);
	}
	public boolean receiveExchange(PetalsMessageExchange exchange, PetalsComponentContext sender) throws RoutingException{
		boolean ret;
		// Guard against an unbound target; without it the call would fail with a bare
		// NullPointerException lacking this message.
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.receiveExchange(	exchange, sender );
		return ret ;
	}
	
	public Object getFcItfImpl(){
		return impl;
	}
	/**
	 * Casting here makes a wrongly typed binding fail with ClassCastException at bind time.
	 */
	public void setFcItfImpl(Object newFcItfImpl){
		this.impl = (ReceiverModule) newFcItfImpl;
	}
}
