package bralara.org.ow2.petals.microkernel.api.container;

import java.util.Collection;
import java.util.Map;

import javax.management.ObjectName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;
import org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException;

/**
 * Client interface for implementations of {@link ContainerService}.
 *
 */
public class ContainerServiceFcItf extends BasicComponentInterface implements ContainerService {

	/** The content handled by this component interface. */
	private ContainerService impl;

	/** Nullary constructor. */
	public ContainerServiceFcItf() {}

	/**
	 * Constructor.
	 *
	 * @param owner  The container to which belongs this interface.
	 * @param name  The name of this interface.
	 * @param type  The type of this interface.
	 * @param internal  The internal status of this interface.
	 * @param impl  The content handled by this interface.
	 */
	public ContainerServiceFcItf(Component owner, String name, Type type, boolean internal, Object impl) {
		super(owner, name, type, internal, impl);
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Collection<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle>}.
	 */
	public Collection<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesByComponent( final String serviceEngineName) {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Collection<ServiceUnitLifeCycle> ret = impl.getServiceUnitsLifeCyclesByComponent( serviceEngineName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.microkernel.api.container.ComponentLifeCycle}.
	 */
	public ComponentLifeCycle getComponentLifecycleByName( final String componentName) {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 ComponentLifeCycle ret = impl.getComponentLifecycleByName( componentName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link javax.management.ObjectName}.
	 */
	public ObjectName registerInstallerMBean( final String installerName) throws InstallerNotFoundException,ContainerServiceException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 ObjectName ret = impl.registerInstallerMBean( installerName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  boolean}.
	 */
	public boolean isServiceEngine( final String componentName) {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 boolean ret = impl.isServiceEngine( componentName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.objectweb.fractal.api.Component}.
	 */
	public Component getParentContainer() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Component ret = impl.getParentContainer() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Collection<java.lang.String>}.
	 */
	public Collection<String> getServiceEnginesNames() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Collection<String> ret = impl.getServiceEnginesNames() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void unregisterComponentLifeCycleMBean( final String componentName) throws ComponentLifecycleNotFoundException,ContainerServiceException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.unregisterComponentLifeCycleMBean( componentName) ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle}.
	 */
	public SharedLibraryLifeCycle createSharedLibraryLifeCycle( final Jbi.SharedLibrary sharedLibraryDescriptor) throws ContainerServiceException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 SharedLibraryLifeCycle ret = impl.createSharedLibraryLifeCycle( sharedLibraryDescriptor) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Map<java.lang.String,org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle>}.
	 */
	public Map<String,ServiceAssemblyLifeCycle> getServiceAssemblies() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Map<String,ServiceAssemblyLifeCycle> ret = impl.getServiceAssemblies() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.microkernel.api.container.ComponentLifeCycle}.
	 */
	public ComponentLifeCycle createComponentLifeCycle( final org.ow2.petals.jbi.descriptor.original.generated.Component componentDescriptor) throws ContainerServiceException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 ComponentLifeCycle ret = impl.createComponentLifeCycle( componentDescriptor) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.microkernel.api.container.Installer}.
	 */
	public Installer createInstaller( final org.ow2.petals.jbi.descriptor.original.generated.Component component) throws ContainerServiceException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Installer ret = impl.createInstaller( component) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Map<java.lang.String,org.ow2.petals.microkernel.api.container.Installer>}.
	 */
	public Map<String,Installer> getInstallers() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Map<String,Installer> ret = impl.getInstallers() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle}.
	 */
	public ServiceAssemblyLifeCycle getServiceAssemblyByName(final String serviceAssemblyName) {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 ServiceAssemblyLifeCycle ret = impl.getServiceAssemblyByName( serviceAssemblyName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle}.
	 */
	public ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle( final ServiceAssembly saDescriptor) throws ContainerServiceException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 ServiceAssemblyLifeCycle ret = impl.createServiceAssemblyLifeCycle( saDescriptor) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Collection<java.lang.String>}.
	 */
	public Collection<String> getBindingComponentsNames() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Collection<String> ret = impl.getBindingComponentsNames() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void removeInstaller( final String installerName) throws PetalsException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.removeInstaller( installerName) ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Map<java.lang.String,org.ow2.petals.microkernel.api.container.ComponentLifeCycle>}.
	 */
	public Map<String,ComponentLifeCycle> getComponentLifecycles() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Map<String,ComponentLifeCycle> ret = impl.getComponentLifecycles() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle}.
	 */
	public SharedLibraryLifeCycle getSharedLibraryByName( final String sharedLibraryName, final String sharedLibraryVersion) {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 SharedLibraryLifeCycle ret = impl.getSharedLibraryByName( sharedLibraryName, sharedLibraryVersion) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link javax.management.ObjectName}.
	 */
	public ObjectName registerComponentLifeCycleMBean( final String componentName) throws ComponentLifecycleNotFoundException,ContainerServiceException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 ObjectName ret = impl.registerComponentLifeCycleMBean( componentName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void removeSharedLibraryLifeCycle( final String sharedLibraryName, final String sharedLibraryVersion) throws PetalsException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.removeSharedLibraryLifeCycle( sharedLibraryName, sharedLibraryVersion) ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void removeComponentLifeCycle( final String componentName) throws PetalsException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.removeComponentLifeCycle( componentName) ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.microkernel.api.container.Installer}.
	 */
	public Installer getInstallerByName( final String installerName) {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Installer ret = impl.getInstallerByName( installerName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Map<org.ow2.petals.microkernel.api.container.SharedLibraryBean,org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle>}.
	 */
	public Map<SharedLibraryBean,SharedLibraryLifeCycle> getSharedLibraries() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Map<SharedLibraryBean,SharedLibraryLifeCycle> ret = impl.getSharedLibraries() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void unregisterInstallerMBean( final String installerName) throws InstallerNotFoundException,ContainerServiceException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.unregisterInstallerMBean( installerName) ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  boolean}.
	 */
	public boolean isBindingComponent( final String componentName) {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 boolean ret = impl.isBindingComponent( componentName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void removeServiceAssemblyLifeCycle( final String serviceAssemblyName) throws PetalsException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.removeServiceAssemblyLifeCycle( serviceAssemblyName) ;
	}

	/** Return the content handled by this interface. */
	@Override
	public Object getFcItfImpl () {
		return impl;
	}

	/** Set the content handled by this interface. */
	@Override
	public void setFcItfImpl (final Object impl) {
		this.impl = (ContainerService) impl;
	}
}
