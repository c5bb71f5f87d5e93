/*
 * Exposes a Transporter as a Fractal component interface whose send call is passed on, with its
 * exchange and send context, to the transporter held in impl.
 */
package bralara.org.ow2.petals.microkernel.transport;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.transport.TransportException;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.util.TransportSendContext;

public class TransporterFcItf extends BasicComponentInterface implements Transporter {

	private Transporter impl;

	public TransporterFcItf() {
		super();
	}

	public TransporterFcItf(Component owner, String name, Type type,
			boolean isFcClientItf, Object impl) {
		super(owner, name, type, isFcClientItf, impl);
	}

	/**
	 * Checks binding first, so an unbound interface fails with NullPointerException before
	 * anything is sent; a TransportException from the target reaches the caller unchanged.
	 */
	public void send(org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange arg0, org.ow2.petals.microkernel.transport.util.TransportSendContext arg1) throws org.ow2.petals.microkernel.transport.TransportException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		((Transporter)this.impl).send(arg0, arg1);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * The cast rejects a target that is not a Transporter when it is bound; null unbinds.
	 */
	public void setFcItfImpl(Object arg0) {
		this.impl = (Transporter)arg0;
	}

}
