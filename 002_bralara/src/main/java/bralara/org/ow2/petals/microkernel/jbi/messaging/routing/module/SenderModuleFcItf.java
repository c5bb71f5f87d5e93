/*
 * Forwards SenderModule's electEndpoints call to a bound target through a Julia component
 * interface. The list and exchange are handed over as the same references, so any changes the
 * target makes to transportSendList are seen by the caller. An unbound target gives
 * NullPointerException, and RoutingException passes through.
 */
package bralara.org.ow2.petals.microkernel.jbi.messaging.routing.module;

import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;

public class SenderModuleFcItf extends BasicComponentInterface implements	SenderModule{
	/**
	 * Sender module doing the actual election; null until setFcItfImpl binds it.
	 */
	private SenderModule	impl		;
	public SenderModuleFcItf (){
	
	}
	public SenderModuleFcItf (Component owner, String name, Type type, boolean isInternal, Object impl){
		super ( owner, name, type, isInternal, impl);
	}
	@Override
	public void electEndpoints(List<TransportSendContext> transportSendList, PetalsMessageExchange exchange) throws RoutingException{
		// Checked first, so this wrapper never touches the list when no target is bound.
		if (impl == null ) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else  impl.electEndpoints( transportSendList, exchange );
	}
	
	public Object getFcItfImpl(){
		return impl;
	}
	public void setFcItfImpl(Object newFcItfImpl){
		this.impl = (SenderModule) newFcItfImpl;
	}
}
