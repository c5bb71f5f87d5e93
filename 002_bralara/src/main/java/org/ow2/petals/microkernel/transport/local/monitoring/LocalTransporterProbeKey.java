package org.ow2.petals.microkernel.transport.local.monitoring;

import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * The key of the counter of messages delivered by the local transporter: the delivery status of
 * the messages counted under it.
 */
public class LocalTransporterProbeKey implements ProbeKey {

    private final ExecutionStatus executionStatus;

    public LocalTransporterProbeKey(final ExecutionStatus executionStatus) {
        this.executionStatus = executionStatus;
    }

    /**
     * @return the name of the delivery status, e.g. {@code {"PENDING"}}
     */
    @Override
    public String[] toStringArray() {
        return new String[] { this.executionStatus.name() };
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof LocalTransporterProbeKey
                && this.executionStatus == ((LocalTransporterProbeKey) obj).executionStatus;
    }

    @Override
    public int hashCode() {
        return this.executionStatus.hashCode();
    }
}
