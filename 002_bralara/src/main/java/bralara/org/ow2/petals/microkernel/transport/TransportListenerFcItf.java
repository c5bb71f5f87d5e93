/*
 * Exposes a TransportListener as a Fractal component interface: exchangeSent and onExchange are
 * passed on to the listener held in impl, which setFcItfImpl installs. Neither method returns
 * anything, so the wrapper adds only the binding check, which throws NullPointerException while
 * impl is null.
 */
package bralara.org.ow2.petals.microkernel.transport;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.TransportException;
import org.ow2.petals.microkernel.transport.TransportListener;

public class TransportListenerFcItf extends BasicComponentInterface implements TransportListener {

	private TransportListener impl;

	public TransportListenerFcItf() {
		super();
	}

	public TransportListenerFcItf(Component owner, String name, Type type,
			boolean isFcClientItf, Object impl) {
		super(owner, name, type, isFcClientItf, impl);
	}

	public void exchangeSent(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		((TransportListener)this.impl).exchangeSent(arg0);
	}

	/**
	 * A TransportException from the bound listener passes straight to the caller; the exchange is
	 * handed over as is.
	 */
	public void onExchange(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0) throws org.ow2.petals.microkernel.transport.TransportException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		((TransportListener)this.impl).onExchange(arg0);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * Null is accepted here and makes both methods throw until a listener is set again.
	 */
	public void setFcItfImpl(Object arg0) {
		this.impl = (TransportListener)arg0;
	}

}
