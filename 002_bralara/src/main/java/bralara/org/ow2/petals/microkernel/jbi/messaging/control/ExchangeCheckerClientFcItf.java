/*
 * Forwards the two exchange-acceptance checks of ExchangeCheckerClient to a bound target, letting
 * a Julia component interface stand between caller and checker. The boolean verdict comes entirely
 * from the target, with the location, endpoint and exchange passed as the same references. This
 * wrapper only guards against a missing binding, and setFcItfImpl must run before either check.
 */
package bralara.org.ow2.petals.microkernel.jbi.messaging.control;

import javax.jbi.messaging.MessageExchange;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient;

public class ExchangeCheckerClientFcItf extends BasicComponentInterface implements	ExchangeCheckerClient{
	/**
	 * Checker that receives the calls; it stays null after the no-argument constructor until
	 * setFcItfImpl binds it.
	 */
	private ExchangeCheckerClient	impl		;
	public ExchangeCheckerClientFcItf (){
	
	}
	public ExchangeCheckerClientFcItf (Component owner, String name, Type type, boolean isInternal, Object impl){
		super ( owner, name, type, isInternal, impl);
	}
	public boolean isExchangeWithProviderOkayForComponent(Location senderLocation, PetalsServiceEndpoint targetServiceEndpoint, MessageExchange exchange){
		boolean ret;
		// Both checks share this guard, so an unbound interface fails loudly instead of returning
		// a default true or false.
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.isExchangeWithProviderOkayForComponent(	senderLocation, targetServiceEndpoint, exchange );
		return ret ;
	}
	public boolean isExchangeWithConsumerOkayForComponent(Location senderLocation, PetalsServiceEndpoint targetServiceEndpoint, MessageExchange exchange){
		boolean ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.isExchangeWithConsumerOkayForComponent(	senderLocation, targetServiceEndpoint, exchange );
		return ret ;
	}
	
	public Object getFcItfImpl(){
		return impl;
	}
	/**
	 * The cast rejects a target that is not an ExchangeCheckerClient as soon as it is bound.
	 */
	public void setFcItfImpl(Object newFcItfImpl){
		this.impl = (ExchangeCheckerClient) newFcItfImpl;
	}
}
