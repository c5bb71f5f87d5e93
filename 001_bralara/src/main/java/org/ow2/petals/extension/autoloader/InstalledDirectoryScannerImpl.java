package org.ow2.petals.extension.autoloader;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * The scanner of the installed folder. When an archive leaves the folder, the artefact that the
 * system state records under the archive's name is removed: a service assembly is stopped, shut
 * down and undeployed; a component is stopped, shut down and uninstalled; a shared library is
 * uninstalled. A removal that fails is logged.
 */
@Component(provides = @Interface(name = "service", signature = DirectoryScanner.class))
public class InstalledDirectoryScannerImpl extends AbstractDirectoryScanner {

    private static final String STARTED = "Started";

    private static final String SHUTDOWN = "Shutdown";

    @Requires(name = "systemstate")
    protected SystemStateService systemStateService;

    /** The names of the archives found by the last scan; null before the first scan. */
    private Set<String> present;

    @Override
    protected void scan(final File[] files) {
        final Set<String> names = new HashSet<>();
        for (final File file : files) {
            names.add(file.getName());
        }
        if (this.present != null) {
            this.present.removeAll(names);
            for (final String removed : this.present) {
                remove(removed);
            }
        }
        this.present = names;
    }

    private void remove(final String archiveName) {
        try {
            for (final ServiceAssembly sa : this.systemStateService.getServiceAssemblyStateHolders()) {
                if (archiveName.equals(sa.getArchiveName())) {
                    final String state = sa.getLifecycleState();
                    if (STARTED.equals(state)) {
                        this.deploymentService.stop(sa.getName());
                    }
                    if (!SHUTDOWN.equals(state)) {
                        this.deploymentService.shutDown(sa.getName());
                    }
                    this.deploymentService.undeploy(sa.getName());
                    this.log.info("Removed " + archiveName + ": service assembly " + sa.getName() + " undeployed");
                }
            }
            for (final org.ow2.petals.systemstate.generated.Component component : this.systemStateService
                    .getComponentStateHolders()) {
                if (archiveName.equals(component.getArchiveName())) {
                    final String state = component.getLifecycleState();
                    if (STARTED.equals(state)) {
                        this.installationService.stopComponent(component.getName());
                    }
                    if (!SHUTDOWN.equals(state)) {
                        this.installationService.shutdownComponent(component.getName());
                    }
                    this.installationService.uninstallComponent(component.getName());
                    this.log.info("Removed " + archiveName + ": component " + component.getName() + " uninstalled");
                }
            }
            for (final SharedLibrary sl : this.systemStateService.getSharedLibraryStateHolders()) {
                if (archiveName.equals(sl.getArchiveName())) {
                    this.installationService.uninstallSharedLibrary(sl.getName(), sl.getVersion());
                    this.log.info("Removed " + archiveName + ": shared library " + sl.getName() + " uninstalled");
                }
            }
        } catch (final Exception e) {
            this.log.error("The removal of " + archiveName + " failed: " + e.getMessage(), e);
        }
    }
}
