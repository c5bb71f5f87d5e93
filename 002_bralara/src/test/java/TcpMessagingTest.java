/*
 * Runs exchanges between two containers of one domain in the same JVM, each started on its own
 * pair of free ports with a topology that lists both. The provider is started in c0 and the
 * consumer in c1, so the router has to carry every message over TCP. The first test checks the
 * counters of the TCP transporter monitoring on each side, polling because the receiving side may
 * count a moment after the exchange ends. The second test checks that refusals and unreachable
 * containers surface as MessagingException. Component setup and requests reuse MessagingTest's
 * helpers.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;

import jbitest.EchoEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.fractal.util.Fractal;

/**
 * Message exchanges between two containers of one domain, over TCP.
 */
public class TcpMessagingTest {

    @TempDir
    Path dir;

    /** The JMX and TCP ports of the two containers of the domain. */
    private static Map<String, int[]> domain() throws Exception {
        // Both containers get the same map, so each topology lists c0 and c1 with their JMX and
        // TCP ports.
        return Map.of("c0", new int[] { RunningContainer.freePort(), RunningContainer.freePort() }, "c1",
                new int[] { RunningContainer.freePort(), RunningContainer.freePort() });
    }

    @Test
    public void inOutExchangeGoesToAnotherContainerAndBackCountedOverJmx() throws Exception {
        final Map<String, int[]> domain = domain();
        // Both containers share one try block, which closes them in reverse order, c1 before c0.
        try (RunningContainer c0 = new RunningContainer(this.dir, "c0", domain);
                RunningContainer c1 = new RunningContainer(this.dir, "c1", domain)) {
            MessagingTest.start(this.dir, c0, "provider");
            MessagingTest.start(this.dir, c1, "consumer");
            final DeliveryChannel channel = MessagingTest.channel("consumer");
            final InOut inOut = MessagingTest.request(
                    channel.createExchangeFactoryForService(EchoEngine.SERVICE).createInOutExchange(), "echo");
            assertTrue(channel.sendSync(inOut, 10000));
            assertEquals("hello", MessagingTest.text(inOut.getOutMessage().getContent()));
            inOut.setStatus(ExchangeStatus.DONE);
            channel.send(inOut);

            // in and done from c1 to c0, out from c0 to c1, each way over one connection
            assertCount(2, c1, "OutgoingMessagesCount", "value", "c0", "SUCCEEDED");
            // c0 receives two messages (in and done) from c1 and sends one (out) back.
            assertCount(2, c0, "IncomingMessagesCount", "value", "c1", "SUCCEEDED");
            assertCount(1, c0, "OutgoingMessagesCount", "value", "c1", "SUCCEEDED");
            assertCount(1, c1, "IncomingMessagesCount", "value", "c0", "SUCCEEDED");
            // One connection is opened each way; c0's outgoing connection is expected to be idle
            // once the out message has been sent.
            assertCount(1, c1, "OutgoingConnections", "established", "c0");
            assertCount(1, c0, "IncomingConnections", "established", "c1");
            assertCount(1, c0, "OutgoingConnections", "idle", "c1");
        }
    }

    @Test
    public void refusedOrUnsentRemoteExchangesFail() throws Exception {
        final Map<String, int[]> domain = domain();
        try (RunningContainer c0 = new RunningContainer(this.dir, "c0", domain);
                RunningContainer c1 = new RunningContainer(this.dir, "c1", domain)) {
            MessagingTest.start(this.dir, c0, "provider");
            MessagingTest.start(this.dir, c1, "consumer");
            final DeliveryChannel channel = MessagingTest.channel("consumer");
            final MessageExchangeFactory factory = channel.createExchangeFactoryForService(EchoEngine.SERVICE);
            final InOut refused = MessagingTest.request(factory.createInOutExchange(), "refused");
            MessagingTest.assertRefused("component provider refuses the consumer consumer",
                    () -> channel.sendSync(refused));

            // c0 still answers over JMX, but no longer over TCP
            Fractal.getLifeCycleController(c0.launcher.find("NioServerImpl")).stopFc();
            final InOnly unsent = MessagingTest.request(factory.createInOnlyExchange(), "echo");
            // With c0's TCP server stopped, the send fails, naming the provider and its container.
            MessagingTest.assertRefused("cannot reach component provider of container c0", () -> channel.send(unsent));
            assertEquals(ExchangeStatus.ERROR, unsent.getStatus());
            // The failed send is counted under the ERROR row, not under SUCCEEDED.
            assertCount(1, c1, "OutgoingMessagesCount", "value", "c0", "ERROR");
        }
    }

    /**
     * Asserts a value of the TCP transporter monitoring of a container, read over JMX: the item of
     * the row of the key, once it has come (the other side may count a moment after the exchange).
     */
    private static void assertCount(final long expected, final RunningContainer container, final String attribute,
            final String item, final Object... key) throws Exception {
        // Each row is keyed by the given key values, such as the remote container and the status.
        final ObjectName monitoring = new ObjectName(
                "FractalJMX:component=/Microkernel/Transport/TcpTransporterMonitoringImpl,interface=service");
        Object value = null;
        // Up to 50 reads, the first at once and the rest 100 ms apart, so about 4.9 s in all. The
        // loop stops early once the item equals the expected count boxed as a Long, and a missing
        // row reads as null.
        for (int i = 0; i < 50 && !Long.valueOf(expected).equals(value); i++) {
            Thread.sleep(i == 0 ? 0 : 100);
            final CompositeData row = ((TabularData) container.jmx.getAttribute(monitoring, attribute)).get(key);
            value = row == null ? null : row.get(item);
        }
        // The message names the attribute, item and key, so a failure shows which counter was
        // wrong.
        assertEquals(expected, value, attribute + " " + item + " " + Arrays.toString(key));
    }
}
