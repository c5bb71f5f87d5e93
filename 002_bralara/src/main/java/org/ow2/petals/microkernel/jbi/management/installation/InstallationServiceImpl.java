/*
 * Installs, starts, stops, shuts down and uninstalls components and shared libraries by driving
 * the container, repository and system-state services. An archive URL is first copied to a
 * temporary file, its META-INF/jbi.xml is parsed, and the archive is stored in the repository
 * before an installer or shared-library lifecycle is created, so each failure after storing rolls
 * back what was added. Single-component operations look up the component's lifecycle or installer
 * by name and throw JBIException when it is absent. Bulk operations run one operation per entry
 * over a snapshot, log each failure and return only the names that succeeded. Operations without a
 * checked exception wrap every failure in refused.
 */
package org.ow2.petals.microkernel.jbi.management.installation;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.jbi.JBIException;
import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.JbiDescriptorBuilder;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.Context;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.container.lifecycle.SharedLibraryLifeCycleImpl;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * The JBI installation service: installs, starts, stops, shuts down and uninstalls the components
 * and the shared libraries. An archive (a zip holding {@code META-INF/jbi.xml}) is read from its
 * URL and unpacked into the repository. A component gets an installer, whose install creates the
 * component and its lifecycle; a shared library gets its lifecycle and class loader at once. The
 * operations that answer over JMX without a checked exception refuse with an
 * IllegalStateException whose message tells the cause.
 */
@Component(provides = @Interface(name = "service", signature = InstallationService.class))
public class InstallationServiceImpl implements InstallationService {

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.JBI-Management.InstallationService"));

    @Requires(name = "container")
    protected ContainerService containerService;

    @Requires(name = "repository")
    protected RepositoryService repositoryService;

    @Requires(name = "router")
    protected RouterService routerService;

    @Requires(name = "deployment")
    protected DeploymentService deploymentService;

    @Requires(name = "systemstate")
    protected SystemStateService systemStateService;

    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    @Requires(name = "installationExtensionManager")
    protected InstallationExtensionsManager installationExtensionsManager;

    @Requires(name = "mbean-name-builder")
    protected MBeanNameBuilder mbeanNameBuilder;

    /** Shuts down and uninstalls every component, then uninstalls every shared library. */
    @Override
    public void shutdown() {
        // The order matters: components are shut down before being uninstalled, installers that
        // were loaded but never installed are dropped next, and shared libraries come last because
        // uninstallSharedLibrary refuses a library while any installed component is registered
        // with it. Each bulk step logs its own failures and goes on, so one stuck component does
        // not stop the rest.
        this.log.start();
        shutdownAllComponents();
        uninstallAllComponents();
        unloadAllInstallers(false);
        uninstallAllSharedLibraries();
        this.log.end();
    }

    @Override
    public String[] getInstallers() {
        // The names are the keys of the container's installer map, so their order follows that
        // map.
        return this.containerService.getInstallers().keySet().toArray(new String[0]);
    }

    /** @return the name and version of each installed shared library */
    @Override
    public String[][] getInstalledSharedLibraries() {
        // Each inner array is exactly {name, version}, one per SharedLibraryBean key; two versions
        // of one library give two rows with the same name.
        final List<String[]> sharedLibraries = new ArrayList<>();
        for (final SharedLibraryBean bean : this.containerService.getSharedLibraries().keySet()) {
            sharedLibraries.add(new String[] { bean.getName(), bean.getVersion() });
        }
        return sharedLibraries.toArray(new String[0][]);
    }

    @Override
    public ObjectName loadNewInstaller(final String componentZipURL) {
        try {
            // The installer is created first and its MBean is then registered under the component
            // name; a JBIException, a MalformedURLException or any other failure reaches the JMX
            // caller as an IllegalStateException.
            return this.containerService.registerInstallerMBean(loadNewInstallerInternal(componentZipURL)
                    .getComponentName());
        } catch (final Exception e) {
            throw refused(e);
        }
    }

