/*
 * Monitoring calls of the TCP transporter: each message counted as pending is later ended with a
 * status, new connections are counted as they open, and pick calls take the current active and
 * idle numbers; the get methods report all of it as tables.
 */
package org.ow2.petals.microkernel.transport.platform.nio.monitoring;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * Service interface TcpTransporterMonitoring of the container.
 */
public interface TcpTransporterMonitoring {

    void incPendingIncomingMessagesProbe(String containerName);

    void endsPendingOutgoingMessagesProbe(ProbeKey key, ExecutionStatus status);

    void newOutgoingConnection(String containerName);

    void pickIncomingConnectionNumbers(String containerName);

    /**
     * The returned key must be passed to endsPendingOutgoingMessagesProbe; incoming messages are
     * ended by container name instead.
     */
    ProbeKey incPendingOutgoingMessagesProbe(String containerName);

    TabularData getOutgoingMessagesCount() throws OpenDataException;

    void pickOutgoingConnectionNumbers(String containerName);

    TabularData getOutgoingConnections() throws OpenDataException;

    TabularData getIncomingConnections() throws OpenDataException;

    void newIncomingConnection(String containerName);

    TabularData getIncomingMessagesCount() throws OpenDataException;

    void endsPendingIncomingMessagesProbe(String containerName, ExecutionStatus status);
}
