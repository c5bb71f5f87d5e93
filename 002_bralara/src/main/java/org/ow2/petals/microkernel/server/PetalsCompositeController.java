/*
 * Declares the operations on the container's sub-systems as a whole. They start and stop the
 * system recovery, pause the shared area, the endpoint directory and the messaging, replace the
 * shared area by a class, stop the JBI artefacts, react to a configuration update, and give a
 * shared-area client configuration. Each may throw PetalsCompositeCtrlException.
 */
package org.ow2.petals.microkernel.server;

import java.util.Properties;
import org.ow2.petals.microkernel.server.exception.PetalsCompositeCtrlException;

/**
 * Service interface PetalsCompositeController of the container.
 */
public interface PetalsCompositeController {

    Properties getSharedAreaCltConfiguration(String serviceId) throws PetalsCompositeCtrlException;

    void stopSystemRecoveryService() throws PetalsCompositeCtrlException;

    AutoCloseable pauseSharedArea() throws PetalsCompositeCtrlException;

    void onConfigurationUpdated() throws PetalsCompositeCtrlException;

    void startSystemRecoveryService() throws PetalsCompositeCtrlException;

    void replaceSharedArea(Class<?> sharedArea) throws PetalsCompositeCtrlException;

    void stopJbiArtefacts() throws PetalsCompositeCtrlException;

    AutoCloseable pauseEndpointDirectory() throws PetalsCompositeCtrlException;

    AutoCloseable pauseMessagingSubsystem() throws PetalsCompositeCtrlException;
}
