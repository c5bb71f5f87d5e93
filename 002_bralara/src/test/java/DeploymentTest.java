/*
 * Deploys service assemblies through the deploymentService MBean of a RunningContainer, then
 * starts, stops, shuts down and undeploys them, and checks each answer. Answers are jbi-task XML
 * documents, parsed namespace-aware and read by element name in the management-message namespace;
 * failures come back as exceptions whose cause message holds such a document. The state of an
 * assembly is checked in the container's system state with regular expressions, and the order of
 * service-unit steps is read from the events that TestEngine records in a static list, which each
 * test clears first. Archives are built with JbiArchive under a JUnit temporary directory.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.InOnly;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.ObjectName;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import jbitest.TestDeployer;
import jbitest.TestEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint.EndpointType;
import org.ow2.petals.microkernel.jbi.messaging.endpoint.ServiceEndpointImpl;
import org.w3c.dom.Element;

/**
 * Service assemblies deployed, run and undeployed over JMX.
 */
public class DeploymentTest {

    /**
     * The namespace of jbi-task answers; parse checks the root against it and success and text
     * find elements only within it.
     */
    private static final String NS = "http://java.sun.com/xml/ns/jbi/management-message";

    @TempDir
    Path dir;

    @Test
    public void serviceAssemblyIsDeployedRunAndUndeployedOverJmx() throws Exception {
        // The event list is static and shared by all tests, so it is emptied first to keep only
        // this test's unit steps.
        TestEngine.events().clear();
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            // Deployment targets the component named se, so it is installed and started first; the
            // second test shows that deploying to a component that is not installed fails.
            startComponent(container, "se");
            MessagingTest.start(this.dir, container, "provider");
            MessagingTest.start(this.dir, container, "consumer");
            final ObjectName deployment = RunningContainer.service("deploymentService");
            // The connection element maps the consumer address t:proxy/proxy to the provider
            // endpoint t:echo/provider; the answer holds one component-task-result per service
            // unit, so two here.
            assertEquals(2, success(container.invoke(deployment, "deploy", JbiArchive.assembly(this.dir, "sa", "se",
                    new String[] { "su1", "su2" }, "<connections xmlns:t=\"urn:test\"><connection><consumer"
                            + " service-name=\"t:proxy\" endpoint-name=\"proxy\"/><provider service-name=\"t:echo\""
                            + " endpoint-name=\"provider\"/></connection></connections>")), "deploy"));
            // A freshly deployed assembly is recorded as Shutdown, not started.
            assertSaState(container, "Shutdown");
            assertArrayEquals(new String[] { "sa" },
                    (String[]) container.invoke(deployment, "getDeployedServiceAssembliesForComponent", "se"));
            assertArrayEquals(new String[] { "su1", "su2" },
                    (String[]) container.invoke(deployment, "getDeployedServiceUnitList", "se"));
            // The descriptor returned is the assembly's jbi.xml, which names su2.zip as the
            // artifacts of the second unit.
            assertTrue(((String) container.invoke(deployment, "getServiceAssemblyDescriptor", "sa")).contains("su2.zip"));

            assertEquals(4, success(container.invoke(deployment, "start", "sa"), "start"));
            assertEquals("Started", container.invoke(deployment, "getState", "sa"));
            assertSaState(container, "Started");
            // the connection leads an exchange addressed to the consumer's address to the provider's endpoint
            final DeliveryChannel channel = MessagingTest.channel("consumer");
            // The endpoint carries the consumer's service and endpoint names, so an exchange
            // addressed to it can reach the provider only through the deployed connection.
            final ServiceEndpoint proxy = new ServiceEndpointImpl(new QName("urn:test", "proxy"), "proxy", null, null,
                    EndpointType.INTERNAL, null);
            final InOnly connected = MessagingTest.request(channel.createExchangeFactory(proxy).createInOnlyExchange(),
                    "echo");
            // sendSync waits up to 10000 milliseconds and returns true only when the exchange
            // comes back within that time; its status must then be DONE.
            assertTrue(channel.sendSync(connected, 10000));
            assertEquals(ExchangeStatus.DONE, connected.getStatus());
            // Stop and shutDown come before undeploy because undeploying an assembly that is not
            // shut down is refused, as the second test shows.
            success(container.invoke(deployment, "stop", "sa"), "stop");
            assertSaState(container, "Stopped");
            success(container.invoke(deployment, "shutDown", "sa"), "shutDown");
            assertSaState(container, "Shutdown");
            assertEquals(2, success(container.invoke(deployment, "undeploy", "sa"), "undeploy"));
            assertFalse(container.systemState().contains("\"sa\""), container.systemState());
            // Once the assembly is undeployed its connection is gone, so the same exchange to the
            // proxy address is refused for lack of an endpoint.
            MessagingTest.assertRefused("No endpoint for the exchange", () -> channel
                    .send(MessagingTest.request(channel.createExchangeFactory(proxy).createInOnlyExchange(), "echo")));
            assertFalse(container.home.toPath().resolve("repository/service-assemblies/sa").toFile().exists());

            // Deploy, init and start reach the units in declared order, su1 then su2, while stop,
            // shutDown and undeploy reach them in reverse order.
            assertEquals(List.of("deploy su1 true", "deploy su2 true", "init su1", "init su2", "start su1", "start su2",
                    "stop su2", "stop su1", "shutDown su2", "shutDown su1", "undeploy su2", "undeploy su1"),
                    unitSteps());
        }
    }

    @Test
    public void wrongDeploymentsAreRefusedAndLeaveNothingBehind() throws Exception {
        TestEngine.events().clear();
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            final ObjectName deployment = RunningContainer.service("deploymentService");
            // This assembly targets a component named missing that is not installed, so its deploy
            // fails before any unit step is recorded.
            final String lost = JbiArchive.assembly(this.dir, "lost", "missing", "su1");
            assertFailed(container, "deploy", "component missing of the service unit su1 is not installed", lost);

            final ObjectName[] component = startComponent(container, "se");
            // The assembly half holds su1 and a unit that fails; the recorded steps show su1
            // deployed and then undeployed again, and the next assertions check that no assembly,
            // state entry or repository folder remains.
            assertFailed(container, "deploy", "the unit broken is broken",
                    JbiArchive.assembly(this.dir, "half", "se", "su1", "broken"));
            assertEquals(List.of("deploy su1 true", "undeploy su1"), unitSteps());
            assertEquals(0, ((String[]) container.jmx.getAttribute(deployment, "DeployedServiceAssemblies")).length);
            assertFalse(container.systemState().contains("<service-assembly "), container.systemState());
            // The repository folder of service assemblies still exists here but holds no entry.
            assertEquals(0, container.home.toPath().resolve("repository/service-assemblies").toFile().list().length);

            final String sa = JbiArchive.assembly(this.dir, "sa", "se", "su1");
            success(container.invoke(deployment, "deploy", sa), "deploy");
            assertFailed(container, "deploy", "sa is already deployed", sa);
            success(container.invoke(deployment, "start", "sa"), "start");
            // A started assembly cannot be undeployed through deploymentService, which requires
            // shutdown first.
            assertFailed(container, "undeploy", "sa is not shut down", "sa");
            // atomicDeploymentService answers booleans instead of jbi-task XML: its undeploy
            // succeeds on the started assembly, a deploy to an uninstalled component answers FALSE
            // rather than throwing, and a successful deploy leaves the assembly Started.
            final ObjectName atomic = RunningContainer.service("atomicDeploymentService");
            assertEquals(Boolean.TRUE, container.invoke(atomic, "undeploy", "sa"));
            assertEquals(Boolean.FALSE, container.invoke(atomic, "deploy", new URL(lost)));
            assertEquals(Boolean.TRUE, container.invoke(atomic, "deploy", new URL(sa)));
            assertEquals("Started", container.invoke(deployment, "getState", "sa"));
            // With the assembly shut down and the component shut down through its lifecycle MBean,
            // uninstalling through the installer MBean is still refused because the component
            // keeps its deployed units.
            container.invoke(deployment, "shutDown", "sa");
            container.invoke(component[1], "shutDown");
            final String refused = RunningContainer.messages(
                    assertThrows(Exception.class, () -> container.invoke(component[0], "uninstall")));
            assertTrue(refused.contains("'se' has service units deployed"), refused);
        }
    }

    /** Installs and starts a component that takes service units; answers its installer and lifecycle MBeans. */
    private ObjectName[] startComponent(final RunningContainer container, final String name) throws Exception {
        // The archive names TestDeployer as both component class and bootstrap class and carries
        // TestDeployer and TestEngine; loadNewInstaller answers the installer MBean, install
        // answers the lifecycle MBean, and start runs the component.
        final ObjectName installer = (ObjectName) container.invoke(RunningContainer.service("installationService"),
                "loadNewInstaller", JbiArchive.build(this.dir, name + ".zip",
                        JbiArchive.component(name, "service-engine", TestDeployer.class), TestDeployer.class,
                        TestEngine.class));
        final ObjectName lifeCycle = (ObjectName) container.invoke(installer, "install");
        container.invoke(lifeCycle, "start");
        return new ObjectName[] { installer, lifeCycle };
    }

    /**
     * Keeps only steps of the form word, space, then a unit name: for example "init su1" and
     * "deploy su1 true" match, while a component step such as "start" has no space and is dropped.
     */
    private static List<String> unitSteps() {
        return TestEngine.events().stream().map(e -> (String) e.get("step"))
                .filter(step -> step.matches("\\w+ (su|broken).*")).toList();
    }

    /** Checks that a task answered a SUCCESS jbi-task; answers the number of its component results. */
    private static int success(final Object answer, final String task) throws Exception {
        // Checks that the answer belongs to the expected task and succeeded; each assertion shows
        // the whole answer when it fails.
        final Element root = parse((String) answer);
        assertEquals(task, text(root, "task-id"), (String) answer);
        assertEquals("SUCCESS", text(root, "task-result"), (String) answer);
        // Counts component-task-result elements anywhere under the root, one per component result
        // reported.
        return root.getElementsByTagNameNS(NS, "component-task-result").getLength();
    }

    private static void assertFailed(final RunningContainer container, final String task, final String cause,
            final String arg) throws Exception {
        // A refused task surfaces as an exception whose cause carries the jbi-task XML as its
        // message, so the cause's message is parsed.
        final Exception thrown = assertThrows(Exception.class,
                () -> container.invoke(RunningContainer.service("deploymentService"), task, arg));
        final String answer = thrown.getCause().getMessage();
        final Element root = parse(answer);
        assertEquals("FAILED", text(root, "task-result"), answer);
        // Only the first loc-message is read, and it must contain the expected cause.
        assertTrue(text(root, "loc-message").contains(cause), answer);
    }

    private static Element parse(final String xml) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getElementsByTagNameNS and getLocalName to see the
        // elements by namespace and local name.
        factory.setNamespaceAware(true);
        final Element root = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        // Namespace and local name are joined into one string so that a single assertion shows
        // both when the root is wrong.
        assertEquals(NS + " jbi-task", root.getNamespaceURI() + " " + root.getLocalName());
        return root;
    }

    /** The text of the first element of this name: the framework's, which comes first. */
    private static String text(final Element root, final String name) {
        // Elements are listed in document order, so item(0) is the first of that name in the
        // answer.
        return root.getElementsByTagNameNS(NS, name).item(0).getTextContent();
    }

    private static void assertSaState(final RunningContainer container, final String state) throws Exception {
        // The (?s) flag lets the dots cross line breaks, and [^>]* keeps the match inside the
        // start tag of sa, so the lifecycle-state matched is that assembly's own and not another
        // element's.
        assertTrue(container.systemState().matches("(?s).*<service-assembly name=\"sa\"[^>]*lifecycle-state=\""
                + state + "\".*"), container.systemState());
    }
}
