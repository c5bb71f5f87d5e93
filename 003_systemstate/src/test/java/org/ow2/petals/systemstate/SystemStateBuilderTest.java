package org.ow2.petals.systemstate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.ow2.petals.systemstate.generated.Component;
import org.ow2.petals.systemstate.generated.ObjectFactory;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;
import org.ow2.petals.systemstate.generated.SystemState;

/**
 * Writes a system state to a file and reads it back; a file breaking the schema is refused.
 */
class SystemStateBuilderTest {

    @TempDir
    Path dir;

    @Test
    void writtenStateIsReadBackEqual() throws Exception {
        final ObjectFactory factory = new ObjectFactory();
        final SystemState state = factory.createSystemState();
        state.setComponents(factory.createComponents());
        state.setSharedLibraries(factory.createSharedLibraries());
        state.setServiceAssemblies(factory.createServiceAssemblies());
        final Component comp = factory.createComponent();
        comp.setName("comp");
        comp.setInstallState("Installed");
        comp.setLifecycleState("Started");
        comp.setArchiveName("comp.zip");
        state.getComponents().getComponent().add(comp);
        final SharedLibrary sl = factory.createSharedLibrary();
        sl.setName("sl");
        sl.setVersion("1.0");
        sl.setArchiveName("sl.zip");
        state.getSharedLibraries().getSharedLibrary().add(sl);
        final ServiceAssembly sa = factory.createServiceAssembly();
        sa.setName("sa");
        sa.setLifecycleState("Stopped");
        state.getServiceAssemblies().getServiceAssembly().add(sa);

        final File file = this.dir.resolve("state.xml").toFile();
        SystemStateBuilder.buildXmlFileSystemState(state, file);
        final SystemState read = SystemStateBuilder.createSystemState(file);

        final Component c = read.getComponents().getComponent().get(0);
        assertEquals(1, read.getComponents().getComponent().size());
        assertEquals("comp", c.getName());
        assertEquals("Installed", c.getInstallState());
        assertEquals("Started", c.getLifecycleState());
        assertEquals("comp.zip", c.getArchiveName());
        final SharedLibrary s = read.getSharedLibraries().getSharedLibrary().get(0);
        assertEquals(1, read.getSharedLibraries().getSharedLibrary().size());
        assertEquals("sl", s.getName());
        assertEquals("1.0", s.getVersion());
        assertEquals("sl.zip", s.getArchiveName());
        final ServiceAssembly a = read.getServiceAssemblies().getServiceAssembly().get(0);
        assertEquals(1, read.getServiceAssemblies().getServiceAssembly().size());
        assertEquals("sa", a.getName());
        assertEquals("Stopped", a.getLifecycleState());
        assertNull(a.getArchiveName());
    }

    @Test
    void fileBreakingSchemaIsRefused() throws Exception {
        final Path file = this.dir.resolve("bad.xml");
        Files.writeString(file, "<system-state xmlns=\"http://petals.ow2.org/systemstate\">"
                + "<components><component name=\"c\" install-state=\"Installed\"/></components>"
                + "<shared-libraries/><service-assemblies/></system-state>");
        assertThrows(SystemStateException.class, () -> SystemStateBuilder.createSystemState(file.toFile()));
    }
}
