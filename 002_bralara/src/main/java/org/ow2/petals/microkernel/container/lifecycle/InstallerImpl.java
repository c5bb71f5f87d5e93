/*
 * Installs and uninstalls one JBI component, keeping per-component state that its synchronized
 * methods share: the descriptor, the install root, the bootstrap, the component and an installed
 * flag. init must be called first, since it reads the context and starts the component thread
 * through which every later call into component code runs. The bootstrap is created lazily by
 * initBootstrap and discarded by endBootstrap, so install, uninstall and
 * getInstallerConfigurationMBean reuse one if it already exists. Class loaders are kept in the
 * class-loader service under ids built from the component name. The component loader has one
 * parent per shared library named in the descriptor.
 */
package org.ow2.petals.microkernel.container.lifecycle;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.jbi.JBIException;
import javax.jbi.component.Bootstrap;
import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.IsolatingThread;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.api.jbi.management.Context;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.jbi.component.ComponentContextImpl;
import org.ow2.petals.microkernel.jbi.component.InstallationContextImpl;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderService;

/**
 * The installer of one JBI component. At install, the component's bootstrap (in a class loader of
 * its own) runs {@code init}, {@code onInstall} and {@code cleanUp}; then the component's class
 * loader is made from the class path that the installation context holds, the component is
 * created, its lifecycle is added to the container, the shared libraries it uses and the router
 * know it and the system state records it. Uninstalling, which needs the component shut down, runs
 * the bootstrap's {@code onUninstall} and undoes all that. Every call into the component runs in
 * the installer's {@link IsolatingThread}. A component recovered at a restart (see
 * {@link Context#isRecovery()}) is installed again from its repository folder without its bootstrap:
 * its class path is the one of its {@code jbi.xml}, and its recorded state is kept.
 */
@Component(provides = @Interface(name = "service", signature = Installer.class))
public class InstallerImpl implements Installer {

    /** The classes that every class loader of a component asks its parents for first. */
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.");

    /**
     * Brackets each install and uninstall with start and end, the end carrying the component name.
     */
    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Container.Installer"));

    /**
     * The required services below are bound by name through the Fractal annotations and must be
     * bound before init, which already uses several of them.
     */
    @Requires(name = "admin")
    protected AdminService adminService;

    @Requires(name = "classloader")
    protected ClassLoaderService classLoaderService;

    @Requires(name = "router")
    protected RouterService routerService;

    @Requires(name = "repository")
    protected RepositoryService repositoryService;

    @Requires(name = "endpointDirectory")
    protected EndpointDirectoryService endpointDirectoryService;

    @Requires(name = "jndi")
    protected JNDIService jndiService;

    @Requires(name = "container")
    protected ContainerService containerService;

    @Requires(name = "systemstate")
    protected SystemStateService systemStateService;

    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    private Jbi jbi;

    private org.ow2.petals.jbi.descriptor.original.generated.Component descriptor;

    private String name;

    private File installRoot;

    private ComponentContextImpl componentContext;

    private InstallationContextImpl installationContext;

    private IsolatingThread thread;

    private Bootstrap bootstrap;

    private javax.jbi.component.Component component;

    /**
     * Set only after every install step has succeeded and cleared only after every uninstall step
     * has; it guards against installing twice and uninstalling a component that is not installed.
     */
    private boolean installed;

    /**
     * Taken from the context at init; when true, installInternal skips the bootstrap and does not
     * create a new state holder.
     */
    private boolean recovery;

    @Override
    public synchronized void init(final Context context) throws IOException, JBIException {
        this.jbi = context.getDescriptor();
        this.descriptor = this.jbi.getComponent();
        this.name = this.descriptor.getIdentification().getName();
        this.installRoot = context.getInstallRoot();
        this.recovery = context.isRecovery();
        this.componentContext = new ComponentContextImpl(this.name, this.installRoot, context.getWorkspaceRoot(),
                this, this.adminService, this.jndiService, this.routerService, this.endpointDirectoryService,
                this.containerService, this.configurationService.getContainerConfiguration().getName());
        // One thread per component, named for it (a component "foo" gives "component-foo"); it is
        // started here so that any later call can run on it.
        this.thread = new IsolatingThread("component-" + this.name, null);
        this.thread.start();
    }

    /** Creates the component's bootstrap in its own class loader and runs its {@code init}. */
    @Override
    public synchronized void initBootstrap() throws JBIException {
        // Returns early so that a bootstrap created earlier, for example by
        // getInstallerConfigurationMBean, is reused by install or uninstall rather than created
        // twice.
        if (this.bootstrap != null) {
            return;
        }
        // The last argument is true before installation and false afterwards, so the same context
        // serves both onInstall and onUninstall.
        this.installationContext = new InstallationContextImpl(this.descriptor, this.installRoot,
                this.componentContext, !this.installed);
        final ClassLoader classLoader = classLoader(bootstrapId(), this.descriptor.getBootstrapClassPath()
                .getPathElement(), this.descriptor.getBootstrapClassLoaderDelegation());
        // Set before the bootstrap class is loaded so that code run on the component thread sees
        // the bootstrap's loader as its context class loader.
        this.thread.setContextClassLoader(classLoader);
        try {
            this.bootstrap = this.thread.call(() -> {
                final Bootstrap created = (Bootstrap) classLoader.loadClass(this.descriptor.getBootstrapClassName())
                        .getDeclaredConstructor().newInstance();
                created.init(this.installationContext);
                return created;
            });
        } catch (final JBIException e) {
            // The field is still null here, so a later call creates the loader and bootstrap again
            // from scratch.
            this.classLoaderService.deleteClassLoader(bootstrapId());
            throw e;
        }
    }

