package org.ow2.petals.extension.autoloader;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * The scanner of the installed folder. The name of each archive that comes into the folder (each
 * one there, at the first scan) is recorded in the system state of the artefact that the
 * archive's descriptor names; that of a shared library is written with the next change of the
 * system state. When an archive leaves the folder, the artefact recorded under its name is
 * removed: a service assembly is stopped, shut down and undeployed; a component is stopped, shut
 * down and uninstalled; a shared library is uninstalled. A removal that fails is logged.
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
            if (this.present == null || !this.present.contains(file.getName())) {
                record(file);
            }
        }
        if (this.present != null) {
            this.present.removeAll(names);
            remove(this.present);
        }
        this.present = names;
    }

    /** Records the archive's name in the state of the artefact that its descriptor names. */
    private void record(final File file) {
        try {
            final Jbi jbi = readDescriptor(file);
            if (jbi.getSharedLibrary() != null) {
                final SharedLibrary sl = this.systemStateService.getSharedLibraryStateHolder(jbi.getSharedLibrary()
                        .getIdentification().getName(), jbi.getSharedLibrary().getVersion());
                if (sl != null) {
                    sl.setArchiveName(file.getName());
                }
            } else if (jbi.getComponent() != null) {
                final String name = jbi.getComponent().getIdentification().getName();
                final org.ow2.petals.systemstate.generated.Component component = this.systemStateService
                        .getComponentStateHolder(name);
                if (component != null) {
                    component.setArchiveName(file.getName());
                    this.systemStateService.updateComponentLifeCycleState(name, component.getLifecycleState());
                }
            } else {
                final String name = jbi.getServiceAssembly().getIdentification().getName();
                final ServiceAssembly sa = this.systemStateService.getServiceAssemblyStateHolder(name);
                if (sa != null) {
                    sa.setArchiveName(file.getName());
                    this.systemStateService.updateServiceAssemblyState(name, sa.getLifecycleState());
                }
            }
        } catch (final Exception e) {
            this.log.warning("The archive " + file + " is not recorded: " + e.getMessage());
        }
    }

    /**
     * Removes the artefacts recorded under the names of removed archives: the service assemblies
     * first, then the components, then the shared libraries.
     */
    private void remove(final Set<String> removed) {
        for (final ServiceAssembly sa : this.systemStateService.getServiceAssemblyStateHolders()) {
            if (removed.contains(sa.getArchiveName())) {
                try {
                    final String state = sa.getLifecycleState();
                    if (STARTED.equals(state)) {
                        this.deploymentService.stop(sa.getName());
                    }
                    if (!SHUTDOWN.equals(state)) {
                        this.deploymentService.shutDown(sa.getName());
                    }
                    this.deploymentService.undeploy(sa.getName());
                    this.log.info("Removed " + sa.getArchiveName() + ": service assembly " + sa.getName()
                            + " undeployed");
                } catch (final Exception e) {
                    failed(sa.getArchiveName(), e);
                }
            }
        }
        for (final org.ow2.petals.systemstate.generated.Component component : this.systemStateService
                .getComponentStateHolders()) {
            if (removed.contains(component.getArchiveName())) {
                try {
                    final String state = component.getLifecycleState();
                    if (STARTED.equals(state)) {
                        this.installationService.stopComponent(component.getName());
                    }
                    if (!SHUTDOWN.equals(state)) {
                        this.installationService.shutdownComponent(component.getName());
                    }
                    this.installationService.uninstallComponent(component.getName());
                    this.log.info("Removed " + component.getArchiveName() + ": component " + component.getName()
                            + " uninstalled");
                } catch (final Exception e) {
                    failed(component.getArchiveName(), e);
                }
            }
        }
        for (final SharedLibrary sl : this.systemStateService.getSharedLibraryStateHolders()) {
            if (removed.contains(sl.getArchiveName())) {
                try {
                    this.installationService.uninstallSharedLibrary(sl.getName(), sl.getVersion());
                    this.log.info("Removed " + sl.getArchiveName() + ": shared library " + sl.getName()
                            + " uninstalled");
                } catch (final Exception e) {
                    failed(sl.getArchiveName(), e);
                }
            }
        }
    }

    private void failed(final String archiveName, final Exception e) {
        this.log.error("The removal of " + archiveName + " failed: " + e.getMessage(), e);
    }
}