    /**
     * Unpacks a component's archive into the repository and creates its installer.
     *
     * @param componentZipURL
     *            the URL of the component's archive
     */
    @Override
    public Installer loadNewInstallerInternal(final String componentZipURL) throws JBIException,
            MalformedURLException {
        // The temporary copy lives only for this call: the finally block deletes it whether
        // installing succeeds or fails, once the repository holds the archive.
        final File archive = fetch(componentZipURL);
        try {
            final Jbi jbi = descriptor(archive, componentZipURL);
            final org.ow2.petals.jbi.descriptor.original.generated.Component component = jbi.getComponent();
            // A jbi.xml describing a shared library or a service assembly has no component
            // element, so such an archive is refused here before anything is stored.
            if (component == null) {
                throw new JBIException("The archive " + componentZipURL + " holds no component");
            }
            final String name = component.getIdentification().getName();
            // The duplicate check runs before the repository is touched, so an existing
            // component's folder is never overwritten by a second archive with the same name.
            if (this.containerService.getInstallerByName(name) != null) {
                throw new JBIException("The component '" + name + "' is already installed or being installed");
            }
            final File installRoot;
            try {
                installRoot = this.repositoryService.addComponent(name, archive);
            } catch (final Exception e) {
                throw new JBIException("Can not store the component '" + name + "': " + e.getMessage(), e);
            }
            try {
                final Installer installer = this.containerService.createInstaller(component);
                // The Context joins the parsed descriptor, the install root the repository just
                // returned, and the component's work directory; init runs before the installer is
                // handed back.
                installer.init(new Context(jbi, installRoot, this.repositoryService.getComponentWorkDirectory(name)));
                this.log.info("Installer loaded for the component " + name);
                return installer;
            } catch (final Exception e) {
                // Rollback removes the installer and the component's repository folder, so a retry
                // with the same name passes the duplicate check above instead of being refused.
                removeInstaller(name);
                throw new JBIException("Can not load the installer of the component '" + name + "': " + e, e);
            }
        } finally {
            archive.delete();
        }
    }

    @Override
    public ObjectName loadInstaller(final String componentName) {
        try {
            return this.containerService.registerInstallerMBean(loadInstallerInternal(componentName)
                    .getComponentName());
        } catch (final Exception e) {
            throw refused(e);
        }
    }

    /** @return the installer of a component whose installer is loaded */
    @Override
    public Installer loadInstallerInternal(final String componentName) throws JBIException {
        // Only an installer already held by the container is found; nothing is created from the
        // repository here.
        final Installer installer = this.containerService.getInstallerByName(componentName);
        if (installer == null) {
            throw new JBIException("The component '" + componentName + "' is not installed");
        }
        return installer;
    }

    /**
     * Unregisters the installer MBean of an installed component; the installer of a component that
     * is not installed goes with its archive. The container is not in a cluster: the flag changes
     * nothing.
     *
     * @return false if the component has no installer, or it can not be unloaded
     */
    @Override
    public boolean unloadInstaller(final String componentName, final boolean isInCluster) {
        // A missing installer yields false without any log entry.
        final Installer installer = this.containerService.getInstallerByName(componentName);
        if (installer == null) {
            return false;
        }
        try {
            // An installed component keeps its installer in the container and loses only the
            // MBean; an installer whose install never happened is removed along with the
            // repository folder.
            if (installer.isInstalled()) {
                this.containerService.unregisterInstallerMBean(componentName);
            } else {
                removeInstaller(componentName);
            }
            return true;
        } catch (final Exception e) {
            this.log.error("Can not unload the installer of the component " + componentName, e);
            return false;
        }
    }

    /** Shuts down and uninstalls the component, whatever its state, and unloads its installer. */
    @Override
    public boolean forceUnloadInstaller(final String componentName) {
        // A failed shutdown or uninstall is logged, not thrown, and the unload below still runs;
        // its result is what this method returns, so a missing installer gives false.
        final Installer installer = this.containerService.getInstallerByName(componentName);
        try {
            if (installer != null && installer.isInstalled()) {
                shutdownComponent(componentName);
                installer.uninstall();
            }
        } catch (final JBIException e) {
            this.log.error("Can not uninstall the component " + componentName, e);
        }
        return unloadInstaller(componentName, false);
    }