    /** Runs the bootstrap's {@code cleanUp} and drops the bootstrap and its class loader. */
    private void endBootstrap() throws JBIException {
        // The field is cleared before cleanUp runs, so even if cleanUp throws, the next
        // initBootstrap builds a fresh bootstrap; the loader is deleted in the finally block
        // either way.
        final Bootstrap ending = this.bootstrap;
        this.bootstrap = null;
        try {
            if (ending != null) {
                this.thread.call(() -> {
                    ending.cleanUp();
                    return null;
                });
            }
        } finally {
            this.classLoaderService.deleteClassLoader(bootstrapId());
        }
    }

    @Override
    public ObjectName install() throws JBIException {
        // The lifecycle MBean is registered only after installInternal succeeds; if registration
        // fails, the component remains installed and the error is wrapped in a JBIException.
        installInternal();
        try {
            return this.containerService.registerComponentLifeCycleMBean(this.name);
        } catch (final Exception e) {
            throw new JBIException("Can not register the lifecycle MBean of the component '" + this.name + "'", e);
        }
    }

    @Override
    public synchronized ComponentLifeCycle installInternal() throws JBIException {
        if (this.installed) {
            throw new JBIException("The component '" + this.name + "' is already installed");
        }
        this.log.start();
        try {
            final List<String> classPath;
            if (this.recovery) {
                // In recovery the class path comes from the descriptor, because no bootstrap runs
                // to fill the installation context.
                classPath = this.descriptor.getComponentClassPath().getPathElement();
            } else {
                initBootstrap();
                this.thread.call(() -> {
                    this.bootstrap.onInstall();
                    return null;
                });
                endBootstrap();
                // Read after onInstall, because the bootstrap may change the class path that the
                // installation context holds.
                classPath = this.installationContext.getClassPathElements();
            }
            final ClassLoader classLoader = classLoader(componentId(), classPath,
                    this.descriptor.getComponentClassLoaderDelegation());
            // Replaces the bootstrap loader as the thread's context loader, so code that later
            // runs on the thread sees the component's classes.
            this.thread.setContextClassLoader(classLoader);
            this.component = this.thread.call(() -> (javax.jbi.component.Component) classLoader.loadClass(
                    this.descriptor.getComponentClassName()).getDeclaredConstructor().newInstance());
        } catch (final JBIException e) {
            // Dropping the bootstrap and both loaders means a repeated install starts over instead
            // of reusing a half-built state.
            this.bootstrap = null;
            this.classLoaderService.deleteClassLoader(bootstrapId());
            this.classLoaderService.deleteClassLoader(componentId());
            throw e;
        }
        try {
            if (!this.recovery) {
                // Skipped in recovery so that the state already recorded for the component is
                // kept; otherwise a new component starts in SHUTDOWN.
                this.systemStateService.createComponentStateHolder(this.name, ComponentLifeCycleImpl.SHUTDOWN);
            }
            final ComponentLifeCycle lifeCycle = this.containerService.createComponentLifeCycle(this.descriptor);
            // This throws if any shared library the component uses is not installed, before the
            // router learns of the component.
            for (final SharedLibraryLifeCycle sharedLibrary : sharedLibraries()) {
                sharedLibrary.registerComponent(this.name);
            }
            this.routerService.addComponent(this.componentContext);
            this.installed = true;
            this.log.end("Component installed: " + this.name);
            return lifeCycle;
        } catch (final JBIException e) {
            // JBIExceptions pass through unchanged; any other failure is wrapped with the
            // component name.
            throw e;
        } catch (final Exception e) {
            throw new JBIException("The installation of the component '" + this.name + "' failed: " + e, e);
        }
    }

