/*
 * The public tasks of the JBI deployment service each run inside task(), which gives every step
 * one shared list for the components' task results and turns its outcome into a jbi-task document.
 * Deploying copies the assembly from its URL to a temporary file, reads META-INF/jbi.xml from it,
 * and runs the private deploy, which pushes an Undo onto a stack after each step that succeeds. On
 * a failure it pops them, last first. Undeploying needs an assembly already in the Shutdown state
 * and removes things in the reverse order. The single-assembly tasks synchronize on this instance.
 * The *All methods run one task per deployed assembly and turn each failure into the exception's
 * message in their result array.
 */
package org.ow2.petals.microkernel.jbi.management.deployment;

import com.ebmwebsourcing.easycommons.lang.ExceptionHelper;
import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.jbi.JBIException;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.JbiDescriptorBuilder;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceUnit;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.container.lifecycle.ServiceUnitLifeCycleImpl;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;
import org.ow2.petals.microkernel.jbi.management.util.ManagementMessageUtil;

/**
 * The JBI deployment service: deploys, starts, stops, shuts down and undeploys the service
 * assemblies. Each task answers a JBI {@code jbi-task} document, and when it fails throws an
 * exception whose message is the {@code jbi-task} document of the failure.
 * <p>
 * A deployment unpacks the assembly into the repository, records it in the system state in the
 * state Shutdown, creates its lifecycle in the container, registers its connections with the
 * endpoint directory, and deploys each service unit to its target component, which must be
 * installed and started. The installation extensions are told of each deployment and
 * undeployment. A deployment that fails undoes each step it has made.
 */
@Component(provides = @Interface(name = "service", signature = DeploymentService.class))
public class DeploymentServiceImpl implements DeploymentService {

    /**
     * The status values passed to ManagementMessageUtil for task and component results.
     */
    private static final String SUCCESS = "SUCCESS";

    private static final String FAILED = "FAILED";

    /**
     * Matched exactly against zip entry names in descriptorBytes, and resolved against the install
     * directory in getServiceAssemblyDescriptor.
     */
    private static final String JBI_XML = "META-INF/jbi.xml";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.JBI-Management.DeploymentService"));

    @Requires(name = "container")
    protected ContainerService containerService;

    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    @Requires(name = "endpointDirectory")
    protected EndpointDirectoryService endpointDirectoryService;

    @Requires(name = "installationExtensionManager")
    protected InstallationExtensionsManager installationExtensionsManager;

    @Requires(name = "repository")
    protected RepositoryService repositoryService;

    @Requires(name = "systemstate")
    protected SystemStateService systemStateService;

    /** A step of a task, adding the components' task results to the given list. */
    private interface Task {
        /**
         * The list is the one task() later passes into the jbi-task document, including when run
         * throws.
         */
        void run(List<String> componentResults) throws Exception;
    }

    /** The undoing of a step already made. */
    private interface Undo {
        void run() throws Exception;
    }

    /** Shuts down and undeploys every service assembly, as the container's shutdown asks. */
    @Override
    public void shutdown() {
        // Shutting everything down first matters because undeploy refuses an assembly that is not
        // in the Shutdown state. Such an assembly gets only an error entry from
        // undeployAllServiceAssemblies, even though the undeployment is forced.
        this.log.call();
        shutdownAllServiceAssemblies();
        undeployAllServiceAssemblies(true);
    }

    @Override
    public String[] getDeployedServiceAssemblies() {
        // The names are the keys of the container's map, in that map's order.
        return this.containerService.getServiceAssemblies().keySet().toArray(new String[0]);
    }

