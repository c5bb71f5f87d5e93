package org.ow2.petals.microkernel.transport.platform.nio.monitoring;

import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * The key of a counter of messages of the TCP transporter: the other container of the messages
 * (their destination, or their sender for incoming ones) and their status.
 */
public class TcpTransporterProbeKey implements ProbeKey {

    private final String containerName;

    private final ExecutionStatus executionStatus;

    public TcpTransporterProbeKey(final String containerName, final ExecutionStatus executionStatus) {
        this.containerName = containerName;
        this.executionStatus = executionStatus;
    }

    public String getContainerName() {
        return this.containerName;
    }

    /**
     * @return the container name and the name of the status, e.g. {@code {"container-1", "PENDING"}}
     */
    @Override
    public String[] toStringArray() {
        return new String[] { this.containerName, this.executionStatus.name() };
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof TcpTransporterProbeKey
                && this.containerName.equals(((TcpTransporterProbeKey) obj).containerName)
                && this.executionStatus == ((TcpTransporterProbeKey) obj).executionStatus;
    }

    @Override
    public int hashCode() {
        return 31 * this.containerName.hashCode() + this.executionStatus.hashCode();
    }
}
