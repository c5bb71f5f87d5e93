/*
 * Runs message exchanges between echo-engine components named provider and consumer, installed
 * over JMX in a container whose home is a temporary directory. Each exchange is sent as the
 * consumer, through the delivery channel of the component context that the consumer left in the
 * system properties. Results are checked on the returned exchange and on counters read over JMX.
 * The static helpers start, channel, request, text and assertRefused are shared with the TCP test.
 * The last test drives the exchange implementation directly, with no container, to check which
 * statuses, messages and faults each pattern and role allows.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.jbi.component.ComponentContext;
import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.MessageExchange.Role;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;
import javax.jbi.messaging.RobustInOnly;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import jbitest.EchoEngine;
import jbitest.TestEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.jbi.messaging.exchange.MessageExchangeImpl;
import org.w3c.dom.Document;

/**
 * Message exchanges between the components of one container.
 */
public class MessagingTest {

    /**
     * Each test gets a fresh directory as the container home, so no installed component carries
     * over from one test to the next.
     */
    @TempDir
    Path dir;

    @Test
    public void installedComponentsExchangeMessagesCountedOverJmx() throws Exception {
        // Try-with-resources closes the JMX connection and stops the launcher even when an
        // assertion fails, which frees the ports for the next test.
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            start(this.dir, container, "provider");
            start(this.dir, container, "consumer");
            // The first entry of the endpoint directory is expected to belong to provider, the
            // component started first.
            assertEquals("provider", ((Map<?, ?>) endpoints(container).get(0)).get("componentName"));
            // A baseline taken before any exchange, since startup may already have counted
            // messages; the final assertion checks only the difference.
            final long delivered = delivered(container);

            final DeliveryChannel channel = channel("consumer");
            // The factory addresses EchoEngine.SERVICE rather than an endpoint, so the router has
            // to resolve the provider itself.
            final MessageExchangeFactory factory = channel.createExchangeFactoryForService(EchoEngine.SERVICE);
            final InOut inOut = request(factory.createInOutExchange(), "echo");
            // sendSync blocks for up to 10000 ms and returns true only if the answer came back
            // within that time.
            assertTrue(channel.sendSync(inOut, 10000));
            assertEquals("hello", text(inOut.getOutMessage().getContent()));
            // The consumer has to close an in-out exchange with DONE; this send is the third
            // counted delivery.
            inOut.setStatus(ExchangeStatus.DONE);
            channel.send(inOut);
            final InOnly inOnly = request(factory.createInOnlyExchange(), "echo");
            channel.send(inOnly);
            // The provider answers an in-only exchange with DONE, and the channel hands back the
            // very exchange object that was sent.
            assertSame(inOnly, channel.accept(10000));
            assertEquals(ExchangeStatus.DONE, inOnly.getStatus());
            // in, out and done of the in-out exchange; in and done of the in-only one
            assertEquals(delivered + 5, delivered(container));
        }
    }

    @Test
    public void exchangesThatFindNoTakerFailAndProviderFaultsAndErrorsReachTheConsumer() throws Exception {
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            final ObjectName provider = start(this.dir, container, "provider");
            start(this.dir, container, "consumer");
            final DeliveryChannel channel = channel("consumer");
            final MessageExchangeFactory factory = channel.createExchangeFactoryForService(EchoEngine.SERVICE);
            // Nothing provides urn:test:none, so the router finds no endpoint and send throws
            // before any delivery.
            final InOnly lost = request(channel.createExchangeFactoryForService(new QName("urn:test", "none"))
                    .createInOnlyExchange(), "echo");
            assertRefused("No endpoint for the exchange", () -> channel.send(lost));
            final InOut refused = request(factory.createInOutExchange(), "refused");
            // The operation named refused makes the provider reject this consumer, and the
            // exception message names both components.
            assertRefused("component provider refuses the consumer consumer", () -> channel.sendSync(refused));

            final RobustInOnly failing = request(factory.createRobustInOnlyExchange(), "error");
            // sendSync returns true because an answer did arrive, even though it carries status
            // ERROR and the provider's exception.
            assertTrue(channel.sendSync(failing, 10000));
            assertEquals(ExchangeStatus.ERROR, failing.getStatus());
            assertEquals("provider failure", failing.getError().getMessage());
            // The fault exchange is deliberately left open, with no DONE yet, so the router below
            // still sees it as pending.
            final InOut faulty = request(factory.createInOutExchange(), "fault");
            assertTrue(channel.sendSync(faulty, 10000));
            assertEquals("no echo", text(faulty.getFault().getContent()));

            final RouterService router = (RouterService) container.launcher.find("RouterServiceImpl")
                    .getFcInterface("service");
            // Once traffic is stopped, a 100 ms wait for pending exchanges times out, because
            // faulty still awaits the consumer's DONE.
            router.stopTraffic();
            assertFalse(router.waitEndOfPendingExchange(100), "the faulty exchange is going on");
            final InOnly late = request(factory.createInOnlyExchange(), "echo");
            // New exchanges are refused while traffic is stopped.
            assertRefused("traffic is stopped", () -> channel.send(late));
            // The DONE of the exchange that was already pending still goes through, after which
            // the wait for pending exchanges returns true.
            faulty.setStatus(ExchangeStatus.DONE);
            channel.send(faulty);
            assertTrue(router.waitEndOfPendingExchange(10000));

            // Shutting down the provider removes its endpoint, and the directory is expected to be
            // empty afterwards.
            container.invoke(provider, "shutDown");
            assertEquals(List.of(), endpoints(container));
        }
    }

    /**
     * Fails unless send throws MessagingException and its message contains cause; the full message
     * serves as the failure text.
     */
    static void assertRefused(final String cause, final Executable send) {
        final String message = assertThrows(MessagingException.class, send).getMessage();
        assertTrue(message.contains(cause), message);
    }

    /** Installs and starts a component of {@link EchoEngine}; returns its lifecycle MBean. */
    static ObjectName start(final Path dir, final RunningContainer container, final String name) throws Exception {
        // The archive holds the component descriptor and the EchoEngine and TestEngine classes.
        // loadNewInstaller returns the installer MBean, and install returns the component's
        // lifecycle MBean.
        final ObjectName installer = (ObjectName) container.invoke(RunningContainer.service("installationService"),
                "loadNewInstaller", JbiArchive.build(dir, name + ".zip",
                        JbiArchive.component(name, "service-engine", EchoEngine.class), EchoEngine.class,
                        TestEngine.class));
        final ObjectName lifeCycle = (ObjectName) container.invoke(installer, "install");
        container.invoke(lifeCycle, "start");
        return lifeCycle;
    }

    static DeliveryChannel channel(final String component) throws Exception {
        // If no context is stored under jbitest.context.<component>, the cast gives null and
        // getDeliveryChannel throws NullPointerException.
        return ((ComponentContext) System.getProperties().get("jbitest.context." + component)).getDeliveryChannel();
    }

    /** The exchange, for the operation, with the in message {@code <question>hello</question>}. */
    static <T extends MessageExchange> T request(final T exchange, final String operation)
            throws Exception {
        // The local part of the operation (echo, refused, error or fault) decides how the provider
        // answers, as the tests rely on.
        exchange.setOperation(new QName("urn:test", operation));
        final NormalizedMessage in = exchange.createMessage();
        in.setContent(new StreamSource(new StringReader("<question>hello</question>")));
        exchange.setMessage(in, "in");
        return exchange;
    }

    /** The text of the document element of the content. */
    static String text(final Source content) throws Exception {
        final DOMResult document = new DOMResult();
        // An identity transform copies any kind of Source into a DOM; for
        // <question>hello</question> the result is "hello".
        TransformerFactory.newInstance().newTransformer().transform(content, document);
        return ((Document) document.getNode()).getDocumentElement().getTextContent();
    }

    /** The endpoints of the container, read over JMX. */
    private static List<?> endpoints(final RunningContainer container) throws Exception {
        return (List<?>) container.jmx.getAttribute(
                new ObjectName("FractalJMX:component=/Microkernel/JBIMessaging,interface=endpointDirectory"),
                "AllEndpoints");
    }

    /**
     * The count of the messages that the local transporter delivered, read over JMX: all statuses,
     * as the sender of the last one may not have counted its end yet.
     */
    private static long delivered(final RunningContainer container) throws Exception {
        // Sums the "value" item over every row of the tabular counter, one row per status, so that
        // DONE and ERROR ends count together with in and out messages.
        long delivered = 0;
        for (final Object row : ((TabularData) container.jmx.getAttribute(new ObjectName(
                "FractalJMX:component=/Microkernel/Transport/LocalTransporterMonitoringImpl,interface=service"),
                "DeliveredMessagesCount")).values()) {
            delivered += (Long) ((CompositeData) row).get("value");
        }
        return delivered;
    }

    /** A new exchange of the pattern, with its in message, turned over to the provider. */
    private static MessageExchangeImpl received(final URI pattern) throws Exception {
        // An unknown pattern URI makes create throw MessagingException.
        final MessageExchangeImpl exchange = MessageExchangeImpl.create(pattern);
        exchange.setInMessage(exchange.createMessage());
        // The in message is set first, and the role is switched to PROVIDER afterwards, so the
        // exchange stands as one the provider has just received.
        exchange.setRole(Role.PROVIDER);
        return exchange;
    }

    @Test
    public void patternsKeepTheirStatusAndRoleRules() throws Exception {
        assertThrows(MessagingException.class, () -> MessageExchangeImpl.create(URI.create("urn:no-pattern")));

        final MessageExchangeImpl inOut = MessageExchangeImpl.create(MessageExchangeImpl.IN_OUT);
        assertThrows(MessagingException.class, inOut::checkSendable); // no in message yet
        assertThrows(MessagingException.class, () -> inOut.setOutMessage(inOut.createMessage()));
        inOut.setInMessage(inOut.createMessage());
        // A consumer may not end an in-out exchange before an answer has arrived.
        assertThrows(MessagingException.class, () -> inOut.setStatus(ExchangeStatus.DONE));
        inOut.setRole(Role.PROVIDER);
        assertThrows(MessagingException.class, inOut::checkSendable); // nothing answered
        assertThrows(MessagingException.class, () -> inOut.setStatus(ExchangeStatus.DONE));
        inOut.setOutMessage(inOut.createMessage());
        // Once the out message is set, a fault is refused, since the exchange holds only one
        // answer.
        assertThrows(MessagingException.class, () -> inOut.setFault(inOut.createFault()));
        inOut.checkSendable();
        inOut.setRole(Role.CONSUMER);
        inOut.setStatus(ExchangeStatus.DONE);
        // DONE is final: a later ERROR is refused.
        assertThrows(MessagingException.class, () -> inOut.setStatus(ExchangeStatus.ERROR));
        inOut.setRole(Role.PROVIDER);
        assertThrows(MessagingException.class, inOut::checkSendable); // a received DONE is not sent back

        final MessageExchangeImpl inOnly = received(MessageExchangeImpl.IN_ONLY);
        // An in-only exchange has no fault, but the provider may end it with DONE straight away.
        assertThrows(MessagingException.class, () -> inOnly.setFault(inOnly.createFault()));
        inOnly.setStatus(ExchangeStatus.DONE);

        final MessageExchangeImpl robust = received(MessageExchangeImpl.ROBUST_IN_ONLY);
        // A robust in-only exchange takes a fault but no out message. After a fault, only the
        // consumer may set DONE.
        assertThrows(MessagingException.class, () -> robust.setOutMessage(robust.createMessage()));
        robust.setFault(robust.createFault());
        assertThrows(MessagingException.class, () -> robust.setStatus(ExchangeStatus.DONE));
        robust.setRole(Role.CONSUMER);
        robust.setStatus(ExchangeStatus.DONE);

        final MessageExchangeImpl optional = received(MessageExchangeImpl.IN_OPTIONAL_OUT);
        optional.setOutMessage(optional.createMessage());
        optional.setRole(Role.CONSUMER);
        // In-optional-out allows a fault from the consumer after the provider's out; then only the
        // provider, as the other side, may end it with DONE.
        optional.setFault(optional.createFault());
        assertThrows(MessagingException.class, () -> optional.setStatus(ExchangeStatus.DONE));
        optional.setRole(Role.PROVIDER);
        optional.setStatus(ExchangeStatus.DONE);
        assertEquals(ExchangeStatus.DONE, optional.getStatus());
    }
}
