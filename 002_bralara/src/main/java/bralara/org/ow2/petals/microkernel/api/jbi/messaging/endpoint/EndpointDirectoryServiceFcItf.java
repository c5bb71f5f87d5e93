/*
 * Exposes the full EndpointDirectoryService API as a Fractal component interface object by
 * forwarding each call to the implementation held in impl. The methods activate and deactivate
 * endpoints, register and deregister external endpoints and connections, and run lookups that
 * return endpoints, descriptions or endpoint lists. Every method reads impl and, when it is null,
 * throws NullPointerException without touching its arguments. A binding step must therefore call
 * setFcItfImpl with an EndpointDirectoryService first. Results are returned as the same references
 * the target gives, without copying, and EndpointDirectoryException propagates unchanged.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint;

import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;

public class EndpointDirectoryServiceFcItf extends BasicComponentInterface
		implements
			EndpointDirectoryService {

	/**
	 * The single piece of state, read by every forwarding method. Within this class it is written
	 * only by setFcItfImpl.
	 */
	private EndpointDirectoryService impl; 

	public EndpointDirectoryServiceFcItf() {
    }

	/**
	 * The impl argument goes to the superclass; this class does not assign its own field here.
	 */
	public EndpointDirectoryServiceFcItf(org.objectweb.fractal.api.Component owner,
			  java.lang.String name,
			  org.objectweb.fractal.api.Type t,
			  boolean isFcClientItf,
			  java.lang.Object impl) {
		super( owner, name, t, isFcClientItf, impl);
    }
	
	// Implementation of the functional interface

	
	public PetalsServiceEndpoint activateEndpoint(javax.xml.namespace.QName serviceName,
	 java.lang.String endpointName,
	 javax.xml.namespace.QName[] interfaces,
	 org.w3c.dom.Document description,
	 java.lang.String componentName)
	 throws EndpointDirectoryException
	{
		// Arguments are forwarded in declared order: service name, endpoint name, interfaces,
		// description, component name. The returned endpoint is handed back directly.
		if (this.impl != null) {
			PetalsServiceEndpoint _jc_result = this.impl.activateEndpoint(serviceName , 
	endpointName , 
	interfaces , 
	description , 
	componentName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void deactivateEndpoint(java.lang.String componentName,
	 javax.xml.namespace.QName serviceName,
	 java.lang.String endpointName)
	 throws EndpointDirectoryException
	{
		// The component name comes first here, whereas activateEndpoint takes it last. Callers
		// converting between the two calls must reorder the arguments.
		if (this.impl != null) {
			
		this.impl.deactivateEndpoint(componentName , 
	serviceName , 
	endpointName );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllExternalEndpoints() {
		// Declares no checked exception, so the unbound NullPointerException is the only failure
		// raised by this method itself.
		if (this.impl != null) {
			java.util.List<java.util.Map<java.lang.String,java.lang.Object>> _jc_result = this.impl.getAllExternalEndpoints(  );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getEndpoints()
	 throws EndpointDirectoryException
	{
		// Returns the target's collection reference directly; changes the caller makes to it are
		// not isolated here.
		if (this.impl != null) {
			java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> _jc_result = this.impl.getEndpoints(  );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public org.w3c.dom.Document getDescription(javax.jbi.servicedesc.ServiceEndpoint endpoint)
	 throws EndpointDirectoryException
	{
		// One of two getDescription overloads. This one takes a ServiceEndpoint and yields a DOM
		// Document, while the other takes two strings and yields a String.
		if (this.impl != null) {
			org.w3c.dom.Document _jc_result = this.impl.getDescription(endpoint );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void deregisterExternalEndpoint(javax.jbi.servicedesc.ServiceEndpoint endpoint,
	 java.lang.String componentName)
	 throws EndpointDirectoryException
	{
		// The endpoint is passed first and the owning component name second, the same order as in
		// registerExternalEndpoint.
		if (this.impl != null) {
			
		this.impl.deregisterExternalEndpoint(endpoint , 
	componentName );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void registerConnection(javax.xml.namespace.QName consumerService,
	 javax.xml.namespace.QName providerService,
	 java.lang.String interfaceName)
	 throws EndpointDirectoryException
	{
		// Three-argument form: it links the consumer and provider services through an interface
		// name, without endpoint names.
		if (this.impl != null) {
			
		this.impl.registerConnection(consumerService , 
	providerService , 
	interfaceName );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void registerConnection(javax.xml.namespace.QName consumerService,
	 java.lang.String consumerEndpoint,
	 javax.xml.namespace.QName providerService,
	 java.lang.String providerEndpoint)
	 throws EndpointDirectoryException
	{
		// Four-argument form: each service is paired with an endpoint name. The arguments are
		// consumer service, consumer endpoint, provider service, provider endpoint.
		if (this.impl != null) {
			
		this.impl.registerConnection(consumerService , 
	consumerEndpoint , 
	providerService , 
	providerEndpoint );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllInternalEndpoints() {
		// Like getAllExternalEndpoints, it returns the target's list of string-keyed maps
		// unchanged and declares no checked exception.
		if (this.impl != null) {
			java.util.List<java.util.Map<java.lang.String,java.lang.Object>> _jc_result = this.impl.getAllInternalEndpoints(  );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpointsForInterface(javax.xml.namespace.QName interfaceName)
	 throws EndpointDirectoryException
	{
		// The interface QName goes to the target unchecked, so a null name reaches the target as
		// null.
		if (this.impl != null) {
			java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> _jc_result = this.impl.getInternalEndpointsForInterface(interfaceName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpointsForService(javax.xml.namespace.QName serviceName)
	 throws EndpointDirectoryException
	{
		// Service-based counterpart of getExternalEndpointsForInterface; only the kind of QName
		// forwarded differs.
		if (this.impl != null) {
			java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> _jc_result = this.impl.getExternalEndpointsForService(serviceName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public javax.jbi.servicedesc.ServiceEndpoint resolveEndpointReference(org.w3c.dom.DocumentFragment epr)
	 throws EndpointDirectoryException
	{
		// The endpoint-reference fragment is forwarded untouched, and the resolved ServiceEndpoint
		// is returned as the target gives it.
		if (this.impl != null) {
			javax.jbi.servicedesc.ServiceEndpoint _jc_result = this.impl.resolveEndpointReference(epr );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpointsForInterface(javax.xml.namespace.QName interfaceName)
	 throws EndpointDirectoryException
	{
		// Interface-based lookup over external endpoints; the collection is returned by reference.
		if (this.impl != null) {
			java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> _jc_result = this.impl.getExternalEndpointsForInterface(interfaceName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpoints()
	 throws EndpointDirectoryException
	{
		// Forwards with no arguments; the only local check is the binding test.
		if (this.impl != null) {
			java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> _jc_result = this.impl.getInternalEndpoints(  );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint getInternalEndpoint(javax.xml.namespace.QName serviceName,
	 java.lang.String endpointName)
	 throws EndpointDirectoryException
	{
		// Service name and endpoint name are forwarded in that order.
		if (this.impl != null) {
			org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint _jc_result = this.impl.getInternalEndpoint(serviceName , 
	endpointName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.Map.Entry<javax.xml.namespace.QName,java.lang.String> getConnectionProvider(javax.xml.namespace.QName service,
	 java.lang.String endpointName,
	 javax.xml.namespace.QName interfaceName) {
		// Declares no checked exception; the Map.Entry pairs a QName with a String, as produced by
		// the target.
		if (this.impl != null) {
			java.util.Map.Entry<javax.xml.namespace.QName,java.lang.String> _jc_result = this.impl.getConnectionProvider(service , 
	endpointName , 
	interfaceName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.List<java.util.Map<java.lang.String,java.lang.Object>> getAllEndpoints() {
		// Returns the target's list directly, covering whatever the target includes, with no
		// merging done here.
		if (this.impl != null) {
			java.util.List<java.util.Map<java.lang.String,java.lang.Object>> _jc_result = this.impl.getAllEndpoints(  );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.lang.String getDescription(java.lang.String serviceName,
	 java.lang.String endpointName)
	 throws EndpointDirectoryException
	{
		// String overload of getDescription: both names are plain strings, not a QName and a
		// ServiceEndpoint.
		if (this.impl != null) {
			java.lang.String _jc_result = this.impl.getDescription(serviceName , 
	endpointName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint getExternalEndpoint(javax.xml.namespace.QName serviceName,
	 java.lang.String endpointName)
	 throws EndpointDirectoryException
	{
		if (this.impl != null) {
			// External counterpart of getInternalEndpoint, with the same argument order: service
			// name, then endpoint name.
			org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint _jc_result = this.impl.getExternalEndpoint(serviceName , 
	endpointName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void deregisterConnection(javax.xml.namespace.QName consumerService,
	 java.lang.String consumerEndpoint,
	 javax.xml.namespace.QName providerService,
	 java.lang.String providerEndpoint)
	 throws EndpointDirectoryException
	{
		if (this.impl != null) {
			
		// Mirrors the four-argument registerConnection, so removing a connection uses the same
		// argument order used to add it.
		this.impl.deregisterConnection(consumerService , 
	consumerEndpoint , 
	providerService , 
	providerEndpoint );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void deregisterConnection(javax.xml.namespace.QName consumerService,
	 javax.xml.namespace.QName providerService,
	 java.lang.String interfaceName)
	 throws EndpointDirectoryException
	{
		if (this.impl != null) {
			
		// Mirrors the three-argument registerConnection, which takes an interface name rather than
		// endpoint names.
		this.impl.deregisterConnection(consumerService , 
	providerService , 
	interfaceName );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getInternalEndpointsForService(javax.xml.namespace.QName serviceName)
	 throws EndpointDirectoryException
	{
		if (this.impl != null) {
			// Internal counterpart of getExternalEndpointsForService; the result is returned
			// without copying.
			java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> _jc_result = this.impl.getInternalEndpointsForService(serviceName );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> getExternalEndpoints()
	 throws EndpointDirectoryException
	{
		if (this.impl != null) {
			// Forwards with no arguments and returns the target's collection reference.
			java.util.Collection<org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint> _jc_result = this.impl.getExternalEndpoints(  );
			return _jc_result;
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	
	public void registerExternalEndpoint(javax.jbi.servicedesc.ServiceEndpoint endpoint,
	 java.lang.String componentName)
	 throws EndpointDirectoryException
	{
		if (this.impl != null) {
			
		// The endpoint comes first and the component name second; use deregisterExternalEndpoint
		// with the same pair to undo the registration.
		this.impl.registerExternalEndpoint(endpoint , 
	componentName );
			
		} else {
			
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
			
		}
	}
	

	// Implementation specific to the binding controller
	
	public java.lang.Object getFcItfImpl() {
		return impl;
	}
	
	public void setFcItfImpl(java.lang.Object serverItf) {
		// Passing null unbinds, so every later call throws NullPointerException. An object that is
		// not an EndpointDirectoryService fails the cast with ClassCastException.
		impl = (EndpointDirectoryService) serverItf;
	}

}
