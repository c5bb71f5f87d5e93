/*
 * Exposes a LoggingServiceMBean as a Fractal component interface, passing getLoggers and getLevels
 * on to the object held in impl and returning its arrays as they come back.
 */
package bralara.org.ow2.petals.microkernel.system.logging;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.system.logging.LoggingServiceMBean;

public class LoggingServiceMBeanFcItf extends BasicComponentInterface implements LoggingServiceMBean {

	private LoggingServiceMBean impl;

	public LoggingServiceMBeanFcItf() {
		super();
	}

	public LoggingServiceMBeanFcItf(Component owner, String name, Type type,
			boolean isFcClientItf, Object impl) {
		super(owner, name, type, isFcClientItf, impl);
	}

	/**
	 * Throws NullPointerException if no target has been bound yet; otherwise the two-dimensional
	 * array from the target is returned unchanged.
	 */
	public java.lang.String[][] getLoggers() {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		String[][] ret = ((LoggingServiceMBean)this.impl).getLoggers();
		return ret;
	}

	public java.lang.String[] getLevels() {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		String[] ret = ((LoggingServiceMBean)this.impl).getLevels();
		return ret;
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * Casting here rejects an object of the wrong type when it is bound; null unbinds.
	 */
	public void setFcItfImpl(Object arg0) {
		this.impl = (LoggingServiceMBean)arg0;
	}

}
