/* Stand-in for the outside JBI service description library: only the members the container calls. */
package org.ow2.petals.jbi.servicedesc.endpoint;

import javax.jbi.servicedesc.ServiceEndpoint;

/**
 * A JBI service endpoint known to the container's endpoint directory. The container implements it.
 */
public interface PetalsServiceEndpoint extends ServiceEndpoint {

    /**
     * The kinds of endpoint: activated by a component of the domain (internal), or registered by
     * a binding component for a service outside the domain (external).
     */
    enum EndpointType {
        INTERNAL, EXTERNAL
    }

    /** The container and component of the endpoint. */
    Location getLocation();

    EndpointType getType();
}
