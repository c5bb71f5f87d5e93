package bralara.org.ow2.petals.microkernel.api.container;

import javax.jbi.JBIException;
import javax.management.ObjectName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;

/**
 * Client interface for implementations of {@link ComponentLifeCycle}.
 *
 */
public class ComponentLifeCycleFcItf extends BasicComponentInterface implements ComponentLifeCycle {

	/** The content handled by this component interface. */
	private ComponentLifeCycle impl;

	/** Nullary constructor. */
	public ComponentLifeCycleFcItf() {}

	/**
	 * Constructor.
	 *
	 * @param owner  The container to which belongs this interface.
	 * @param name  The name of this interface.
	 * @param type  The type of this interface.
	 * @param internal  The internal status of this interface.
	 * @param impl  The content handled by this interface.
	 */
	public ComponentLifeCycleFcItf(Component owner, String name, Type type, boolean internal, Object impl) {
		super(owner, name, type, internal, impl);
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void shutDown() throws JBIException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.shutDown() ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void start() throws JBIException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.start() ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.lang.String}.
	 */
	public String getCurrentState() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 String ret = impl.getCurrentState() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link javax.management.ObjectName}.
	 */
	public ObjectName getExtensionMBeanName() throws JBIException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 ObjectName ret = impl.getExtensionMBeanName() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void stop() throws JBIException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.stop() ;
	}

	/** Return the content handled by this interface. */
	@Override
	public Object getFcItfImpl () {
		return impl;
	}

	/** Set the content handled by this interface. */
	@Override
	public void setFcItfImpl (final Object impl) {
		this.impl = (ComponentLifeCycle) impl;
	}
}