    @Override
    public synchronized void uninstall() throws JBIException {
        if (!this.installed) {
            throw new JBIException("The component '" + this.name + "' is not installed");
        }
        // Refuses unless the current lifecycle state equals ComponentLifeCycleImpl.SHUTDOWN
        // exactly, and then only if no service units are deployed on the component.
        final String state = this.containerService.getComponentLifecycleByName(this.name).getCurrentState();
        if (!ComponentLifeCycleImpl.SHUTDOWN.equals(state)) {
            throw new JBIException("The component '" + this.name + "' is not shut down: it is " + state);
        }
        if (!this.containerService.getServiceUnitsLifeCyclesByComponent(this.name).isEmpty()) {
            throw new JBIException("The component '" + this.name + "' has service units deployed");
        }
        this.log.start();
        initBootstrap();
        try {
            this.thread.call(() -> {
                this.bootstrap.onUninstall();
                return null;
            });
        } finally {
            // cleanUp and the loader removal run even when onUninstall throws, and in that case
            // nothing else is undone.
            endBootstrap();
        }
        try {
            this.routerService.removeComponent(this.componentContext);
            this.containerService.removeComponentLifeCycle(this.name);
            for (final SharedLibraryLifeCycle sharedLibrary : sharedLibraries()) {
                sharedLibrary.unregisterComponent(this.name);
            }
            this.systemStateService.deleteComponentStateHolder(this.name);
            this.repositoryService.removeComponent(this.name);
        } catch (final JBIException e) {
            throw e;
        } catch (final Exception e) {
            throw new JBIException("The uninstallation of the component '" + this.name + "' failed: " + e, e);
        }
        // Reached only when every removal above succeeded; otherwise installed stays true and the
        // component loader is kept.
        this.classLoaderService.deleteClassLoader(componentId());
        this.component = null;
        this.installed = false;
        this.log.end("Component uninstalled: " + this.name);
    }

    /** Ends the thread of the component's calls; the class loaders go too if it is not installed. */
    @Lifecycle(step = Step.STOP)
    public void stopFractalComponent() {
        if (this.thread != null) {
            // Interrupting ends the component thread; it is null only if init never ran.
            this.thread.interrupt();
        }
        // An installed component keeps both class loaders; only a component that is not installed
        // has them removed.
        if (!this.installed) {
            this.classLoaderService.deleteClassLoader(bootstrapId());
            this.classLoaderService.deleteClassLoader(componentId());
        }
    }

    @Override
    public synchronized ObjectName getInstallerConfigurationMBean() throws JBIException {
        // May create a bootstrap that stays in place until the next install or uninstall ends it.
        initBootstrap();
        return this.thread.call(() -> this.bootstrap.getExtensionMBeanName());
    }

    /** The lifecycles of the shared libraries that the component uses, each of which must be installed. */
    private List<SharedLibraryLifeCycle> sharedLibraries() throws JBIException {
        // The result follows the descriptor's order; the first library not found aborts the whole
        // call.
        final List<SharedLibraryLifeCycle> sharedLibraries = new ArrayList<>();
        for (final org.ow2.petals.jbi.descriptor.original.generated.Component.SharedLibrary used : this.descriptor
                .getSharedLibrary()) {
            final SharedLibraryLifeCycle sharedLibrary = this.containerService.getSharedLibraryByName(
                    used.getValue(), used.getVersion());
            if (sharedLibrary == null) {
                throw new JBIException("The shared library '" + used.getValue() + "' that the component '"
                        + this.name + "' uses is not installed");
            }
            sharedLibraries.add(sharedLibrary);
        }
        return sharedLibraries;
    }

    /** Creates a class loader on paths of the install root, below the shared libraries' loaders. */
    private ClassLoader classLoader(final String id, final List<String> classPath, final String delegation)
            throws JBIException {
        try {
            final List<URL> urls = new ArrayList<>();
            for (final String path : classPath) {
                // Each path is resolved against the install root, so "lib/a.jar" under root /r
                // becomes a file URL for /r/lib/a.jar.
                urls.add(new File(this.installRoot, path).toURI().toURL());
            }
            final List<String> parents = new ArrayList<>();
            for (final SharedLibraryLifeCycle sharedLibrary : sharedLibraries()) {
                // The parent ids must match what SharedLibraryLifeCycleImpl.classLoaderId gives
                // when the library's loader is created, or the parents would not be found.
                parents.add(SharedLibraryLifeCycleImpl.classLoaderId(sharedLibrary.getSharedLibraryBean()));
            }
            // Only the exact value "self-first" selects self-first loading; any other value,
            // including null, gives false.
            return this.classLoaderService.createComponentClassLoader(id, urls.toArray(new URL[0]), parents,
                    "self-first".equals(delegation), PARENT_FIRST);
        } catch (final JBIException e) {
            throw e;
        } catch (final Exception e) {
            throw new JBIException("Can not create the class loader of the component '" + this.name + "'", e);
        }
    }

    private String componentId() {
        // A component named "foo" gives "component:foo"; the distinct prefix from bootstrapId lets
        // both loaders exist at once.
        return "component:" + this.name;
    }

    private String bootstrapId() {
        return "bootstrap:" + this.name;
    }

    @Override
    public IsolatingThread getComponentThread() {
        return this.thread;
    }

    @Override
    public String getInstallRoot() {
        return this.installRoot.getAbsolutePath();
    }

    @Override
    public ComponentContextImpl getComponentContext() {
        return this.componentContext;
    }

    @Override
    public String getComponentName() {
        return this.name;
    }

    @Override
    public javax.jbi.component.Component getComponent() {
        return this.component;
    }

    @Override
    public boolean isInstalled() {
        return this.installed;
    }

    @Override
    public Jbi getJBIDescriptor() {
        return this.jbi;
    }
}
