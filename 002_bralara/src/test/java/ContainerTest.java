/*
 * Starts real containers from homes written under a JUnit temporary directory and checks them from
 * outside. Each home gets a server.properties naming its container and a topology.xml whose
 * container entries carry freshly picked ports, and a Launcher is built on that home. The tests
 * then administer a container over authenticated JMX and stop it that way, check that bad homes
 * are refused, check which topology containers are reachable, and check that system state written
 * by one start is read back by the next start on the same home.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;
import org.ow2.petals.microkernel.api.system.SystemStateService;

/**
 * Starts real containers on temporary homes and free ports.
 */
public class ContainerTest {

    /**
     * JUnit injects a fresh directory for each test, so homes, settings and state never carry over
     * from one test to another.
     */
    @TempDir
    Path dir;

    /**
     * Binding port 0 lets the system pick an unused port; the socket is closed before the number
     * is returned, so the port is free only until someone else binds it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Each call picks a new TCP port, while the JMX port is given so the caller can connect to it;
     * the credentials written here are the ones the JMX test connects with.
     */
    private static String container(final String name, final int jmxPort) throws Exception {
        return "<container name=\"" + name + "\"><host>localhost</host><jmx-port>" + jmxPort
                + "</jmx-port><jmx-user>admin</jmx-user><jmx-password>secret</jmx-password><tcp-port>" + freePort()
                + "</tcp-port></container>";
    }

    /** A home whose settings name the container and list the given topology containers. */
    private File home(final String name, final String containers) throws Exception {
        // The home is dir/name and its settings sit in dir/name/conf: for example, home("c0", ...)
        // writes dir/c0/conf and returns dir/c0.
        final Path conf = Files.createDirectories(this.dir.resolve(name).resolve("conf"));
        Files.writeString(conf.resolve("server.properties"), "petals.container.name=" + name + "\n");
        Files.writeString(conf.resolve("topology.xml"),
                "<topology><domain name=\"domain\">" + containers + "</domain></topology>");
        return conf.getParent().toFile();
    }

    @Test
    public void containerStartsIsAdministeredOverJmxAndStops() throws Exception {
        final int jmxPort = freePort();
        final Launcher launcher = new Launcher(home("c0", container("c0", jmxPort)));
        launcher.start();
        final JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + jmxPort + "/jmxrmi");
        // A connection with a wrong password must fail with SecurityException, which shows that
        // the JMX server checks credentials.
        assertThrows(SecurityException.class, () -> JMXConnectorFactory.connect(url,
                Map.of(JMXConnector.CREDENTIALS, new String[] { "admin", "wrong" })));
        try (JMXConnector connector = JMXConnectorFactory.connect(url,
                Map.of(JMXConnector.CREDENTIALS, new String[] { "admin", "secret" }))) {
            final MBeanServerConnection server = connector.getMBeanServerConnection();
            final ObjectName admin = new ObjectName(
                    "FractalJMX:component=/Microkernel/PetalsAdminServiceImpl,interface=service");
            final Properties properties = (Properties) server.invoke(admin, "retrieveServerProperties", null, null);
            assertEquals("c0", properties.getProperty("petals.container.name"));
            assertEquals(Boolean.TRUE, server.invoke(admin, "ping", null, null));
            // Fractal lets a client interface be unbound only while the component is stopped, so
            // the admin component is stopped, loses its topology binding and is restarted; ping
            // still answering true then shows that ping does not go through the topology.
            final Component adminComponent = launcher.find("PetalsAdminServiceImpl");
            Fractal.getLifeCycleController(adminComponent).stopFc();
            Fractal.getBindingController(adminComponent).unbindFc("topology");
            Fractal.getLifeCycleController(adminComponent).startFc();
            assertEquals(Boolean.TRUE, server.invoke(admin, "ping", null, null));
            // Stopping happens asynchronously after the JMX call returns, so the test waits for
            // the launcher afterwards rather than checking at once.
            server.invoke(admin, "stopContainer", null, null);
        }
        // awaitStop blocks with no limit, so it runs on its own thread and join bounds the wait to
        // 30 seconds; an interrupt re-sets the flag so the thread ends.
        final Thread waiter = new Thread(() -> {
            try {
                launcher.awaitStop();
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        waiter.start();
        waiter.join(TimeUnit.SECONDS.toMillis(30));
        assertFalse(waiter.isAlive(), "the container did not stop");
        assertEquals(LifeCycleController.STOPPED,
                Fractal.getLifeCycleController(launcher.find("PetalsAdminServiceImpl")).getFcState());
    }

    @Test
    public void homeWithoutSettingsIsRefused() throws Exception {
        // The home directory exists but has no conf folder, so start must refuse it with a message
        // naming server.properties.
        final File empty = Files.createDirectories(this.dir.resolve("empty")).toFile();
        final Exception refused = assertThrows(IllegalArgumentException.class, () -> new Launcher(empty).start());
        assertTrue(refused.getMessage().contains("server.properties"), refused.getMessage());
    }

    @Test
    public void topologyWithoutTheContainerIsRefused() throws Exception {
        // server.properties names c0 but the topology lists only a container called other, so
        // start fails with a ConfigurationException that names c0.
        final Launcher launcher = new Launcher(home("c0", container("other", freePort())));
        final Exception refused = assertThrows(ConfigurationException.class, launcher::start);
        assertTrue(refused.getMessage().contains("c0"), refused.getMessage());
    }

    @Test
    public void silentContainerIsNotReachable() throws Exception {
        // Both containers are in the topology but only c0 is started, so nothing listens on the
        // ports of c1.
        final Launcher launcher = new Launcher(home("c0", container("c0", freePort()) + container("c1", freePort())));
        launcher.start();
        try {
            final TopologyService topology = (TopologyService) launcher.find("TopologyServiceImpl").getFcInterface(
                    "service");
            assertTrue(topology.isContainerReachable("c0"));
            assertFalse(topology.isContainerReachable("c1"));
        } finally {
            // Stopping in finally releases the ports and threads even when an assertion fails.
            launcher.stop();
        }
    }

    @Test
    public void secondStartReadsBackTheSystemState() throws Exception {
        // Both launchers use the same home and therefore the same topology and ports, so the first
        // is stopped before the second starts; the state holder created by the first must then be
        // found by the second.
        final File home = home("c0", container("c0", freePort()));
        final Launcher first = new Launcher(home);
        first.start();
        try {
            ((SystemStateService) first.find("SystemStateServiceImpl").getFcInterface("service"))
                    .createComponentStateHolder("component-a", "Started");
        } finally {
            first.stop();
        }
        final Launcher second = new Launcher(home);
        second.start();
        try {
            assertNotNull(((SystemStateService) second.find("SystemStateServiceImpl").getFcInterface("service"))
                    .getComponentStateHolder("component-a"));
        } finally {
            second.stop();
        }
    }
}
