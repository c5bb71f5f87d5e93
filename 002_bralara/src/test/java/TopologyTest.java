import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.management.JMX;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.ow2.petals.clientserverapi.topology.RemoteContainer;
import org.ow2.petals.clientserverapi.topology.exception.DomainIsNotDynamicException;
import org.ow2.petals.clientserverapi.topology.exception.InconsistencyException;
import org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.communication.topology.TopologyServiceImpl;

/**
 * Containers of dynamic domains attach to each other and detach, over JMX.
 */
public class TopologyTest {

    @TempDir
    Path dir;

    private final List<Launcher> launchers = new ArrayList<>();

    private final List<JMXConnector> connectors = new ArrayList<>();

    @AfterEach
    public void stop() throws Exception {
        for (final JMXConnector connector : this.connectors) {
            connector.close();
        }
        this.launchers.forEach(Launcher::stop);
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts a container alone in its domain; mode is "static" or "dynamic". */
    private int start(final String name, final String domain, final String mode) throws Exception {
        final int jmxPort = freePort();
        final Path conf = Files.createDirectories(this.dir.resolve(domain + "-" + name).resolve("conf"));
        Files.writeString(conf.resolve("server.properties"), "petals.container.name=" + name + "\n");
        Files.writeString(conf.resolve("topology.xml"), "<topology><domain name=\"" + domain + "\" mode=\"" + mode
                + "\"><passphrase>pass-" + domain + "</passphrase><container name=\"" + name
                + "\"><host>localhost</host><jmx-port>" + jmxPort
                + "</jmx-port><jmx-user>admin</jmx-user><jmx-password>secret</jmx-password><tcp-port>" + freePort()
                + "</tcp-port></container></domain></topology>");
        final Launcher launcher = new Launcher(conf.getParent().toFile());
        this.launchers.add(launcher);
        launcher.start();
        return jmxPort;
    }

    /** The topology service of the container on this JMX port, as a JMX client reaches it. */
    private TopologyService topology(final int jmxPort) throws Exception {
        final JMXConnector connector = JMXConnectorFactory.connect(
                new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + jmxPort + "/jmxrmi"),
                Map.of(JMXConnector.CREDENTIALS, new String[] { "admin", "secret" }));
        this.connectors.add(connector);
        return JMX.newMBeanProxy(connector.getMBeanServerConnection(),
                new ObjectName(TopologyServiceImpl.TOPOLOGY_MBEAN), TopologyService.class);
    }

    private static RemoteContainer remote(final int jmxPort, final String passphrase) {
        return new RemoteContainer("localhost", jmxPort, "admin", "secret", passphrase);
    }

    /** The names of the containers that a container lists, itself or, deep, the named one. */
    private static Set<String> names(final TopologyService topology, final String containerName) throws Exception {
        final Set<String> names = new TreeSet<>();
        for (final Map<String, String> container : topology.retrieveTopology(containerName, containerName != null)) {
            assertEquals(Set.of("name", "host", "jmx-port", "jmx-user", "tcp-port"), container.keySet());
            names.add(container.get("name"));
        }
        return names;
    }

    @Test
    public void attachingIsRefusedInAStaticDomainWithAWrongPassphraseAndOnANameClash() throws Exception {
        final int aPort = start("a", "domain-a", "dynamic");
        final TopologyService a = topology(aPort);
        final TopologyService b = topology(start("b", "domain-b", "dynamic"));
        final TopologyService s = topology(start("s", "domain-s", "static"));

        assertThrows(DomainIsNotDynamicException.class, () -> s.attachContainerTo(remote(aPort, "pass-domain-a"), "domain-a"));
        assertThrows(DomainIsNotDynamicException.class, s::detachContainer);
        assertThrows(NoSecurityPassPhraseProvidedException.class,
                () -> b.attachContainerTo(remote(aPort, "pass-domain-b"), "domain-a"));
        assertThrows(InconsistencyException.class, () -> a.attachContainerTo(remote(aPort, "pass-domain-a"), "domain-a"));
        assertEquals(Set.of("a"), names(a, null));
        assertEquals(Set.of("b"), names(b, null));
    }
}
