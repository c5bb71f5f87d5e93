/*
 * Checks the directory autoloader through containers run by RunningContainer in a temporary
 * folder. Archives moved into a container's install folder must end up in its installed folder as
 * started components, shared libraries and assemblies, and deleting them from installed must
 * remove them again. Further cases cover an archive waiting in install across a restart, a file
 * that is not an archive, and restarting the composite that holds the extensions. Most checks poll
 * with await, and fixed sleeps are used only where scans must pass.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import jbitest.SharedThing;
import jbitest.TestDeployer;
import jbitest.TestEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;

/**
 * Archives put into a container's install folder are installed, deployed and started; removing
 * them from its installed folder removes what they brought.
 */
public class AutoloaderTest {

    /**
     * JUnit gives each test a new folder. The tests build archives here and rely on the container
     * home being its "c0" subfolder, as the path c0/install/sa.zip in the recovery test shows.
     */
    @TempDir
    Path dir;

    @Test
    public void archivesPutIntoInstallAreLoadedAndRemovedWhenTheyLeaveInstalled() throws Exception {
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            final Path install = container.home.toPath().resolve("install");
            final Path installed = container.home.toPath().resolve("installed");
            // built elsewhere, then moved in all at once: the shared library goes first, the assembly last
            JbiArchive.build(this.dir, "se.zip", JbiArchive.component("se", "service-engine", TestDeployer.class, "sl"),
                    TestDeployer.class, TestEngine.class);
            JbiArchive.build(this.dir, "sl.zip", JbiArchive.sharedLibrary("sl", "1.0"), SharedThing.class);
            JbiArchive.assembly(this.dir, "sa", "se", "su1");
            // The archives arrive in the order assembly, engine, shared library, which is the
            // reverse of their dependencies. The state check below therefore passes only if
            // loading puts them back in dependency order.
            for (final String archive : List.of("sa.zip", "se.zip", "sl.zip")) {
                Files.move(this.dir.resolve(archive), install.resolve(archive));
            }

            // (?s) lets .* span line breaks in the state document. The pattern needs se.zip
            // recorded before sa.zip, and the count of 3 needs all three archives moved to
            // installed.
            await(() -> installed.toFile().list().length == 3 && container.systemState()
                    .matches("(?s).*archive-name=\"se.zip\".*archive-name=\"sa.zip\".*"));
            assertEquals(List.of(), List.of(install.toFile().list()));
            final String state = container.systemState();
            assertTrue(state.contains("<component name=\"se\" install-state=\"Installed\" "
                    + "lifecycle-state=\"Started\" archive-name=\"se.zip\"/>"), state);
            assertTrue(state.contains(
                    "<service-assembly name=\"sa\" lifecycle-state=\"Started\" archive-name=\"sa.zip\"/>"), state);
            assertEquals("Started", container.invoke(RunningContainer.service("deploymentService"), "getState", "sa"));

            // Archives are removed in reverse dependency order (assembly, engine, shared library),
            // and each removal is awaited before the next. After the first two, sl.zip must be the
            // only file left in installed.
            Files.delete(installed.resolve("sa.zip"));
            await(() -> !container.systemState().contains("name=\"sa\""));
            Files.delete(installed.resolve("se.zip"));
            await(() -> !container.systemState().contains("name=\"se\""));
            assertEquals(List.of("sl.zip"), List.of(installed.toFile().list()));
            Files.delete(installed.resolve("sl.zip"));
            await(() -> !container.systemState().contains("name=\"sl\""));
        }
    }

    @Test
    public void anArchiveWaitingInInstallAtAStartIsLoadedAfterTheRecovery() throws Exception {
        // This engine declares no shared library. During the first run only the engine is
        // installed; sa.zip stays aside until that container is closed.
        JbiArchive.build(this.dir, "se.zip", JbiArchive.component("se", "service-engine", TestDeployer.class),
                TestDeployer.class, TestEngine.class);
        JbiArchive.assembly(this.dir, "sa", "se", "su1");
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            Files.move(this.dir.resolve("se.zip"), container.home.toPath().resolve("install/se.zip"));
            await(() -> Files.exists(container.home.toPath().resolve("installed/se.zip")));
        }
        // its target component is brought back by the recovery, before the first scan
        Files.move(this.dir.resolve("sa.zip"), this.dir.resolve("c0/install/sa.zip"));
        // A thread-safe list is used because the handler's publish can be called from the
        // container's threads as well as the test's.
        final List<String> messages = new CopyOnWriteArrayList<>();
        final Handler handler = collect(messages, Level.INFO);
        Logger.getLogger("").addHandler(handler);
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            await(() -> Files.exists(container.home.toPath().resolve("installed/sa.zip")));
            assertEquals("Started", container.invoke(RunningContainer.service("deploymentService"), "getState", "sa"));
            // indexOf returns -1 when a message is absent. If the recovery message is missing, the
            // check recovered >= 0 fails. If the scan message is missing, the right side is -1, so
            // recovered < -1 fails too. The test passes only if the recovery is logged before the
            // first scan.
            final int recovered = messages.indexOf("Recovered the component 'se'");
            assertTrue(recovered >= 0 && recovered < messages.indexOf(
                    "Scanning " + container.home.toPath().resolve("install") + " every 1000 ms"), messages.toString());
        } finally {
            // The handler on the root logger is removed in finally, so later tests do not keep
            // collecting into this list.
            Logger.getLogger("").removeHandler(handler);
        }
    }

    @Test
    public void aFileThatIsNotAJbiArchiveIsLoggedOnceAndLeft() throws Exception {
        final List<String> errors = new CopyOnWriteArrayList<>();
        final Handler handler = collect(errors, Level.SEVERE);
        final Logger logger = Logger.getLogger("Petals.Autoloader");
        logger.addHandler(handler);
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            final Path install = container.home.toPath().resolve("install");
            Files.writeString(install.resolve("notes.zip"), "not a zip");
            JbiArchive.build(this.dir, "sl.zip", JbiArchive.sharedLibrary("sl", "1.0"), SharedThing.class);
            Files.move(this.dir.resolve("sl.zip"), install.resolve("sl.zip"));

            // sl.zip reaching installed shows that a scan has run while notes.zip was present.
            await(() -> Files.exists(container.home.toPath().resolve("installed/sl.zip")));
            // With the 1000 ms interval logged in the recovery test, 2500 ms covers at least two
            // more scans. A single error across all of them shows the bad file is reported once,
            // not on every pass.
            Thread.sleep(2500); // two more scans
            assertTrue(Files.exists(install.resolve("notes.zip")));
            assertEquals(1, errors.size(), errors.toString());
            assertTrue(errors.get(0).contains("notes.zip"), errors.get(0));
        } finally {
            logger.removeHandler(handler);
        }
    }

    @Test
    public void extensionsAreLoadedOnceAcrossARestart() throws Exception {
        try (RunningContainer container = new RunningContainer(this.dir, "c0")) {
            // The composite is restarted, and that must not add a second autoloader or register
            // its installation extension twice.
            final Component postExtensions = container.launcher.find("PostExtensions");
            Fractal.getLifeCycleController(postExtensions).stopFc();
            Fractal.getLifeCycleController(postExtensions).startFc();
            // The composite must hold exactly these three children, in this order; a duplicate
            // autoloader would make the list longer.
            assertEquals(List.of("InstallationExtensionsManagerImpl", "PostExtensionsManagerImpl", "Autoloader"),
                    Arrays.stream(Fractal.getContentController(postExtensions).getFcSubComponents())
                            .map(AutoloaderTest::name).toList());
            assertEquals(1, ((InstallationExtensionsManager) container.launcher.find(
                    "InstallationExtensionsManagerImpl").getFcInterface("service")).getExtensions().size());

            // Loading a shared library after the restart shows the autoloader still scans.
            JbiArchive.build(this.dir, "sl.zip", JbiArchive.sharedLibrary("sl", "1.0"), SharedThing.class);
            Files.move(this.dir.resolve("sl.zip"), container.home.toPath().resolve("install/sl.zip"));
            await(() -> Files.exists(container.home.toPath().resolve("installed/sl.zip")));
        }
    }

    /** A log handler that adds to messages those of the records at this level or above. */
    private static Handler collect(final List<String> messages, final Level level) {
        return new Handler() {
            @Override
            public void publish(final LogRecord record) {
                // Levels are compared by intValue. With Level.INFO, the handler keeps INFO,
                // WARNING and SEVERE records and drops FINE and lower.
                if (record.getLevel().intValue() >= level.intValue()) {
                    // getMessage is the raw message before any parameter substitution, and the
                    // exact-string lookups in the tests compare against it.
                    messages.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
    }

    /**
     * The checked exception of the name lookup is wrapped so this method can serve as a stream
     * mapping function.
     */
    private static String name(final Component component) {
        try {
            return Fractal.getNameController(component).getFcName();
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to 20 s for a condition. */
    private static void await(final Callable<Boolean> condition) throws Exception {
        // The condition is tried at most 200 times, 100 ms apart. An exception thrown by the
        // condition ends the wait at once.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        // The condition is checked once more after the loop, so a timeout fails with this message
        // rather than passing silently.
        assertTrue(condition.call(), "not reached in time");
    }
}
