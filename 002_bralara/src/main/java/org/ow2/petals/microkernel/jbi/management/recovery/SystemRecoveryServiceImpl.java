/*
 * Rebuilds the container's runtime objects at restart from the system-state records, reading each
 * artefact's jbi.xml from its repository folder. Shared libraries come first, then components,
 * then service assemblies, because a service assembly's units need their target components to
 * exist, which is checked before anything is created. Each artefact is recovered inside its own
 * recover call, so one failure is logged and the loop goes on. Each recovery removes what it
 * created in the container before rethrowing.
 */
package org.ow2.petals.microkernel.jbi.management.recovery;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.jbi.JBIException;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.JbiDescriptorBuilder;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceUnit;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.Context;
import org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.container.lifecycle.ServiceUnitLifeCycleImpl;
import org.ow2.petals.microkernel.container.lifecycle.SharedLibraryLifeCycleImpl;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * The system recovery service: at restart, brings back what the system state records, from the
 * repository folders and without installing or deploying again: the shared libraries (loaded), then
 * the components (their bootstrap does not run again) in their recorded states, "Started" or
 * "Stopped" (a stopped one is started and stopped again) or "Shutdown", then the service assemblies
 * (their service units are not deployed again) in their recorded states, "Started", "Stopped" (their
 * service units initialised) or "Shutdown". One that can not be brought back, e.g. because its
 * folder is gone, is logged and skipped, and its record is kept.
 */
@Component(provides = @Interface(name = "service", signature = SystemRecoveryService.class))
public class SystemRecoveryServiceImpl implements SystemRecoveryService {

    /**
     * Compared with the recorded lifecycle state; any other value, such as "Shutdown", brings the
     * artefact back without starting or initialising it.
     */
    private static final String STARTED = "Started";

    private static final String STOPPED = "Stopped";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.JBI-Management.SystemRecoveryService"));

    @Requires(name = "container")
    protected ContainerService containerService;

    @Requires(name = "repository")
    protected RepositoryService repositoryService;

    @Requires(name = "systemstate")
    protected SystemStateService systemStateService;

    /**
     * Used only to register a service assembly's connections again.
     */
    @Requires(name = "endpointDirectory")
    protected EndpointDirectoryService endpointDirectoryService;

    @Override
    public void recoverAllEntities() {
        this.log.start();
        // The shared-library records are the ones InstallationServiceImpl writes when a library is
        // installed, each keyed by name and version.
        for (final SharedLibrary sharedLibrary : this.systemStateService.getSharedLibraryStateHolders()) {
            recover("shared library '" + sharedLibrary.getName() + "' version '" + sharedLibrary.getVersion() + "'",
                    () -> recoverSharedLibrary(sharedLibrary.getName(), sharedLibrary.getVersion()));
        }
        for (final org.ow2.petals.systemstate.generated.Component component : this.systemStateService
                .getComponentStateHolders()) {
            recover("component '" + component.getName() + "'",
                    () -> recoverComponent(component.getName(), component.getLifecycleState()));
        }
        for (final ServiceAssembly serviceAssembly : this.systemStateService.getServiceAssemblyStateHolders()) {
            // The state is read before recovery starts; it is the value written back if the
            // service assembly can not be brought back.
            final String state = serviceAssembly.getLifecycleState();
            recover("service assembly '" + serviceAssembly.getName() + "'",
                    () -> recoverServiceAssembly(serviceAssembly.getName(), state));
        }
        this.log.end();
    }

    private interface Recovery {
        void run() throws Exception;
    }

    /** Runs the recovery of one artefact; a failure is logged and the artefact skipped. */
    private void recover(final String artefact, final Recovery recovery) {
        // Only Exception is caught, so an Error still ends the whole recovery.
        try {
            recovery.run();
            this.log.info("Recovered the " + artefact);
        } catch (final Exception e) {
            this.log.error("Can not recover the " + artefact + ": it is skipped, its record is kept", e);
        }
    }

    private void recoverSharedLibrary(final String name, final String version) throws Exception {
        // A missing folder or descriptor shows up as an exception from reading jbi.xml, which
        // recover logs.
        final File installRoot = this.repositoryService.getSharedLibraryInstallDirectory(name, version);
        final Jbi.SharedLibrary descriptor = descriptor(installRoot).getSharedLibrary();
        final SharedLibraryLifeCycle lifeCycle = this.containerService.createSharedLibraryLifeCycle(descriptor);
        try {
            // If init fails, the lifecycle just created is removed, so the container holds none
            // for that name and version.
            lifeCycle.init(descriptor, SharedLibraryLifeCycleImpl.classPath(descriptor, installRoot), true);
        } catch (final Exception e) {
            this.containerService.removeSharedLibraryLifeCycle(name, version);
            throw e;
        }
    }