    @Override
    public String[] unloadAllInstallers(final boolean isInCluster) {
        final List<String> unloaded = new ArrayList<>();
        // getInstallers returns a fresh array, so installers removed during the loop do not
        // disturb it.
        for (final String name : getInstallers()) {
            if (unloadInstaller(name, isInCluster)) {
                unloaded.add(name);
            }
        }
        return unloaded.toArray(new String[0]);
    }

    @Override
    public boolean startComponent(final String componentName) throws JBIException {
        // A missing lifecycle throws JBIException; otherwise the result is always true and any
        // failure of start itself propagates to the caller.
        lifeCycle(componentName).start();
        return true;
    }

    @Override
    public boolean stopComponent(final String componentName) throws JBIException {
        lifeCycle(componentName).stop();
        return true;
    }

    @Override
    public boolean shutdownComponent(final String componentName) throws JBIException {
        lifeCycle(componentName).shutDown();
        return true;
    }

    /** Uninstalls a shut-down component and unloads its installer. */
    @Override
    public boolean uninstallComponent(final String componentName) throws JBIException {
        // If uninstall throws, the installer is not unloaded; otherwise the result is
        // unloadInstaller's, so an uninstall that worked but whose unload failed returns false.
        loadInstallerInternal(componentName).uninstall();
        return unloadInstaller(componentName, false);
    }

    /** @return the components that started */
    @Override
    public String[] startAllComponents() {
        // Covers every component that has a lifecycle in the container, whatever service units
        // target it.
        return forEachComponent(false, this::startComponent);
    }

    @Override
    public String[] stopAllComponents() {
        return forEachComponent(false, this::stopComponent);
    }

    @Override
    public String[] shutdownAllComponents() {
        return forEachComponent(false, this::shutdownComponent);
    }

    /** Shuts down the components to which no service unit is deployed. */
    @Override
    public String[] shutdownAllNoMoreUsedComponents() {
        // unusedOnly skips each component named as the target of a service unit in any service
        // assembly.
        return forEachComponent(true, this::shutdownComponent);
    }

    @Override
    public String[] uninstallAllComponents() {
        return forEachComponent(false, this::uninstallComponent);
    }

    /** Uninstalls the components to which no service unit is deployed. */
    @Override
    public String[] uninstallAllNoMoreUsedComponents() {
        return forEachComponent(true, this::uninstallComponent);
    }

    /**
     * Unpacks a shared library's archive into the repository and loads it.
     *
     * @return the name of the shared library
     */
    @Override
    public String installSharedLibrary(final String slZipURL) {
        try {
            // Everything runs inside one try so that every failure, checked or not, leaves as an
            // IllegalStateException from refused.
            final File archive = fetch(slZipURL);
            try {
                final Jbi.SharedLibrary sharedLibrary = descriptor(archive, slZipURL).getSharedLibrary();
                if (sharedLibrary == null) {
                    throw new JBIException("The archive " + slZipURL + " holds no shared library");
                }
                final String name = sharedLibrary.getIdentification().getName();
                final String version = sharedLibrary.getVersion();
                // The version is required because both the duplicate check and the repository key
                // use the pair of name and version; the same name with another version is
                // accepted.
                if (version == null) {
                    throw new JBIException("The shared library '" + name + "' has no version");
                }
                if (this.containerService.getSharedLibraryByName(name, version) != null) {
                    throw new JBIException("The shared library '" + name + "' version '" + version
                            + "' is already installed");
                }
                // A failure while storing happens before the inner try, so no rollback runs for
                // it; the temporary archive is still deleted by the finally block.
                final File installRoot = this.repositoryService.addSharedLibrary(name, version, archive);
                try {
                    final SharedLibraryLifeCycle lifeCycle = this.containerService
                            .createSharedLibraryLifeCycle(sharedLibrary);
                    // The class path is computed from the descriptor and the install root the
                    // repository just returned.
                    lifeCycle.init(sharedLibrary, SharedLibraryLifeCycleImpl.classPath(sharedLibrary, installRoot),
                            false);
                    lifeCycle.loadSharedLibrary();
                    // The state holder records the install root; SystemRecoveryServiceImpl reads
                    // these holders at restart to bring the library back.
                    this.systemStateService.createSharedLibraryStateHolder(name, version, installRoot.getPath());
                } catch (final Exception e) {
                    // Rollback drops the lifecycle and the stored folder before rethrowing, so a
                    // retry passes the duplicate check.
                    this.containerService.removeSharedLibraryLifeCycle(name, version);
                    this.repositoryService.removeSharedLibrary(name, version);
                    throw e;
                }
                this.log.info("Shared library installed: " + name + " " + version);
                return name;
            } finally {
                archive.delete();
            }
        } catch (final Exception e) {
            throw refused(e);
        }
    }

