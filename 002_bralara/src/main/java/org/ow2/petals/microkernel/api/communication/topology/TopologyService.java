/*
 * Declares the container's access to the domain topology: whether a named container is reachable,
 * attaching this container to a remote one with a domain configuration, detaching it, and reading
 * the topology from a named container. Attach and detach throw a separate checked exception for
 * each reason they refuse, such as a domain that is not dynamic or a missing security passphrase.
 */
package org.ow2.petals.microkernel.api.communication.topology;

import java.util.Map;
import java.util.Set;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.topology.RemoteContainer;
import org.ow2.petals.clientserverapi.topology.exception.AttachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DetachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DomainIsNotDynamicException;
import org.ow2.petals.clientserverapi.topology.exception.InconsistencyException;
import org.ow2.petals.clientserverapi.topology.exception.NoDomainConfigurationProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoRemoteContainerProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException;

/**
 * Service interface TopologyService of the container.
 */
public interface TopologyService {

    boolean isContainerReachable(String containerName);

    void attachContainerTo(RemoteContainer remoteContainer, String domainConfiguration) throws NoRemoteContainerProvidedException, NoDomainConfigurationProvidedException, DomainIsNotDynamicException, InconsistencyException, NoSecurityPassPhraseProvidedException, AttachContainerException;

    /**
     * retrieveTopology answers the topology as a set of string-to-string maps, while
     * retrieveTopologyObject answers it as a plain Object. Both take the same container name and
     * deep flag.
     */
    Set<Map<String,String>> retrieveTopology(String containerName, boolean deep) throws PetalsException;

    Object retrieveTopologyObject(String containerName, boolean deep) throws PetalsException;

    void detachContainer() throws DomainIsNotDynamicException, DetachContainerException;
}
