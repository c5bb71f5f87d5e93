package org.ow2.petals.microkernel.api.jbi.management.recovery;

import org.ow2.petals.microkernel.api.jbi.management.ManagementException;

/**
 * Service interface SystemRecoveryService of the container.
 */
public interface SystemRecoveryService {

    void recoverAllEntities() throws ManagementException;
}