    @Override
    public synchronized String deploy(final String saZipURL) throws Exception {
        this.log.call();
        return task("deploy", results -> {
            // A local copy lets the archive be read twice, once for its descriptor and once by the
            // repository.
            final File archive = Files.createTempFile("service-assembly", ".zip").toFile();
            try {
                try (InputStream in = new URL(saZipURL).openStream()) {
                    // REPLACE_EXISTING is needed because createTempFile has already made the file;
                    // without it Files.copy would throw FileAlreadyExistsException.
                    Files.copy(in, archive.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                final byte[] descriptor;
                try (InputStream in = new FileInputStream(archive)) {
                    descriptor = descriptorBytes(in);
                }
                deploy(archive, descriptor, results);
            } finally {
                // Runs whether or not the deployment succeeded, so no temporary archive is left
                // behind.
                Files.deleteIfExists(archive.toPath());
            }
        });
    }

    /** Deploys an assembly, undoing each step made when a later one fails. */
    private void deploy(final File archive, final byte[] descriptor, final List<String> results) throws Exception {
        final ServiceAssembly sa = JbiDescriptorBuilder.buildJavaJBIDescriptor(new ByteArrayInputStream(descriptor))
                .getServiceAssembly();
        // A descriptor that declares no service assembly (for instance a component's) yields null
        // here.
        if (sa == null) {
            throw new JBIException("The archive is not a service assembly");
        }
        final String saName = sa.getIdentification().getName();
        // Checks both the container and the system state, so an assembly known to either one is
        // refused before any change is made.
        if (this.containerService.getServiceAssemblyByName(saName) != null
                || this.systemStateService.getServiceAssemblyStateHolder(saName) != null) {
            throw new JBIException("The service assembly " + saName + " is already deployed");
        }
        // Every target component is validated before any step runs, so a missing or unstarted
        // component fails with nothing to undo. installers.get(i) belongs to service unit i, which
        // the deploy loop below relies on.
        final List<Installer> installers = new ArrayList<>();
        for (final ServiceUnit su : sa.getServiceUnit()) {
            final String componentName = su.getTarget().getComponentName();
            if (!canDeployToComponent(componentName)) {
                throw new JBIException("The target component " + componentName + " of the service unit "
                        + su.getIdentification().getName() + " is not installed or not started");
            }
            installers.add(this.containerService.getInstallerByName(componentName));
        }
        // The descriptor is decoded as UTF-8 for the installation extensions.
        final String descriptorContent = new String(descriptor, StandardCharsets.UTF_8);
        // Each undo is pushed only after its step succeeds, so a failing step is never undone.
        // With extensions A and B, one connection and two service units, a failure on the second
        // unit undoes the first unit, then the connection, lifecycle, state, repository entry, B
        // and finally A.
        final Deque<Undo> undos = new ArrayDeque<>();
        try {
            for (final InstallationExtension extension : this.installationExtensionsManager.getExtensions()) {
                extension.onInstallation(descriptorContent);
                undos.push(() -> extension.onInstallationUndo(descriptorContent));
            }
            final File installDirectory = this.repositoryService.addServiceAssembly(saName, archive);
            undos.push(() -> this.repositoryService.removeServiceAssembly(saName));
            // A new assembly starts in Shutdown; start() later moves it on.
            this.systemStateService.createServiceAssemblyStateHolder(saName, "Shutdown");
            undos.push(() -> this.systemStateService.deleteServiceAssemblyStateHolder(saName));
            final ServiceAssemblyLifeCycle saLifeCycle = this.containerService.createServiceAssemblyLifeCycle(sa);
            undos.push(() -> this.containerService.removeServiceAssemblyLifeCycle(saName));
            for (final ServiceAssembly.Connection connection : sa.getConnections()) {
                connect(connection, true);
                undos.push(() -> connect(connection, false));
            }
            for (int i = 0; i < installers.size(); i++) {
                final ServiceUnit su = sa.getServiceUnit().get(i);
                final String suName = su.getIdentification().getName();
                final String componentName = su.getTarget().getComponentName();
                try {
                    // The unit's artifacts zip is resolved relative to the assembly's install
                    // directory and exploded under it.
                    final File root = this.repositoryService.explodeSUIntoSAInstallDirectory(saName,
                            new File(installDirectory, su.getTarget().getArtifactsZip()), suName);
                    final ServiceUnitLifeCycle suLifeCycle = new ServiceUnitLifeCycleImpl(suName,
                            root.getAbsolutePath(), installers.get(i));
                    this.log.info("Service unit " + suName + " deployed to " + componentName + ": "
                            + suLifeCycle.deploy());
                    // Queued before registerSU, so a failing registration still undeploys the unit
                    // from its component.
                    undos.push(suLifeCycle::undeploy);
                    saLifeCycle.registerSU(suLifeCycle);
                } catch (final Exception e) {
                    // The FAILED result is recorded before rethrowing, so the failure document
                    // lists it. The SUCCESS entries of earlier units stay in it even though those
                    // units are undone.
                    results.add(failed(componentName, "deploy", "Failed to deploy SU: {1}", suName, e));
                    throw e;
                }
                results.add(ManagementMessageUtil.getComponentTaskResult(componentName, "deploy", SUCCESS));
            }
        } catch (final Exception e) {
            // Rolls back, then rethrows the original exception for task() to report.
            undo(undos, saName);
            throw e;
        }
    }

    @Override
    public synchronized String undeploy(final String saName) throws Exception {
        // Not forced: the first failing extension or service unit ends the task with an exception.
        return task("undeploy", results -> undeploy(saName, false, results));
    }

    @Override
    public synchronized boolean forceUndeploy(final String saName) {
        try {
            // The failure document is only logged here; the caller just gets false.
            task("undeploy", results -> undeploy(saName, true, results));
            return true;
        } catch (final Exception e) {
            this.log.error("The forced undeployment of " + saName + " fails", e);
            return false;
        }
    }

    /**
     * Undeploys a shut-down assembly: its service units from their components, in reverse order,
     * then its lifecycle, its state and its folder. Unless forced, a failing service unit or
     * extension stops the undeployment (the service units already undeployed stay so) and the
     * extensions already told are told of the undoing; forced, failures are logged and skipped.
     */
    private void undeploy(final String saName, final boolean force, final List<String> results) throws Exception {
        final ServiceAssemblyLifeCycle saLifeCycle = deployed(saName);
        // Only a shut-down assembly can be undeployed, whether forced or not.
        if (!saLifeCycle.isShutdownState()) {
            throw new JBIException("The service assembly " + saName + " is not shut down");
        }
        // Read before anything is removed, because the file lives in the repository folder deleted
        // at the end.
        final String descriptorContent = getServiceAssemblyDescriptor(saName);
        final Deque<Undo> undos = new ArrayDeque<>();
        try {
            for (final InstallationExtension extension : this.installationExtensionsManager.getExtensions()) {
                try {
                    // When not forced, forceOrThrow rethrows to the outer catch, which undoes the
                    // extensions already told. When forced, the failing extension is logged and
                    // gets no undo.
                    extension.onUninstallation(descriptorContent);
                    undos.push(() -> extension.onUninstallationUndo(descriptorContent));
                } catch (final Exception e) {
                    forceOrThrow(force, e, "An installation extension fails on the undeployment of " + saName);
                }
            }
            // A copy, so reversing it leaves the lifecycle's own list in order, and unregisterSU
            // works on a list other than the one iterated.
            final List<ServiceUnitLifeCycle> suLifeCycles = new ArrayList<>(saLifeCycle.getServiceUnitLifeCycles());
            // The last service unit deployed is undeployed first.
            Collections.reverse(suLifeCycles);
            for (final ServiceUnitLifeCycle suLifeCycle : suLifeCycles) {
                try {
                    suLifeCycle.undeploy();
                    results.add(ManagementMessageUtil.getComponentTaskResult(suLifeCycle.getTargetComponentName(),
                            "undeploy", SUCCESS));
                } catch (final Exception e) {
                    results.add(failed(suLifeCycle.getTargetComponentName(), "undeploy",
                            "Failed to undeploy SU: {1}", suLifeCycle.getSuName(), e));
                    // When not forced, this throws before unregisterSU, so the failing unit stays
                    // registered. Units undeployed earlier in the loop are not redeployed, since
                    // the stack holds only extension undos.
                    forceOrThrow(force, e, "The undeployment of the service unit " + suLifeCycle.getSuName() + " fails");
                }
                // When forced, a unit whose undeployment failed is unregistered all the same.
                saLifeCycle.unregisterSU(suLifeCycle);
            }
        } catch (final Exception e) {
            undo(undos, saName);
            throw e;
        }
        // These final steps are reached only after every unit has been handled; a failure here
        // goes straight to task() with nothing undone.
        this.containerService.removeServiceAssemblyLifeCycle(saName);
        for (final ServiceAssembly.Connection connection : saLifeCycle.getServiceAssembly().getConnections()) {
            connect(connection, false);
        }
        this.systemStateService.deleteServiceAssemblyStateHolder(saName);
        this.repositoryService.removeServiceAssembly(saName);
    }

    /** Registers a connection of an assembly with the endpoint directory, or deregisters it. */
    private void connect(final ServiceAssembly.Connection connection, final boolean register)
            throws EndpointDirectoryException {
        final ServiceAssembly.Address consumer = connection.getConsumer();
        final ServiceAssembly.Address provider = connection.getProvider();
        if (register) {
            this.endpointDirectoryService.registerConnection(consumer.getServiceName(), consumer.getEndpointName(),
                    provider.getServiceName(), provider.getEndpointName());
        } else {
            this.endpointDirectoryService.deregisterConnection(consumer.getServiceName(), consumer.getEndpointName(),
                    provider.getServiceName(), provider.getEndpointName());
        }
    }

    /**
     * Forced, the failure is only logged and the caller carries on; otherwise it propagates
     * unchanged.
     */
    private void forceOrThrow(final boolean force, final Exception e, final String message) throws Exception {
        if (!force) {
            throw e;
        }
        this.log.error(message, e);
    }

    @Override
    public synchronized String start(final String saName) throws Exception {
        // Only start adds the components' results; stop and shutDown leave the list empty, so
        // their documents carry none.
        return task("start", results -> results.addAll(deployed(saName).start()));
    }

    @Override
    public synchronized String stop(final String saName) throws Exception {
        return task("stop", results -> deployed(saName).stop());
    }

    @Override
    public synchronized String shutDown(final String saName) throws Exception {
        return task("shutDown", results -> deployed(saName).shutDown());
    }

    @Override
    public String getState(final String saName) throws Exception {
        // Not synchronized. It gives the state strings that AtomicDeploymentServiceImpl compares
        // with "Started", "Stopped" and "Shutdown".
        return deployed(saName).getCurrentState();
    }

    @Override
    public String[] startAllServiceAssemblies() {
        // Each entry is a success document or, from task(), a failure document taken as the
        // exception's message. For three assemblies where the second fails, the result is success,
        // failure, success.
        final List<String> results = new ArrayList<>();
        for (final String saName : getDeployedServiceAssemblies()) {
            try {
                results.add(start(saName));
            } catch (final Exception e) {
                results.add(e.getMessage());
            }
        }
        return results.toArray(new String[0]);
    }

    @Override
    public String[] stopAllServiceAssemblies() {
        // Same pattern as startAllServiceAssemblies, with stop.
        final List<String> results = new ArrayList<>();
        for (final String saName : getDeployedServiceAssemblies()) {
            try {
                results.add(stop(saName));
            } catch (final Exception e) {
                results.add(e.getMessage());
            }
        }
        return results.toArray(new String[0]);
    }

    @Override
    public String[] shutdownAllServiceAssemblies() {
        // Same pattern, with shutDown; shutdown() relies on it before the forced undeployment.
        final List<String> results = new ArrayList<>();
        for (final String saName : getDeployedServiceAssemblies()) {
            try {
                results.add(shutDown(saName));
            } catch (final Exception e) {
                results.add(e.getMessage());
            }
        }
        return results.toArray(new String[0]);
    }

    @Override
    public synchronized String[] undeployAllServiceAssemblies(final boolean force) {
        final List<String> results = new ArrayList<>();
        for (final String saName : getDeployedServiceAssemblies()) {
            try {
                // Calls task directly rather than undeploy(String), so the force flag reaches each
                // assembly.
                results.add(task("undeploy", componentResults -> undeploy(saName, force, componentResults)));
            } catch (final Exception e) {
                results.add(e.getMessage());
            }
        }
        return results.toArray(new String[0]);
    }

    /** A component can take service units while it is installed and started. */
    @Override
    public boolean canDeployToComponent(final String componentName) {
        // A null lifecycle means the component is not installed.
        final ComponentLifeCycle componentLifeCycle = this.containerService.getComponentLifecycleByName(componentName);
        return componentLifeCycle != null && "Started".equals(componentLifeCycle.getCurrentState());
    }

    @Override
    public boolean isDeployedServiceUnit(final String componentName, final String suName) {
        // Looks across every assembly's units deployed on that component.
        return serviceUnits(componentName, null).contains(suName);
    }

    @Override
    public String[] getDeployedServiceAssembliesForComponent(final String componentName) {
        // A LinkedHashSet keeps one entry per assembly, even when it has several units on the
        // component, in the order found. The values are copied before iterating.
        final Set<String> saNames = new LinkedHashSet<>();
        for (final ServiceAssemblyLifeCycle saLifeCycle : new ArrayList<>(
                this.containerService.getServiceAssemblies().values())) {
            for (final ServiceUnitLifeCycle suLifeCycle : saLifeCycle.getServiceUnitLifeCycles()) {
                if (suLifeCycle.getTargetComponentName().equals(componentName)) {
                    saNames.add(saLifeCycle.getServiceAssembly().getIdentification().getName());
                }
            }
        }
        return saNames.toArray(new String[0]);
    }

    @Override
    public String[] getDeployedServiceUnitList(final String componentName) {
        return serviceUnits(componentName, null).toArray(new String[0]);
    }

    @Override
    public String[] getComponentsForDeployedServiceAssembly(final String saName) throws Exception {
        // An assembly with two units on one component lists that component once.
        final Set<String> componentNames = new LinkedHashSet<>();
        for (final ServiceUnitLifeCycle suLifeCycle : deployed(saName).getServiceUnitLifeCycles()) {
            componentNames.add(suLifeCycle.getTargetComponentName());
        }
        return componentNames.toArray(new String[0]);
    }

    @Override
    public String[] getServiceUnitForServiceAssembly(final String saName) throws Exception {
        return serviceUnits(null, deployed(saName)).toArray(new String[0]);
    }

    /** The content of the deployed assembly's {@code jbi.xml}. */
    @Override
    public String getServiceAssemblyDescriptor(final String saName) throws Exception {
        // Called only for its check, so an unknown assembly fails with a JBIException before any
        // file is read.
        deployed(saName);
        return new String(Files.readAllBytes(
                new File(this.repositoryService.getServiceAssemblyInstallDirectory(saName), JBI_XML).toPath()),
                StandardCharsets.UTF_8);
    }

    /**
     * The names of the deployed service units of a component (of any assembly) or of an assembly
     * (to any component).
     */
    private List<String> serviceUnits(final String componentName, final ServiceAssemblyLifeCycle saLifeCycle) {
        final List<String> suNames = new ArrayList<>();
        // A non-null saLifeCycle wins and componentName is ignored; otherwise the container is
        // asked for the component's units.
        for (final ServiceUnitLifeCycle suLifeCycle : saLifeCycle != null ? saLifeCycle.getServiceUnitLifeCycles()
                : this.containerService.getServiceUnitsLifeCyclesByComponent(componentName)) {
            suNames.add(suLifeCycle.getSuName());
        }
        return suNames;
    }

    private ServiceAssemblyLifeCycle deployed(final String saName) throws JBIException {
        final ServiceAssemblyLifeCycle saLifeCycle = this.containerService.getServiceAssemblyByName(saName);
        if (saLifeCycle == null) {
            throw new JBIException("No service assembly " + saName + " is deployed");
        }
        return saLifeCycle;
    }

    /**
     * Runs a task and answers its {@code jbi-task} document; when it fails, throws an exception
     * whose message is the {@code jbi-task} document of the failure.
     */
    private String task(final String taskId, final Task task) throws Exception {
        // Results collected before a failure still go into the failure document.
        final List<String> results = new ArrayList<>();
        try {
            task.run(results);
        } catch (final Exception e) {
            this.log.error("The task " + taskId + " fails", e);
            // String.valueOf turns a null message into "null". The original exception goes into
            // the document, and its document becomes the new exception's message.
            throw new Exception(
                    ManagementMessageUtil.getJbiTask(taskId, FAILED, "ERROR", String.valueOf(e.getMessage()), e, results));
        }
        return ManagementMessageUtil.getJbiTask(taskId, SUCCESS, null, null, null, results);
    }

    private static String failed(final String componentName, final String taskId, final String message,
            final String suName, final Exception e) {
        // The pattern and its single parameter suName go out together, along with the stack trace
        // of e as a string.
        return ManagementMessageUtil.getComponentTaskResult(componentName, taskId, FAILED, "ERROR", "1", message,
                new String[] { suName }, ExceptionHelper.getStackTrace(e));
    }

    /** Undoes the steps made, the last first; a failing undo is logged and the others still run. */
    private void undo(final Deque<Undo> undos, final String saName) {
        while (!undos.isEmpty()) {
            try {
                // pop takes the most recently pushed undo, so steps are undone last first; a
                // failing undo does not stop the others.
                undos.pop().run();
            } catch (final Exception e) {
                this.log.error("A step can not be undone for the service assembly " + saName, e);
            }
        }
    }

    /** The content of {@code META-INF/jbi.xml} in a zip archive. */
    private static byte[] descriptorBytes(final InputStream archive) throws IOException, JBIException {
        // The ZipInputStream is not closed here, so the caller's stream stays under the caller's
        // try-with-resources.
        final ZipInputStream zip = new ZipInputStream(archive);
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            if (JBI_XML.equals(entry.getName())) {
                // readAllBytes reads only the current entry, up to its end, and the first matching
                // entry wins.
                return zip.readAllBytes();
            }
        }
        // Also reached for an input that is not a zip archive, since getNextEntry then finds no
        // entry.
        throw new JBIException("The archive holds no " + JBI_XML);
    }

    /** The JBI descriptor of a zip archive. */
    static Jbi readDescriptor(final InputStream archive) throws IOException, JBIException {
        // Package-private: AtomicDeploymentServiceImpl uses it to learn the assembly's name before
        // deploying.
        return JbiDescriptorBuilder.buildJavaJBIDescriptor(new ByteArrayInputStream(descriptorBytes(archive)));
    }
}
