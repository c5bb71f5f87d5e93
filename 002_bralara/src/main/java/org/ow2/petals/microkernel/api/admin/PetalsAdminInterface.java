/*
 * Declares the container administration calls: reading server properties, shutdown, stop and ping,
 * each able to throw PetalsException, plus setPetalsStopThread, which takes a Thread.
 */
package org.ow2.petals.microkernel.api.admin;

import java.util.Properties;
import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * Service interface PetalsAdminInterface of the container.
 */
public interface PetalsAdminInterface {

    Properties retrieveServerProperties() throws PetalsException;

    void shutdownContainer() throws PetalsException;

    boolean ping() throws PetalsException;

    void stopContainer() throws PetalsException;

    void setPetalsStopThread(Thread thread);
}
