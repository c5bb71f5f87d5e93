/*
 * The shared area of a container alone in its domain: the register, in memory, of the endpoints
 * of its components and of their descriptions. Start and stop only log.
 */
package org.ow2.petals.microkernel.communication.sharedarea;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;
import com.google.common.base.Optional;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint.EndpointType;
import org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.communication.sharedarea.exception.SharedAreaException;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;
import org.ow2.petals.microkernel.jbi.messaging.endpoint.ServiceEndpointImpl;
import org.w3c.dom.Document;

/**
 * Implementation of the shared area for a standalone container.
 */
@Component(provides = @Interface(name = "service", signature = SharedAreaService.class))
public class StandaloneSharedAreaImpl implements SharedAreaService {

	/**
	 * Logging
	 */
	private final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.Communication.SharedArea"));

	/**
	 * Read only by location(), which takes this container's name from it for each endpoint
	 * registered.
	 */
	@Requires(name = "configuration")
	protected ConfigurationService configuration;

	/** The endpoints of this container, by type, service and endpoint name. */
	private final Map<String, Registered> endpoints = new LinkedHashMap<>();

	/** Whether the container is in its topology: not between leaveTopology and joinTopology. */
	private boolean joined = true;

	/**
	 * Registered endpoints live only in the map, which neither lifecycle step clears, so they
	 * outlast a stop and a later start.
	 */
	@Lifecycle(step = Step.START)
	public void start() {
		this.log.call();
	}

	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.call();
	}

	/**
	 * Looks only at INTERNAL entries. Returns null when none matches or when the entry was
	 * registered without a description, which holds for every external one; otherwise the DOM is
	 * written out as text by a transformer with no stylesheet.
	 */
	@Override
	public String getDescription(final QName serviceName, final String endpointName) throws SharedAreaException {
		final Registered registered = find(serviceName, endpointName, EndpointType.INTERNAL);
		if (registered == null || registered.description == null) {
			return null;
		}
		try {
			final StringWriter text = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(registered.description),
					new StreamResult(text));
			return text.toString();
		} catch (final TransformerException e) {
			// The cause appears only in the message text; it is not chained.
			throw new SharedAreaException("Unreadable description of " + serviceName + ":" + endpointName + ": " + e);
		}
	}

	@Override
	public Optional<Document> getDescription(final ServiceEndpoint endpoint) {
		// An endpoint that is not a PetalsServiceEndpoint is looked up as INTERNAL, while a
		// PetalsServiceEndpoint uses its own type.
		final Registered registered = find(endpoint.getServiceName(), endpoint.getEndpointName(),
				endpoint instanceof PetalsServiceEndpoint ? ((PetalsServiceEndpoint) endpoint).getType()
						: EndpointType.INTERNAL);
		// Absent both when nothing is registered and when the entry has no description.
		return Optional.fromNullable(registered == null ? null : registered.description);
	}

	/** The name of this implementation: its class. */
	@Override
	public String getImplementationName() {
		return getClass().getName();
	}

	/**
	 * Null unless an entry matches service name, endpoint name and type exactly.
	 */
	@Override
	public PetalsServiceEndpoint getEndpoint(final QName serviceName, final String endpointName,
			final PetalsServiceEndpoint.EndpointType endpointType) {
		final Registered registered = find(serviceName, endpointName, endpointType);
		return registered == null ? null : registered.endpoint;
	}

	/**
	 * Takes this container's endpoints out of the area, to be restored when it joins a topology again.
	 */
	@Override
	public synchronized Collection<SavedEndpoint> leaveTopology() throws SharedAreaException {
		// A second leave without a join in between fails here and leaves the map as it is.
		if (!this.joined) {
			throw new SharedAreaException("The container is in no topology");
		}
		// Copied before the clear; the copy holds the Registered objects themselves, which
		// restoreEndpoints later casts back.
		final Collection<SavedEndpoint> saved = new ArrayList<>(this.endpoints.values());
		this.endpoints.clear();
		// From now on register refuses new endpoints, and lookups find nothing because the map is
		// empty.
		this.joined = false;
		return saved;
	}

	/**
	 * @throws MutableImplException
	 *             always: this shared area is not shared with the other containers of the domain,
	 *             so it has no part in the domain's topology
	 */
	@Override
	public Document getTopologyPartConfiguration(final Properties topologyPartConf) throws MutableImplException {
		throw new MutableImplException("The standalone shared area has no part in the topology of the domain");
	}

	/**
	 * Returns a new list on each call, so callers may change it; getEndpointsForService and
	 * getEndpointsForInterface filter it in place, taking the same monitor again, which Java
	 * allows.
	 */
	@Override
	public synchronized Collection<PetalsServiceEndpoint> getEndpoints(final PetalsServiceEndpoint.EndpointType endpointType) {
		final Collection<PetalsServiceEndpoint> found = new ArrayList<>();
		for (final Registered registered : this.endpoints.values()) {
			if (registered.endpoint.getType() == endpointType) {
				found.add(registered.endpoint);
			}
		}
		return found;
	}

	@Override
	public synchronized Collection<PetalsServiceEndpoint> getEndpointsForService(final QName serviceName,
			final PetalsServiceEndpoint.EndpointType endpointType) {
		final Collection<PetalsServiceEndpoint> found = getEndpoints(endpointType);
		// QName equality compares only namespace URI and local part, so names that differ only in
		// prefix match.
		found.removeIf(endpoint -> !endpoint.getServiceName().equals(serviceName));
		return found;
	}

	@Override
	public synchronized void restoreEndpoints(final Collection<SavedEndpoint> localEndpoints) {
		// Each saved item must be a Registered made by leaveTopology of this class, or the cast
		// throws ClassCastException. Entries are put by key, so one already present with the same
		// type, service and endpoint name is replaced, and the joined flag is not checked.
		for (final SavedEndpoint saved : localEndpoints) {
			final Registered registered = (Registered) saved;
			this.endpoints.put(key(registered.endpoint.getServiceName(), registered.endpoint.getEndpointName(),
					registered.endpoint.getType()), registered);
		}
	}

	@Override
	public synchronized Collection<PetalsServiceEndpoint> getEndpointsForInterface(final QName interfaceQName,
			final PetalsServiceEndpoint.EndpointType endpointType) {
		final Collection<PetalsServiceEndpoint> found = getEndpoints(endpointType);
		// Keeps endpoints whose interface array contains the name, compared with QName equality.
		found.removeIf(endpoint -> !Arrays.asList(endpoint.getInterfaces()).contains(interfaceQName));
		return found;
	}

	/**
	 * Registers an endpoint that a component of this container activates.
	 */
	@Override
	public PetalsServiceEndpoint registerInternalEndpoint(final String componentName, final QName serviceName,
			final QName[] interfaces, final String endpointName, final Document description)
			throws SharedAreaException {
		// The location pairs this container's name with the component; the endpoint is INTERNAL
		// and its description is stored with it.
		return register(new ServiceEndpointImpl(serviceName, endpointName, interfaces, location(componentName),
				EndpointType.INTERNAL, null), description);
	}

	@Override
	public PetalsServiceEndpoint registerExternalEndpoint(final ServiceEndpoint serviceEndpoint,
			final String remoteComponentName) throws SharedAreaException {
		// The given endpoint is kept inside the new one, whose location names this container with
		// the remote component name; no description is stored, so the description lookups find
		// none for it.
		return register(new ServiceEndpointImpl(serviceEndpoint.getServiceName(), serviceEndpoint.getEndpointName(),
				serviceEndpoint.getInterfaces(), location(remoteComponentName), EndpointType.EXTERNAL, serviceEndpoint),
				null);
	}

	@Override
	public synchronized void joinTopology(final boolean createTopology) throws SharedAreaException {
		// Only the flag changes: createTopology is not read and no endpoint comes back, since
		// saved ones return through restoreEndpoints.
		if (this.joined) {
			throw new SharedAreaException("The container is already in its topology");
		}
		this.joined = true;
	}

	/**
	 * Removes an endpoint of a component of this container.
	 */
	@Override
	public synchronized PetalsServiceEndpoint deregisterEndpoint(final QName serviceName, final String endpointName,
			final String componentName, final PetalsServiceEndpoint.EndpointType endpointType)
			throws SharedAreaException {
		final Registered registered = find(serviceName, endpointName, endpointType);
		// The entry must exist for the exact type and belong to the named component; for example,
		// deregistering ep1 of {urn:a}Echo as component B when A registered it throws and removes
		// nothing.
		if (registered == null || !registered.endpoint.getLocation().getComponentName().equals(componentName)) {
			throw new SharedAreaException("No " + endpointType + " endpoint " + serviceName + ":" + endpointName
					+ " of component " + componentName);
		}
		this.endpoints.remove(key(serviceName, endpointName, endpointType));
		return registered.endpoint;
	}

	/**
	 * @throws MutableImplException
	 *             always: this shared area is not shared with the other containers of the domain,
	 *             so it has no configuration for their clients
	 */
	@Override
	public Properties getConfiguration(final String containerName) throws MutableImplException {
		throw new MutableImplException("The standalone shared area has no client configuration for the container '"
				+ containerName + "'");
	}

	/** The version of this implementation: the one of its package, when it is packaged. */
	@Override
	public String getImplementationVersion() {
		// Null when the package's manifest gives no implementation version.
		return getClass().getPackage().getImplementationVersion();
	}

	/**
	 * Shared by both register methods. Refuses while the container has left its topology, then
	 * refuses a key already present; the map changes only when both checks pass.
	 */
	private synchronized PetalsServiceEndpoint register(final ServiceEndpointImpl endpoint, final Document description)
			throws SharedAreaException {
		if (!this.joined) {
			throw new SharedAreaException("The container has left its topology");
		}
		final String key = key(endpoint.getServiceName(), endpoint.getEndpointName(), endpoint.getType());
		// Keys include the type, so the same service and endpoint name may be registered once as
		// INTERNAL and once as EXTERNAL.
		if (this.endpoints.containsKey(key)) {
			throw new SharedAreaException("The " + endpoint.getType() + " endpoint " + endpoint.getServiceName() + ":"
					+ endpoint.getEndpointName() + " is already registered");
		}
		this.endpoints.put(key, new Registered(endpoint, description));
		return endpoint;
	}

	/**
	 * Synchronized so that the unsynchronized public lookups still read the map under the lock.
	 */
	private synchronized Registered find(final QName serviceName, final String endpointName, final EndpointType type) {
		return this.endpoints.get(key(serviceName, endpointName, type));
	}

	/**
	 * Reads the container's name from the configuration on every call.
	 */
	private Location location(final String componentName) {
		return new Location(this.configuration.getContainerConfiguration().getName(), componentName);
	}

	private static String key(final QName serviceName, final String endpointName, final EndpointType type) {
		// For example INTERNAL, {urn:a}Echo and ep1 give the key "INTERNAL {urn:a}Echo ep1", since
		// QName.toString writes the namespace in braces.
		return type + " " + serviceName + " " + endpointName;
	}

	/** A registered endpoint and its description; what leaveTopology saves. */
	private static final class Registered implements SavedEndpoint {

		private final PetalsServiceEndpoint endpoint;

		/**
		 * Null for external endpoints and for internal ones registered without a description.
		 */
		private final Document description;

		private Registered(final PetalsServiceEndpoint endpoint, final Document description) {
			this.endpoint = endpoint;
			this.description = description;
		}
	}
}