    private void recoverComponent(final String name, final String state) throws Exception {
        final File installRoot = this.repositoryService.getComponentInstallDirectory(name);
        final Jbi descriptor = descriptor(installRoot);
        final Installer installer = this.containerService.createInstaller(descriptor.getComponent());
        try {
            installer.init(new Context(descriptor, installRoot, this.repositoryService.getComponentWorkDirectory(name),
                    true));
            // install creates the component's lifecycle, which the lookup below relies on; if init
            // or install fails, the installer is removed so no half-built component stays in the
            // container.
            installer.install();
        } catch (final Exception e) {
            this.containerService.removeInstaller(name);
            throw e;
        }
        final ComponentLifeCycle lifeCycle = this.containerService.getComponentLifecycleByName(name);
        // For example, "Started" runs start only, "Stopped" runs start then stop, and "Shutdown"
        // runs neither.
        if (STARTED.equals(state) || STOPPED.equals(state)) {
            lifeCycle.start();
        }
        if (STOPPED.equals(state)) {
            lifeCycle.stop();
        }
    }

    /**
     * Brings back a service assembly and its service units, which are not deployed again, to their
     * components, and registers its connections again; its recorded state is written again if it can
     * not be brought back.
     */
    private void recoverServiceAssembly(final String name, final String state) throws Exception {
        final File installRoot = this.repositoryService.getServiceAssemblyInstallDirectory(name);
        final org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly descriptor = descriptor(installRoot)
                .getServiceAssembly();
        final List<Installer> installers = new ArrayList<>();
        // Every target is checked and its installer collected before the lifecycle is created, so
        // a missing component fails without leaving anything in the container.
        for (final ServiceUnit serviceUnit : descriptor.getServiceUnit()) {
            final String component = serviceUnit.getTarget().getComponentName();
            if (this.containerService.getComponentLifecycleByName(component) == null) {
                throw new JBIException("The target component '" + component + "' of the service unit '"
                        + serviceUnit.getIdentification().getName() + "' is not installed");
            }
            installers.add(this.containerService.getInstallerByName(component));
        }
        final ServiceAssemblyLifeCycle lifeCycle = this.containerService.createServiceAssemblyLifeCycle(descriptor);
        try {
            for (int i = 0; i < installers.size(); i++) {
                // Index i matches the order of the installers collected above, because both walk
                // the descriptor's service-unit list in the same order.
                final String unit = descriptor.getServiceUnit().get(i).getIdentification().getName();
                // Each service unit's folder is the subfolder named after the unit under the
                // service assembly's install root.
                lifeCycle.registerSU(new ServiceUnitLifeCycleImpl(unit, new File(installRoot, unit).getAbsolutePath(),
                        installers.get(i)));
            }
            // "Started" starts the service assembly; "Stopped" only initialises its units; any
            // other state registers the units and goes no further.
            if (STARTED.equals(state)) {
                lifeCycle.start();
            } else if (STOPPED.equals(state)) {
                lifeCycle.init();
            }
            // Connections are registered after the state is set; if one fails, the catch below
            // undoes the whole service assembly.
            for (final org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly.Connection connection : descriptor
                    .getConnections()) {
                this.endpointDirectoryService.registerConnection(connection.getConsumer().getServiceName(),
                        connection.getConsumer().getEndpointName(), connection.getProvider().getServiceName(),
                        connection.getProvider().getEndpointName());
            }
        } catch (final Exception e) {
            // Rollback removes the lifecycle and writes back the state read before recovery, so
            // the record the next restart reads keeps that value.
            this.containerService.removeServiceAssemblyLifeCycle(name);
            this.systemStateService.updateServiceAssemblyState(name, state);
            throw e;
        }
    }

    /** Reads the {@code META-INF/jbi.xml} of an artefact's install folder. */
    private static Jbi descriptor(final File installRoot) throws Exception {
        // Reads the descriptor from the unpacked folder rather than from an archive; a missing
        // file throws FileNotFoundException.
        try (InputStream in = new FileInputStream(new File(installRoot, "META-INF/jbi.xml"))) {
            return JbiDescriptorBuilder.buildJavaJBIDescriptor(in);
        }
    }
}
