/*
 * Exposes a LoggingService as a Fractal component interface whose single service call, getLevels,
 * goes to the object held in impl; until setFcItfImpl provides a non-null target, that call throws
 * NullPointerException.
 */
package bralara.org.ow2.petals.microkernel.system.logging;

import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.system.logging.LoggingService;

public class LoggingServiceFcItf extends BasicComponentInterface implements LoggingService {

	private LoggingService impl;

	public LoggingServiceFcItf() {
		super();
	}

	public LoggingServiceFcItf(Component owner, String name, Type type,
			boolean isFcClientItf, Object impl) {
		super(owner, name, type, isFcClientItf, impl);
	}

	public List<java.lang.String> getLevels() {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		List<java.lang.String> ret = ((LoggingService)this.impl).getLevels();
		return ret;
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * Null is accepted and leaves the interface unbound; an object that is not a LoggingService
	 * fails the cast.
	 */
	public void setFcItfImpl(Object arg0) {
		this.impl = (LoggingService)arg0;
	}

}