    /** Uninstalls the shared library of this name, of whichever version is installed. */
    @Override
    public boolean uninstallSharedLibrary(final String name) {
        // A null version asks the container for whichever version it holds; when none is
        // installed, null is passed on and the two-argument form refuses with a "not installed"
        // message.
        final SharedLibraryLifeCycle sharedLibrary = this.containerService.getSharedLibraryByName(name, null);
        return uninstallSharedLibrary(name, sharedLibrary == null ? null : sharedLibrary.getSharedLibraryBean()
                .getVersion());
    }

    /** Uninstalls a shared library that no installed component uses. */
    @Override
    public boolean uninstallSharedLibrary(final String name, final String version) {
        try {
            // Refuses while any component is registered with the library. After that the steps go
            // from inside out: unload, drop the lifecycle, delete the state record so recovery
            // will not bring the library back, then remove its folder.
            final List<String> components = Arrays.asList(getInstalledComponentsForSharedLibrary(name, version));
            if (!components.isEmpty()) {
                throw new JBIException("The shared library '" + name + "' is used by the components " + components);
            }
            this.containerService.getSharedLibraryByName(name, version).unLoadSharedLibrary();
            this.containerService.removeSharedLibraryLifeCycle(name, version);
            this.systemStateService.deleteSharedLibraryStateHolder(name, version);
            this.repositoryService.removeSharedLibrary(name, version);
            this.log.info("Shared library uninstalled: " + name + " " + version);
            return true;
        } catch (final Exception e) {
            throw refused(e);
        }
    }

    @Override
    public String[] uninstallAllSharedLibraries() {
        return forEachSharedLibrary(false);
    }

    /** Uninstalls the shared libraries that no installed component uses. */
    @Override
    public String[] uninstallAllNoMoreUsedSharedLibraries() {
        return forEachSharedLibrary(true);
    }

    /** @return the installed components that use a shared library */
    @Override
    public String[] getInstalledComponentsForSharedLibrary(final String sharedLibraryName,
            final String sharedLibraryVersion) throws JBIException {
        // A null version is passed through to the lookup unchanged, and the error message then
        // shows it as 'null'.
        final SharedLibraryLifeCycle sharedLibrary = this.containerService.getSharedLibraryByName(sharedLibraryName,
                sharedLibraryVersion);
        if (sharedLibrary == null) {
            throw new JBIException("The shared library '" + sharedLibraryName + "' version '" + sharedLibraryVersion
                    + "' is not installed");
        }
        return sharedLibrary.getRegisteredComponents().toArray(new String[0]);
    }

    private ComponentLifeCycle lifeCycle(final String componentName) throws JBIException {
        final ComponentLifeCycle lifeCycle = this.containerService.getComponentLifecycleByName(componentName);
        if (lifeCycle == null) {
            throw new JBIException("The component '" + componentName + "' is not installed");
        }
        return lifeCycle;
    }

    /**
     * Declares the checked JBIException, which the java.util.function interfaces can not, so
     * startComponent and the like fit as method references.
     */
    private interface ComponentOperation {
        boolean run(String componentName) throws JBIException;
    }

