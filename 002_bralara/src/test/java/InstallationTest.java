/*
 * Installs a shared library and a component that uses it through the installationService MBean of
 * a RunningContainer, runs the component through its lifecycle MBean and uninstalls both, then
 * checks refusals of wrong archives and operations. Archives come from JbiArchive under a JUnit
 * temporary directory. The component's state is read from the container's system state with a
 * regular expression, and the order and class loaders of its bootstrap and lifecycle calls are
 * read from the events that TestEngine records in a static list.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.management.ObjectName;

import jbitest.SharedThing;
import jbitest.TestEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/**
 * Components and shared libraries installed, run and uninstalled over JMX.
 */
public class InstallationTest {

    /**
     * JUnit injects a fresh directory for each test, so archives and container homes are not
     * shared.
     */
    @TempDir
    Path dir;

    @Test
    public void componentUsingSharedLibraryIsInstalledRunAndUninstalledOverJmx() throws Exception {
        // The event list is static and shared, so it is emptied before the steps of this test are
        // checked by position.
        TestEngine.events().clear();
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            final ObjectName installation = RunningContainer.service("installationService");
            // The library archive carries SharedThing, and installing it answers its name and
            // records it with version 1.0 in the system state.
            assertEquals("sl", container.invoke(installation, "installSharedLibrary",
                    JbiArchive.build(this.dir, "sl.zip", JbiArchive.sharedLibrary("sl", "1.0"), SharedThing.class)));
            assertTrue(container.systemState().matches("(?s).*<shared-library name=\"sl\" version=\"1.0\".*"));

            // The component declares sl as its shared library; loadNewInstaller answers the
            // installer MBean and install answers the lifecycle MBean, and the component stays
            // Shutdown until started.
            final ObjectName installer = (ObjectName) container.invoke(installation, "loadNewInstaller", JbiArchive
                    .build(this.dir, "se.zip", JbiArchive.component("se", "service-engine", TestEngine.class, "sl"),
                            TestEngine.class));
            final ObjectName lifeCycle = (ObjectName) container.invoke(installer, "install");
            assertState(container, "Shutdown");
            container.invoke(lifeCycle, "start");
            assertEquals("Started", container.jmx.getAttribute(lifeCycle, "CurrentState"));
            assertState(container, "Started");

            final List<Map<String, Object>> events = TestEngine.events();
            // Bootstrap calls come first during install (init, onInstall, cleanUp), then the
            // component's init and start when started.
            assertEquals(List.of("bootstrap-init", "onInstall", "cleanUp", "init se", "start"),
                    events.stream().map(e -> e.get("step")).toList());
            // The start event is the fifth one recorded; its class loaders are compared with the
            // test's own, the thread context loader, the init event's loader and the onInstall
            // event's loader.
            final Map<String, Object> start = events.get(4);
            assertNotEquals(TestEngine.class.getClassLoader(), start.get("own"), "not loaded self-first");
            assertSame(start.get("own"), start.get("context"));
            assertSame(events.get(3).get("own"), start.get("own"));
            assertNotEquals(events.get(1).get("own"), start.get("own"), "the bootstrap has a class loader of its own");
            assertFalse(List.of(SharedThing.class.getClassLoader(), start.get("own")).contains(start.get("shared")),
                    "the shared library's class is not from its own loader");

            // Stop, shutDown and uninstall go in this order, since uninstalling a component that
            // is not shut down is refused, as the second test shows.
            container.invoke(lifeCycle, "stop");
            assertState(container, "Stopped");
            container.invoke(lifeCycle, "shutDown");
            assertState(container, "Shutdown");
            container.invoke(installer, "uninstall");
            assertEquals(Boolean.TRUE, container.invoke(installation, "unloadInstaller", "se", true));
            // After unloading, neither the lifecycle MBean nor the installer MBean stays
            // registered.
            assertFalse(container.jmx.isRegistered(lifeCycle) || container.jmx.isRegistered(installer));
            assertFalse(container.systemState().contains("\"se\""));
            assertEquals("onUninstall", events.get(events.size() - 2).get("step"));

            // The library is removed only after the component using it is gone; while in use its
            // uninstall is refused.
            assertEquals(Boolean.TRUE, container.invoke(installation, "uninstallSharedLibrary", "sl"));
            assertFalse(container.systemState().contains("\"sl\""));
            assertFalse(container.home.toPath().resolve("repository/components/se").toFile().exists());
        }
    }

    @Test
    public void wrongArchivesAndOperationsAreRefusedWithTheirCause() throws Exception {
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            final ObjectName installation = RunningContainer.service("installationService");
            // An archive with no META-INF/jbi.xml is refused already when its installer is loaded.
            assertRefused("has no META-INF/jbi.xml", () -> container.invoke(installation, "loadNewInstaller",
                    JbiArchive.build(this.dir, "none.zip", null, TestEngine.class)));

            // The installer loads even though the component needs a library that is not installed;
            // only install fails, and unloading the installer then frees the name se for the next
            // archive.
            final ObjectName orphan = (ObjectName) container.invoke(installation, "loadNewInstaller", JbiArchive
                    .build(this.dir, "orphan.zip", JbiArchive.component("se", "service-engine", TestEngine.class,
                            "missing"), TestEngine.class));
            assertRefused("shared library 'missing'", () -> container.invoke(orphan, "install"));
            assertEquals(Boolean.TRUE, container.invoke(installation, "unloadInstaller", "se", true));

            container.invoke(installation, "installSharedLibrary",
                    JbiArchive.build(this.dir, "sl.zip", JbiArchive.sharedLibrary("sl", "1.0"), SharedThing.class));
            final String engine = JbiArchive.build(this.dir, "se.zip",
                    JbiArchive.component("se", "binding-component", TestEngine.class, "sl"), TestEngine.class);
            final ObjectName installer = (ObjectName) container.invoke(installation, "loadNewInstaller", engine);
            container.invoke((ObjectName) container.invoke(installer, "install"), "start");
            // With se installed and started, loading it again, uninstalling it and removing the
            // library it uses are each refused with a message giving the reason.
            assertRefused("'se' is already installed", () -> container.invoke(installation, "loadNewInstaller", engine));
            assertRefused("'se' is not shut down", () -> container.invoke(installer, "uninstall"));
            assertRefused("'sl' is used by the components [se]",
                    () -> container.invoke(installation, "uninstallSharedLibrary", "sl"));
        }
    }

    private static void assertRefused(final String cause, final Executable operation) {
        // The text that RunningContainer.messages draws from the thrown exception must contain the
        // expected cause; it is shown when it does not.
        final String messages = RunningContainer.messages(assertThrows(Exception.class, operation));
        assertTrue(messages.contains(cause), messages);
    }

    private static void assertState(final RunningContainer container, final String state) throws Exception {
        // As for assemblies, (?s) lets the match span lines and [^>]* keeps lifecycle-state inside
        // the start tag of component se.
        assertTrue(container.systemState().matches("(?s).*<component name=\"se\"[^>]*lifecycle-state=\"" + state
                + "\".*"), container.systemState());
    }
}
