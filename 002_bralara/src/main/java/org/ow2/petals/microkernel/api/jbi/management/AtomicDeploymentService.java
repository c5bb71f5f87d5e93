/*
 * Declares service assembly deployment as single calls: deploy from a URL, then start, stop,
 * shutdown and undeploy by assembly name. Each call answers a boolean or throws PetalsException.
 */
package org.ow2.petals.microkernel.api.jbi.management;

import java.net.URL;
import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * Service interface AtomicDeploymentService of the container.
 */
public interface AtomicDeploymentService {

    boolean start(String saName) throws PetalsException;

    boolean shutdown(String saName) throws PetalsException;

    boolean deploy(URL saUrl) throws PetalsException;

    boolean undeploy(String saName) throws PetalsException;

    boolean stop(String saName) throws PetalsException;
}
