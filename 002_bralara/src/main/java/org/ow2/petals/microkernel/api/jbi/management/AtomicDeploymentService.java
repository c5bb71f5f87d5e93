package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Service interface AtomicDeploymentService of the container.
 */
public interface AtomicDeploymentService {

    boolean start(java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException;

    boolean shutdown(java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException;

    boolean deploy(java.net.URL arg1) throws org.ow2.petals.basisapi.exception.PetalsException;

    boolean undeploy(java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException;

    boolean stop(java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException;
}
