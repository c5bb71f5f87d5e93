/*
 * Forwards each PetalsCompositeController operation to a bound target through a Julia component
 * interface, adding only a check that a target is present. The three pause methods hand back the
 * target's AutoCloseable unchanged, so closing it is up to the caller, and this wrapper keeps no
 * reference to it. A PetalsCompositeCtrlException from the target passes straight through.
 * setFcItfImpl must bind a target first, or each call throws NullPointerException.
 */
package bralara.org.ow2.petals.microkernel.server;

import java.util.Properties;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.server.PetalsCompositeController;
import org.ow2.petals.microkernel.server.exception.PetalsCompositeCtrlException;

public class PetalsCompositeControllerFcItf extends BasicComponentInterface implements	PetalsCompositeController{
	/**
	 * Controller receiving every call; null until bound.
	 */
	private PetalsCompositeController	impl		;
	public PetalsCompositeControllerFcItf (){
	
	}
	public PetalsCompositeControllerFcItf (Component owner, String name, Type type, boolean isInternal, Object impl){
		super ( owner, name, type, isInternal, impl);
	}
	/**
	 * Returns the target's Properties object for the given service id as is, with no copy or
	 * defaulting here.
	 */
	public Properties getSharedAreaCltConfiguration(String serviceId) throws PetalsCompositeCtrlException{
		Properties ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.getSharedAreaCltConfiguration(	serviceId );
		return ret ;
	}
	public void stopSystemRecoveryService() throws PetalsCompositeCtrlException{
		if (impl == null ) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else  impl.stopSystemRecoveryService(  );
	}
	/**
	 * The returned AutoCloseable is neither closed nor tracked by this wrapper, so the caller must
	 * close it to end the pause.
	 */
	public AutoCloseable pauseSharedArea() throws PetalsCompositeCtrlException{
		AutoCloseable ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.pauseSharedArea(	 );
		return ret ;
	}
	/**
	 * Only signals the target; this wrapper holds no configuration of its own to refresh.
	 */
	public void onConfigurationUpdated() throws PetalsCompositeCtrlException{
		if (impl == null ) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else  impl.onConfigurationUpdated(  );
	}
	public void startSystemRecoveryService() throws PetalsCompositeCtrlException{
		if (impl == null ) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else  impl.startSystemRecoveryService(  );
	}
	/**
	 * The Class argument is forwarded as given, and any check on it is left to the target.
	 */
	public void replaceSharedArea(Class<?> sharedArea) throws PetalsCompositeCtrlException{
		if (impl == null ) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else  impl.replaceSharedArea( sharedArea );
	}
	public void stopJbiArtefacts() throws PetalsCompositeCtrlException{
		if (impl == null ) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else  impl.stopJbiArtefacts(  );
	}
	/**
	 * As with pauseSharedArea, the caller owns the returned handle.
	 */
	public AutoCloseable pauseEndpointDirectory() throws PetalsCompositeCtrlException{
		AutoCloseable ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.pauseEndpointDirectory(	 );
		return ret ;
	}
	/**
	 * As with the other pause methods, the handle comes back untouched, and a null from the target
	 * would reach the caller as null.
	 */
	public AutoCloseable pauseMessagingSubsystem() throws PetalsCompositeCtrlException{
		AutoCloseable ret;
		if (impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ret =  impl.pauseMessagingSubsystem(	 );
		return ret ;
	}
	
	public Object getFcItfImpl(){
		return impl;
	}
	/**
	 * Binding an object that is not a PetalsCompositeController fails here with
	 * ClassCastException; binding null makes later calls throw NullPointerException.
	 */
	public void setFcItfImpl(Object newFcItfImpl){
		this.impl = (PetalsCompositeController) newFcItfImpl;
	}
}
