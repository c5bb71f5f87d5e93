package org.ow2.petals.microkernel.transport.local.monitoring;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * Service interface LocalTransporterMonitoring of the container.
 */
public interface LocalTransporterMonitoring {

    org.ow2.petals.probes.api.key.ProbeKey incPendingMessageProbe();

    javax.management.openmbean.TabularData getDeliveredMessagesCount() throws javax.management.openmbean.OpenDataException;

    void endsPendingMessagesProbe(org.ow2.petals.probes.api.key.ProbeKey arg0, org.ow2.petals.probes.api.enums.ExecutionStatus arg1);
}
