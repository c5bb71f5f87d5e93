package org.ow2.petals.microkernel.transport.platform.nio.monitoring;

import javax.management.openmbean.TabularData;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * The monitoring of the TCP transporter: message and connection counts per container. It comes
 * with the TCP job; until then nothing is counted and every operation is refused.
 */
@Component(provides = @Interface(name = "service", signature = TcpTransporterMonitoring.class))
public class TcpTransporterMonitoringImpl implements TcpTransporterMonitoring {

    private static final String JOB = "J7: exchanges between containers over TCP";

    @Override
    public ProbeKey incPendingOutgoingMessagesProbe(final String incarnation) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void endsPendingOutgoingMessagesProbe(final ProbeKey key, final ExecutionStatus status) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void incPendingIncomingMessagesProbe(final String incarnation) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void endsPendingIncomingMessagesProbe(final String incarnation, final ExecutionStatus status) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void newOutgoingConnection(final String key) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void newIncomingConnection(final String key) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void pickOutgoingConnectionNumbers(final String key) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void pickIncomingConnectionNumbers(final String key) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public TabularData getOutgoingMessagesCount() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public TabularData getIncomingMessagesCount() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public TabularData getOutgoingConnections() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public TabularData getIncomingConnections() {
        throw new UnsupportedOperationException(JOB);
    }
}
