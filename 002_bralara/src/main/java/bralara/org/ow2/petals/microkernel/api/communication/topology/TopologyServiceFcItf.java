package bralara.org.ow2.petals.microkernel.api.communication.topology;

import java.util.Map;
import java.util.Set;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.topology.RemoteContainer;
import org.ow2.petals.clientserverapi.topology.exception.AttachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DetachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DomainIsNotDynamicException;
import org.ow2.petals.clientserverapi.topology.exception.InconsistencyException;
import org.ow2.petals.clientserverapi.topology.exception.NoDomainConfigurationProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoRemoteContainerProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;

/**
 * Client interface for implementations of {@link TopologyService}.
 *
 */
public class TopologyServiceFcItf extends BasicComponentInterface implements TopologyService {

	/** The content handled by this component interface. */
	private TopologyService impl;

	/** Nullary constructor. */
	public TopologyServiceFcItf() {}

	/**
	 * Constructor.
	 *
	 * @param owner  The container to which belongs this interface.
	 * @param name  The name of this interface.
	 * @param type  The type of this interface.
	 * @param internal  The internal status of this interface.
	 * @param impl  The content handled by this interface.
	 */
	public TopologyServiceFcItf(Component owner, String name, Type type, boolean internal, Object impl) {
		super(owner, name, type, internal, impl);
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  boolean}.
	 */
	public boolean isContainerReachable( final String containerName) {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 boolean ret = impl.isContainerReachable( containerName) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void attachContainerTo( final RemoteContainer remoteContainer, final String domainConfiguration) throws NoRemoteContainerProvidedException,NoDomainConfigurationProvidedException,DomainIsNotDynamicException,InconsistencyException,NoSecurityPassPhraseProvidedException,AttachContainerException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.attachContainerTo( remoteContainer, domainConfiguration) ;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.util.Set<java.util.Map<java.lang.String,java.lang.String>>}.
	 */
	public Set<Map<String,String>> retrieveTopology( final String containerName, final boolean deep) throws PetalsException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Set<Map<String,String>> ret = impl.retrieveTopology( containerName, deep) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link java.lang.Object}.
	 */
	public Object retrieveTopologyObject( final String containerName, final boolean deep) throws PetalsException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		 Object ret = impl.retrieveTopologyObject( containerName, deep) ;
		 return ret;
	}

	/**
	 * Client interface for implementations returning a
	 * {@link  void}.
	 */
	public void detachContainer() throws DomainIsNotDynamicException,DetachContainerException {

		 if(impl == null) {
			 throw new NullPointerException("Trying to invoke a method on a client or server interface " +
					"whose complementary interface is not bound.");
		 }
		impl.detachContainer() ;
	}

	/** Return the content handled by this interface. */
	@Override
	public Object getFcItfImpl () {
		return impl;
	}

	/** Set the content handled by this interface. */
	@Override
	public void setFcItfImpl (final Object impl) {
		this.impl = (TopologyService) impl;
	}
}
