/*
 * Counts local deliveries: the local transporter calls incPendingMessageProbe before delivering,
 * then passes the returned key to endsPendingMessagesProbe with SUCCEEDED or ERROR.
 */
package org.ow2.petals.microkernel.transport.local.monitoring;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * Service interface LocalTransporterMonitoring of the container.
 */
public interface LocalTransporterMonitoring {

    ProbeKey incPendingMessageProbe();

    TabularData getDeliveredMessagesCount() throws OpenDataException;

    void endsPendingMessagesProbe(ProbeKey probeKey, ExecutionStatus status);
}
