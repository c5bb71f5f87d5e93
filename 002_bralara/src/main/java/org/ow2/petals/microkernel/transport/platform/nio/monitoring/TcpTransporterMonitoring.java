package org.ow2.petals.microkernel.transport.platform.nio.monitoring;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * Service interface TcpTransporterMonitoring of the container.
 */
public interface TcpTransporterMonitoring {

    void incPendingIncomingMessagesProbe(String incarnation);

    void endsPendingOutgoingMessagesProbe(ProbeKey key, ExecutionStatus status);

    void newOutgoingConnection(String key);

    void pickIncomingConnectionNumbers(String key);

    ProbeKey incPendingOutgoingMessagesProbe(String incarnation);

    TabularData getOutgoingMessagesCount() throws OpenDataException;

    void pickOutgoingConnectionNumbers(String key);

    TabularData getOutgoingConnections() throws OpenDataException;

    TabularData getIncomingConnections() throws OpenDataException;

    void newIncomingConnection(String key);

    TabularData getIncomingMessagesCount() throws OpenDataException;

    void endsPendingIncomingMessagesProbe(String incarnation, ExecutionStatus status);
}
