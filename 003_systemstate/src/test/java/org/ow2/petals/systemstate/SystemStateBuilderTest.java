/*
 * Writes a small system-state document into the JUnit temporary folder and expects
 * SystemStateBuilder.createSystemState to reject it with SystemStateException.
 */
package org.ow2.petals.systemstate;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A system-state file breaking the schema is refused.
 */
class SystemStateBuilderTest {

    @TempDir
    Path dir;

    @Test
    void fileBreakingSchemaIsRefused() throws Exception {
        final Path file = this.dir.resolve("bad.xml");
        Files.writeString(file, "<system-state xmlns=\"http://petals.ow2.org/systemstate\">"
                + "<components><component name=\"c\" install-state=\"Installed\"/></components>"
                + "<shared-libraries/><service-assemblies/></system-state>");
        // Any other exception type, or a normal return, makes the test fail.
        assertThrows(SystemStateException.class, () -> SystemStateBuilder.createSystemState(file.toFile()));
    }
}
