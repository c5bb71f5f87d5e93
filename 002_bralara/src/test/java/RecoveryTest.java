/*
 * Checks what a container brings back when it is started again on the same home directory. The
 * first test installs a shared library, a component that uses it, an assembly and a stopped
 * binding component, then stops the container over JMX. A second start must restore the recorded
 * states, and TestEngine's event log must show that no bootstrap runs and no service unit is
 * deployed again. The second test deletes one component's folder between starts and checks that
 * recovery skips that component with a logged message while keeping its record. After
 * shutdownContainer, a third start must find nothing installed.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import javax.management.ObjectName;

import jbitest.SharedThing;
import jbitest.TestDeployer;
import jbitest.TestEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A restart on the same home brings back what the system state records; shutdownContainer empties
 * the container.
 */
public class RecoveryTest {

    /**
     * The MBean names are built once, through a wrapper that turns the checked exception into an
     * unchecked one so that a static initializer can call it.
     */
    private static final ObjectName INSTALLATION = service("installationService");

    private static final ObjectName ADMIN = service("adminService");

    private static final ObjectName DEPLOYMENT = service("deploymentService");

    @TempDir
    Path dir;

    @Test
    public void restartBringsBackSharedLibraryComponentsAndAssemblyInTheirRecordedStates() throws Exception {
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            install(container, "sl", JbiArchive.sharedLibrary("sl", "1.0"), SharedThing.class);
            // The descriptor of se names sl, so se's class loader has to find the shared library.
            container.invoke(install(container, "se", JbiArchive.component("se", "service-engine",
                    TestDeployer.class, "sl"), TestDeployer.class, TestEngine.class), "start");
            // Assembly sa carries service unit su1 for component se.
            container.invoke(DEPLOYMENT, "deploy", JbiArchive.assembly(this.dir, "sa", "se", "su1"));
            container.invoke(DEPLOYMENT, "start", "sa");
            // bc is started and then stopped, so its recorded state is Stopped rather than only
            // installed.
            final ObjectName stopped = install(container, "bc", JbiArchive.component("bc", "binding-component",
                    TestEngine.class), TestEngine.class);
            container.invoke(stopped, "start");
            container.invoke(stopped, "stop");
            container.invoke(new ObjectName("FractalJMX:component=/Microkernel/PetalsAdminServiceImpl,interface=service"),
                    "stopContainer");
            // Waiting for the stop before the try block closes the container lets the shutdown
            // finish first.
            container.launcher.awaitStop();
        }
        // Clearing the events leaves only those of the restart in the log.
        TestEngine.events().clear();
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            assertArrayEquals(new String[][] { { "sl", "1.0" } },
                    (String[][]) container.jmx.getAttribute(INSTALLATION, "InstalledSharedLibraries"));
            assertEquals("Started", state(container, "se"));
            assertEquals("Stopped", state(container, "bc"));
            assertEquals("Started", container.invoke(DEPLOYMENT, "getState", "sa"));
            // The expected order shows that recovery starts bc and stops it again to reach
            // Stopped, and starts su1 only after the components.
            assertEquals(List.of("init se", "start", "init bc", "start", "stop", "init su1", "start su1"),
                    TestEngine.events().stream().map(e -> e.get("step")).toList(),
                    "no bootstrap ran again, no service unit was deployed again");
            // Index 1 is the start event of se, whose shared entry must be a class loader other
            // than the one that loaded SharedThing in the test.
            final Object shared = TestEngine.events().get(1).get("shared");
            assertTrue(shared instanceof ClassLoader && shared != SharedThing.class.getClassLoader(),
                    "the shared library is a parent of the component's class loader");
        }
    }

    @Test
    public void artefactWhoseFolderIsGoneIsSkippedAndShutdownContainerLeavesNothing() throws Exception {
        // A thread-safe list, since container threads may publish the records while the test reads
        // them.
        final List<String> logged = new CopyOnWriteArrayList<>();
        final Logger log = Logger.getLogger("Petals.JBI-Management.SystemRecoveryService");
        final Handler handler = new Handler() {
            @Override
            public void publish(final LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The logger is global to the JVM, so the handler is removed in the finally block to keep
        // it away from later tests.
        log.addHandler(handler);
        try {
            try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
                // gone is installed and started, so the system state records it before its folder
                // is deleted.
                container.invoke(install(container, "gone", JbiArchive.component("gone", "service-engine",
                        TestEngine.class), TestEngine.class), "start");
                install(container, "sl", JbiArchive.sharedLibrary("sl", "1.0"), SharedThing.class);
                container.invoke(install(container, "se", JbiArchive.component("se", "service-engine",
                        TestDeployer.class, "sl"), TestDeployer.class, TestEngine.class), "start");
                container.invoke(DEPLOYMENT, "deploy", JbiArchive.assembly(this.dir, "sa", "se", "su1"));
            }
            try (Stream<Path> paths = Files.walk(this.dir.resolve("c0/repository/components/gone"))) {
                // Reverse order deletes each file before its parent directory, because
                // Files.delete fails on a directory that is not empty.
                for (final Path path : paths.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(path);
                }
            }
            try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
                assertNull(container.invoke(ADMIN, "getComponentByName", "gone"));
                assertEquals("Started", state(container, "se"));
                // sa was deployed but never started, so it comes back as Shutdown.
                assertEquals("Shutdown", container.invoke(DEPLOYMENT, "getState", "sa"));
                assertTrue(container.systemState().contains("<component name=\"gone\""), "its record is kept");
                assertTrue(logged.stream().anyMatch(m -> m.contains("Can not recover the component 'gone'")), logged
                        .toString());
                container.invoke(new ObjectName(
                        "FractalJMX:component=/Microkernel/PetalsAdminServiceImpl,interface=service"),
                        "shutdownContainer");
                // shutdownContainer, unlike stopContainer, empties the container, which the third
                // start checks.
                container.launcher.awaitStop();
            }
            try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
                assertEquals(0, ((String[][]) container.jmx.getAttribute(INSTALLATION, "InstalledSharedLibraries"))
                        .length);
                assertNull(container.invoke(ADMIN, "getComponentByName", "se"));
                assertEquals(0, ((ObjectName[]) container.jmx.getAttribute(ADMIN, "EngineComponents")).length);
                assertEquals(0, ((String[]) container.jmx.getAttribute(DEPLOYMENT, "DeployedServiceAssemblies"))
                        .length);
            }
        } finally {
            log.removeHandler(handler);
        }
    }

    /** Installs an archive over JMX: a shared library, or a component whose lifecycle MBean is returned. */
    private ObjectName install(final RunningContainer container, final String name, final String jbiXml,
            final Class<?>... classes) throws Exception {
        final String archive = JbiArchive.build(this.dir, name + ".zip", jbiXml, classes);
        // The kind of archive is read from the descriptor text: a shared library has no lifecycle
        // MBean, so null is returned.
        if (jbiXml.contains("<shared-library ")) {
            container.invoke(INSTALLATION, "installSharedLibrary", archive);
            return null;
        }
        // loadNewInstaller gives the installer MBean, and install on it gives the component's
        // lifecycle MBean.
        return (ObjectName) container.invoke((ObjectName) container.invoke(INSTALLATION, "loadNewInstaller", archive),
                "install");
    }

    private static String state(final RunningContainer container, final String component) throws Exception {
        // CurrentState is read from the MBean that getComponentByName returns for the component.
        return (String) container.jmx.getAttribute((ObjectName) container.invoke(ADMIN, "getComponentByName",
                component), "CurrentState");
    }

    private static ObjectName service(final String name) {
        try {
            return RunningContainer.service(name);
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
