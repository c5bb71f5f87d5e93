/*
 * Forwards the component add and remove notifications of InstallModule to a bound target through a
 * Julia component interface. Neither call returns a value. A RoutingException from the target
 * reaches the caller unchanged, and a missing binding throws NullPointerException before anything
 * is forwarded.
 */
package bralara.org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.InstallModule;

public class InstallModuleFcItf extends BasicComponentInterface implements	InstallModule{
	/**
	 * Target of both notifications; null until setFcItfImpl binds it.
	 */
	private InstallModule	impl		;
	public InstallModuleFcItf (){
	
	}
	public InstallModuleFcItf (Component owner, String name, Type type, boolean isInternal, Object impl){
		super ( owner, name, type, isInternal, impl);
	}
	@Override
	public void addComponent(PetalsComponentContext componentContext) throws RoutingException {
		// The throw comes before delegation, so with no target bound the caller sees the failure
		// instead of the context being silently dropped.
		if (impl == null ) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else  impl.addComponent( componentContext );
	}
	@Override
	public void removeComponent(PetalsComponentContext componentContext) throws RoutingException{
		// Same guard as addComponent; the else branch runs only when a target exists.
		if (impl == null ) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else  impl.removeComponent( componentContext );
	}
	
	public Object getFcItfImpl(){
		return impl;
	}
	/**
	 * A null argument unbinds the target, making addComponent and removeComponent throw again.
	 */
	public void setFcItfImpl(Object newFcItfImpl){
		this.impl = (InstallModule) newFcItfImpl;
	}
}
