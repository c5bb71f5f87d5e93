/*
 * Forwards recoverAllEntities to the SystemRecoveryService held in impl, serving as a Fractal
 * component interface object. setFcItfImpl must be given a target before the call can succeed.
 * Until then, or after it is set to null, the call throws NullPointerException and nothing is
 * forwarded.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management.recovery;

import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.jbi.management.ManagementException;
import org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService;

public class SystemRecoveryServiceFcItf extends BasicComponentInterface
		implements
			SystemRecoveryService {

	/**
	 * Target of the forwarded call; within this class it is written only by setFcItfImpl.
	 */
	private SystemRecoveryService impl; 

	public SystemRecoveryServiceFcItf() {
    }

	public SystemRecoveryServiceFcItf(org.objectweb.fractal.api.Component owner,
			  java.lang.String name,
			  org.objectweb.fractal.api.Type t,
			  boolean isFcClientItf,
			  java.lang.Object impl) {
		super( owner, name, t, isFcClientItf, impl);
    }
	
	// Implementation of the functional interface

	
	public void recoverAllEntities()
	 throws ManagementException
	{
		// Any ManagementException raised by the target reaches the caller unchanged.
		if (this.impl != null) {
			
		this.impl.recoverAllEntities();
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	// Implementation specific to the binding controller
	
	public java.lang.Object getFcItfImpl() {
		return impl;
	}
	
	public void setFcItfImpl(java.lang.Object serverItf) {
		// A null argument passes the cast and unbinds the interface. Any object that is not a
		// SystemRecoveryService fails here with ClassCastException.
		impl = (SystemRecoveryService) serverItf;
	}

}
