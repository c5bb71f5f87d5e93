/*
 * Forwards every MBeanNameBuilder call to the object held in impl, so that a Julia component
 * interface can stand in for the builder. The inherited BasicComponentInterface handles owner,
 * name and type, and this class keeps only the target. A target must be bound through setFcItfImpl
 * before any builder method runs, or that method throws NullPointerException instead of
 * forwarding. Return values and exceptions from the target pass through unchanged.
 */
package bralara.org.ow2.petals.microkernel.jbi.management;

import javax.management.ObjectName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

public class MBeanNameBuilderFcItf extends BasicComponentInterface implements	MBeanNameBuilder{
	/**
	 * Delegation target; it is null until bound, and each forwarding method below checks it before
	 * use.
	 */
	private MBeanNameBuilder	impl		;
	/**
	 * Leaves impl null, so no builder method can be called until setFcItfImpl supplies a target.
	 */
	public MBeanNameBuilderFcItf (){
	
	}
	/**
	 * Hands the target to the Julia base class along with the owner, name, type and internal flag;
	 * the shown code here does not assign impl itself.
	 */
	public MBeanNameBuilderFcItf (Component owner, String name, Type type, boolean isInternal, Object impl){
		super ( owner, name, type, isInternal, impl);
	}
	public String getJmxDomainName(){
		String ret;
		// Fails fast with an explicit message rather than a bare null dereference; the same guard
		// opens every forwarding method in this class.
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		// The domain name comes wholly from the target; this wrapper neither caches nor alters it.
		ret =  impl.getJmxDomainName(	);
		return ret ;
	}
	public ObjectName createBindingComponentMBeanName(String componentName){
		ObjectName ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.createBindingComponentMBeanName(	componentName );
		return ret ;
	}
	public ObjectName createCustomComponentMBeanName(String componentName){
		ObjectName ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.createCustomComponentMBeanName(	componentName );
		return ret ;
	}
	public ObjectName createInstallerMBeanName(String componentName){
		ObjectName ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.createInstallerMBeanName(	componentName );
		return ret ;
	}
	public ObjectName createEngineComponentMBeanName(String componentName){
		ObjectName ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.createEngineComponentMBeanName(	componentName );
		return ret ;
	}
	/**
	 * The given ObjectName is passed as is, so any parsing or validation of it is up to the
	 * target.
	 */
	public String getNameFromMBeanName(ObjectName mbeanName){
		String ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.getNameFromMBeanName(	mbeanName );
		return ret ;
	}
	
	public Object getFcItfImpl(){
		return impl;
	}
	/**
	 * The cast makes binding an object of another type fail with ClassCastException at bind time
	 * rather than at first call; passing null unbinds, so later calls throw NullPointerException
	 * again.
	 */
	public void setFcItfImpl(Object newFcItfImpl){
		this.impl = (MBeanNameBuilder) newFcItfImpl;
	}
}
