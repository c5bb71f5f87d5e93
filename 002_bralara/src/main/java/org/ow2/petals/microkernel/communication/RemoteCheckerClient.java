package org.ow2.petals.microkernel.communication;

/**
 * Service interface RemoteCheckerClient of the container.
 */
public interface RemoteCheckerClient {

    boolean ping(String nodeName) throws NullPointerException;
}
