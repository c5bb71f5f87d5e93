/*
 * Starts real containers, each alone in its own domain under the JUnit temporary folder, and
 * drives their topology services through JMX proxies. The first test attaches b to a's domain,
 * checks every view, sends an exchange from b's consumer to a's provider, then detaches b and
 * checks the views are split again and the endpoint is unreachable. The second test checks that a
 * static domain, a wrong passphrase and a container attaching to its own domain are each refused
 * with a distinct exception, and that both topologies are left as they were.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.management.JMX;
import javax.management.ObjectName;

import jbitest.EchoEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.ow2.petals.clientserverapi.topology.RemoteContainer;
import org.ow2.petals.clientserverapi.topology.exception.DomainIsNotDynamicException;
import org.ow2.petals.clientserverapi.topology.exception.InconsistencyException;
import org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.communication.sharedarea.StandaloneSharedAreaImpl;
import org.ow2.petals.microkernel.communication.topology.TopologyServiceImpl;
import org.ow2.petals.microkernel.server.PetalsCompositeController;

/**
 * Containers of dynamic domains attach to each other and detach, over JMX.
 */
public class TopologyTest {

    /**
     * JUnit gives each test a fresh folder, which is handed to every RunningContainer and to
     * MessagingTest.start.
     */
    @TempDir
    Path dir;

    /** A container alone in a domain of its own, named after it; mode is "static" or "dynamic". */
    private RunningContainer start(final String name, final String mode) throws Exception {
        // For start("a", "dynamic") the fragment opens domain "domain-a" with passphrase "pass-a",
        // and the map gives container "a" two ports from freePort.
        return new RunningContainer(this.dir, name, "<domain name=\"domain-" + name + "\" mode=\"" + mode
                + "\"><passphrase>pass-" + name + "</passphrase>",
                Map.of(name, new int[] { RunningContainer.freePort(), RunningContainer.freePort() }));
    }

    /** The topology service of a container, as a JMX client reaches it. */
    private static TopologyService topology(final RunningContainer container) throws Exception {
        // A new proxy is built on each call; every method invoked on it is a remote call over the
        // container's jmx connection.
        return JMX.newMBeanProxy(container.jmx, new ObjectName(TopologyServiceImpl.TOPOLOGY_MBEAN),
                TopologyService.class);
    }

    private static RemoteContainer remote(final RunningContainer container, final String passphrase) {
        // The passphrase comes from the caller rather than the container, so a test can present a
        // wrong one, as the refusal test does with "pass-b".
        return new RemoteContainer("localhost", container.jmxPort, "admin", "secret", passphrase);
    }

    /** The names of the containers that a container lists: its own view, or deep, the named one's. */
    private static Set<String> names(final RunningContainer container, final String named) throws Exception {
        final Set<String> names = new TreeSet<>();
        // The boolean is true exactly when a name is given, so names(b, "a") asks b for a's view,
        // while a null name returns the container's own view.
        for (final Map<String, String> listed : topology(container).retrieveTopology(named, named != null)) {
            // Every listed entry must carry exactly these five keys; only the name is kept, and
            // the TreeSet makes the comparison ignore order.
            assertEquals(Set.of("name", "host", "jmx-port", "jmx-user", "tcp-port"), listed.keySet());
            names.add(listed.get("name"));
        }
        return names;
    }

    @Test
    public void containerAttachesToTheDomainOfAnotherItsExchangesReachItAndItDetaches() throws Exception {
        // try-with-resources closes b first and then a, even when an assertion fails.
        try (RunningContainer a = start("a", "dynamic"); RunningContainer b = start("b", "dynamic")) {
            // The provider sits in a and the consumer in b, so the exchange below has to cross
            // from b to a.
            MessagingTest.start(this.dir, a, "provider");
            MessagingTest.start(this.dir, b, "consumer");
            // b joins a's domain by presenting a's passphrase and a's domain name.
            topology(b).attachContainerTo(remote(a, "pass-a"), "domain-a");
            assertEquals(Set.of("a", "b"), names(a, null));
            assertEquals(Set.of("a", "b"), names(b, null));
            assertEquals(Set.of("a", "b"), names(b, "a"));
            // a restart of b comes back in a's domain
            assertTrue(Files.readString(b.home.toPath().resolve("conf/topology.xml")).contains("name=\"a\""));

            // the provider's endpoint stays when the shared area is replaced
            JMX.newMBeanProxy(a.jmx, new ObjectName(TopologyServiceImpl.COMPOSITE_CONTROLLER_MBEAN),
                    PetalsCompositeController.class).replaceSharedArea(StandaloneSharedAreaImpl.class);
            final DeliveryChannel channel = MessagingTest.channel("consumer");
            final MessageExchangeFactory factory = channel.createExchangeFactoryForService(EchoEngine.SERVICE);
            final InOut inOut = MessagingTest.request(factory.createInOutExchange(), "echo");
            // The 10000 ms timeout bounds the wait; true means the answer came back in time.
            assertTrue(channel.sendSync(inOut, 10000));
            assertEquals("hello", MessagingTest.text(inOut.getOutMessage().getContent()));
            // The consumer ends the in-out exchange by sending it back as DONE.
            inOut.setStatus(ExchangeStatus.DONE);
            channel.send(inOut);

            // After detaching, each container lists only itself again.
            topology(b).detachContainer();
            assertEquals(Set.of("a"), names(a, null));
            assertEquals(Set.of("b"), names(b, null));
            final InOnly alone = MessagingTest.request(factory.createInOnlyExchange(), "echo");
            // The same factory now has no endpoint behind it, so even a one-way send is refused
            // with that message.
            MessagingTest.assertRefused("No endpoint for the exchange", () -> channel.send(alone));
        }
    }

    @Test
    public void attachingIsRefusedInAStaticDomainWithAWrongPassphraseAndOnANameClash() throws Exception {
        try (RunningContainer a = start("a", "dynamic"); RunningContainer b = start("b", "dynamic");
                RunningContainer s = start("s", "static")) {
            // s is in a static domain, so both attaching and detaching it are refused.
            assertThrows(DomainIsNotDynamicException.class,
                    () -> topology(s).attachContainerTo(remote(a, "pass-a"), "domain-a"));
            assertThrows(DomainIsNotDynamicException.class, topology(s)::detachContainer);
            // "pass-b" is b's own passphrase, not a's, so a refuses it.
            assertThrows(NoSecurityPassPhraseProvidedException.class,
                    () -> topology(b).attachContainerTo(remote(a, "pass-b"), "domain-a"));
            // a cannot join its own domain, because its name is already listed there.
            assertThrows(InconsistencyException.class,
                    () -> topology(a).attachContainerTo(remote(a, "pass-a"), "domain-a"));
            // None of the refused calls changed either container's view.
            assertEquals(Set.of("a"), names(a, null));
            assertEquals(Set.of("b"), names(b, null));
        }
    }
}