    /**
     * Runs an operation on each installed component (or each one to which no service unit is
     * deployed); a failure is logged and the others go on.
     *
     * @return the components on which it succeeded
     */
    private String[] forEachComponent(final boolean unusedOnly, final ComponentOperation operation) {
        // The set of used components is built once, from the target of every service unit of every
        // service assembly, before any operation runs.
        final Set<String> used = new HashSet<>();
        for (final ServiceAssemblyLifeCycle serviceAssembly : this.containerService.getServiceAssemblies().values()) {
            for (final ServiceUnitLifeCycle serviceUnit : serviceAssembly.getServiceUnitLifeCycles()) {
                used.add(serviceUnit.getTargetComponentName());
            }
        }
        final List<String> done = new ArrayList<>();
        // The loop walks a copy of the keys so that an operation which changes the container's map
        // does not disturb the iteration.
        for (final String name : new ArrayList<>(this.containerService.getComponentLifecycles().keySet())) {
            if (unusedOnly && used.contains(name)) {
                continue;
            }
            try {
                // A false result is not counted: for example, an uninstall that succeeded but
                // whose installer could not be unloaded is left out of the returned names.
                if (operation.run(name)) {
                    done.add(name);
                }
            } catch (final Exception e) {
                this.log.error("The operation failed on the component " + name, e);
            }
        }
        return done.toArray(new String[0]);
    }

    /** Uninstalls each shared library (or each one that no component uses); a failure is logged. */
    private String[] forEachSharedLibrary(final boolean unusedOnly) {
        final List<String> done = new ArrayList<>();
        // In the mode that covers every library, a library still in use makes
        // uninstallSharedLibrary throw; the throw is caught below, logged, and the library kept.
        for (final Map.Entry<SharedLibraryBean, SharedLibraryLifeCycle> e : new ArrayList<>(this.containerService
                .getSharedLibraries().entrySet())) {
            if (unusedOnly && !e.getValue().getRegisteredComponents().isEmpty()) {
                continue;
            }
            try {
                uninstallSharedLibrary(e.getKey().getName(), e.getKey().getVersion());
                // Only the name is returned, so two uninstalled versions of one library appear as
                // the same name twice.
                done.add(e.getKey().getName());
            } catch (final Exception ex) {
                this.log.error("Can not uninstall the shared library " + e.getKey().getName(), ex);
            }
        }
        return done.toArray(new String[0]);
    }

    /** Removes a component's installer and its folder in the repository. */
    private void removeInstaller(final String name) {
        try {
            this.containerService.removeInstaller(name);
            // The folder is removed only if it exists, and any failure is logged rather than
            // thrown, so the caller's own exception is the one that surfaces.
            if (this.repositoryService.getComponentDirectory(name).exists()) {
                this.repositoryService.removeComponent(name);
            }
        } catch (final Exception e) {
            this.log.error("Can not remove the installer of the component " + name, e);
        }
    }

    /** Copies an archive from its URL into a temporary file. */
    private static File fetch(final String url) throws MalformedURLException, JBIException {
        // A malformed URL throws MalformedURLException here, before any temporary file exists, and
        // it is passed on unwrapped.
        final URL location = new URL(url);
        try {
            // createTempFile already creates the empty file, so the copy needs REPLACE_EXISTING;
            // without it Files.copy fails with FileAlreadyExistsException.
            final Path archive = Files.createTempFile("archive", ".zip");
            try (InputStream in = location.openStream()) {
                Files.copy(in, archive, StandardCopyOption.REPLACE_EXISTING);
            }
            return archive.toFile();
        } catch (final IOException e) {
            throw new JBIException("Can not read the archive " + url + ": " + e, e);
        }
    }

    /** Reads the {@code META-INF/jbi.xml} of an archive. */
    private static Jbi descriptor(final File archive, final String url) throws JBIException {
        try (ZipFile zip = new ZipFile(archive)) {
            final ZipEntry entry = zip.getEntry("META-INF/jbi.xml");
            if (entry == null) {
                throw new JBIException("The archive " + url + " has no META-INF/jbi.xml");
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return JbiDescriptorBuilder.buildJavaJBIDescriptor(in);
            }
        } catch (final IOException e) {
            throw new JBIException("The archive " + url + " is not a zip archive: " + e, e);
        }
    }

    /** What a JMX operation throws when it is refused: its message tells the cause. */
    private static IllegalStateException refused(final Exception e) {
        // The cause's message becomes the message, so a JMX client sees the reason text even
        // without the cause class on its class path.
        return new IllegalStateException(e.getMessage(), e);
    }
}
