package bralara.org.ow2.petals.microkernel.api.communication.sharedarea;

import com.google.common.base.Optional;

import java.util.Collection;
import java.util.Properties;

import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.communication.sharedarea.exception.SharedAreaException;
import org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;
import org.w3c.dom.Document;

/**
 * Client interface for implementations of {@link SharedAreaService}.
 *
 */
public class SharedAreaServiceFcItf extends BasicComponentInterface implements SharedAreaService {

	/** The content handled by this component interface. */
	private SharedAreaService impl;

	/** Nullary constructor. */
	public SharedAreaServiceFcItf() {}

	/**
	 * Constructor.
	 *
	 * @param owner  The container to which belongs this interface.
	 * @param name  The name of this interface.
	 * @param type  The type of this interface.
	 * @param internal  The internal status of this interface.
	 * @param impl  The content handled by this interface.
	 */
	public SharedAreaServiceFcItf(Component owner, String name, Type type, boolean internal, Object impl) {
		super(owner, name, type, internal, impl);
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.lang.String}.
	 */
	public String getDescription(final QName serviceName,final String endpointName) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 String ret = impl.getDescription( serviceName, endpointName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link com.google.common.base.Optional<org.w3c.dom.Document>}.
	 */
	public Optional<Document> getDescription( final ServiceEndpoint endpoint) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Optional<Document> ret = impl.getDescription( endpoint) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.lang.String}.
	 */
	public String getImplementationName() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 String ret = impl.getImplementationName() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint}.
	 */
	public PetalsServiceEndpoint getEndpoint(final QName serviceName,final String endpointName,final PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 PetalsServiceEndpoint ret = impl.getEndpoint( serviceName, endpointName, endpointType) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Collection<org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService.SavedEndpoint>}.
	 */
	public Collection<SavedEndpoint> leaveTopology() throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Collection<SharedAreaService.SavedEndpoint> ret = impl.leaveTopology() ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.w3c.dom.Document}.
	 */
	public Document getTopologyPartConfiguration(final Properties topologyPartConf) throws MutableImplException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Document ret = impl.getTopologyPartConfiguration( topologyPartConf) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint>}.
	 */
	public Collection<PetalsServiceEndpoint> getEndpoints(final PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Collection<PetalsServiceEndpoint> ret = impl.getEndpoints( endpointType) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint>}.
	 */
	public Collection<PetalsServiceEndpoint> getEndpointsForService(final QName serviceName,final PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Collection<PetalsServiceEndpoint> ret = impl.getEndpointsForService( serviceName, endpointType) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void restoreEndpoints( final Collection<SavedEndpoint> localEndpoints) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.restoreEndpoints( localEndpoints) ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint>}.
	 */
	public Collection<PetalsServiceEndpoint> getEndpointsForInterface(final QName interfaceQName,final PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Collection<PetalsServiceEndpoint> ret = impl.getEndpointsForInterface( interfaceQName, endpointType) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint}.
	 */
	public PetalsServiceEndpoint registerInternalEndpoint(final String componentName,final QName serviceName,final QName[] interfaces,final String endpointName,final Document description) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 PetalsServiceEndpoint ret = impl.registerInternalEndpoint( componentName, serviceName, interfaces, endpointName, description) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint}.
	 */
	public PetalsServiceEndpoint registerExternalEndpoint(final ServiceEndpoint serviceEndpoint,final String remoteComponentName) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 PetalsServiceEndpoint ret = impl.registerExternalEndpoint( serviceEndpoint, remoteComponentName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void joinTopology( final boolean createTopology) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.joinTopology( createTopology) ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint}.
	 */
	public PetalsServiceEndpoint deregisterEndpoint(final QName serviceName,final String endpointName,final String componentName,final PetalsServiceEndpoint.EndpointType endpointType) throws SharedAreaException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 PetalsServiceEndpoint ret = impl.deregisterEndpoint( serviceName, endpointName, componentName, endpointType) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Properties}.
	 */
	public Properties getConfiguration(final String containerName) throws MutableImplException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Properties ret = impl.getConfiguration( containerName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.lang.String}.
	 */
	public String getImplementationVersion() {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 String ret = impl.getImplementationVersion() ;
		 return ret;
	}

	/** Return the content handled by this interface. */
	@Override
	public Object getFcItfImpl () {
		return impl;
	}

	/** Set the content handled by this interface. */
	@Override
	public void setFcItfImpl (final Object impl) {
		this.impl = (SharedAreaService) impl;
	}
}
