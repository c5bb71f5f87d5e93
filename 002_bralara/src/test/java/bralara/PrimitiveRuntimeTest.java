/*
 * Creates Fractal components directly from their factory classes with newFcInstance and drives
 * them through the lifecycle controller that Fractal.getLifeCycleController returns. The
 * monitoring tests read probe counts back from the TabularData the component exposes: a started
 * component counts pending and finished messages, while an unstarted one records nothing. The last
 * test checks that startFc fails when a mandatory client interface is unbound, and that the error
 * message names "jmx".
 */
package bralara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;

import org.junit.jupiter.api.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.communication.JMXRemoteCheckerClientImplFCprimitiveFCb5e2ad64;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringImplFCprimitiveFC68e62de7;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * The component runtime through the first commit's factories.
 */
public class PrimitiveRuntimeTest {

    /**
     * Flattens each row of the table into a map from deliveryStatus to value. A status with no row
     * is missing from the map, so get returns null for it rather than 0.
     */
    private static Map<String, Long> counts(final LocalTransporterMonitoring monitoring) throws Exception {
        final Map<String, Long> counts = new HashMap<>();
        final TabularData table = monitoring.getDeliveredMessagesCount();
        for (final Object row : table.values()) {
            final CompositeData data = (CompositeData) row;
            counts.put((String) data.get("deliveryStatus"), (Long) data.get("value"));
        }
        return counts;
    }

    @Test
    public void startedMonitoringCountsPendingAndDeliveredMessages() throws Exception {
        // Each test builds its own instance, so no counts are carried over from another test.
        final Component component = new LocalTransporterMonitoringImplFCprimitiveFC68e62de7().newFcInstance();
        final LocalTransporterMonitoring monitoring = (LocalTransporterMonitoring) component.getFcInterface("service");

        // The component must be started before the probes are used; the unstarted test shows the
        // counts stay empty otherwise.
        Fractal.getLifeCycleController(component).startFc();
        assertEquals(LifeCycleController.STARTED, Fractal.getLifeCycleController(component).getFcState());

        // Two messages become pending and the first ends as SUCCEEDED: 2 − 1 leaves PENDING at 1,
        // and SUCCEEDED is 1.
        final ProbeKey first = monitoring.incPendingMessageProbe();
        monitoring.incPendingMessageProbe();
        monitoring.endsPendingMessagesProbe(first, ExecutionStatus.SUCCEEDED);

        final Map<String, Long> counts = counts(monitoring);
        assertEquals(1L, counts.get("PENDING"));
        assertEquals(1L, counts.get("SUCCEEDED"));

        Fractal.getLifeCycleController(component).stopFc();
        assertEquals(LifeCycleController.STOPPED, Fractal.getLifeCycleController(component).getFcState());
    }

    @Test
    public void unstartedMonitoringCountsNothing() throws Exception {
        final Component component = new LocalTransporterMonitoringImplFCprimitiveFC68e62de7().newFcInstance();
        final LocalTransporterMonitoring monitoring = (LocalTransporterMonitoring) component.getFcInterface("service");

        monitoring.incPendingMessageProbe();
        // Without startFc the table has no rows at all, not rows holding zero.
        assertTrue(counts(monitoring).isEmpty());
    }

    @Test
    public void startWithAnUnboundMandatoryClientInterfaceIsRefused() throws Exception {
        final Component component = new JMXRemoteCheckerClientImplFCprimitiveFCb5e2ad64().newFcInstance();
        // Starting is refused, and the exception's message is printed if the check on "jmx" fails.
        final IllegalLifeCycleException refused = assertThrows(IllegalLifeCycleException.class,
                () -> Fractal.getLifeCycleController(component).startFc());
        assertTrue(refused.getMessage().contains("jmx"), refused.getMessage());
    }
}
