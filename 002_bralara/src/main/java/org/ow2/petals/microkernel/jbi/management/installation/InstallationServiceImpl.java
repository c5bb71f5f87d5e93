package org.ow2.petals.microkernel.jbi.management.installation;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * The JBI installation service: installs, starts, stops, shuts down and uninstalls the components
 * and the shared libraries. Installation comes with the installation job; until then nothing is
 * installed, the listings are empty, shutting the service down has nothing to uninstall, and
 * every other operation is refused.
 */
@Component(provides = @Interface(name = "service", signature = InstallationService.class))
public class InstallationServiceImpl implements InstallationService {

    private static final String JOB = "J3: install components and shared libraries";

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

    @Override
    public void shutdown() {
        // Nothing can be installed before the installation job, so there is nothing to uninstall.
        this.log.call();
    }

    @Override
    public String[] getInstallers() {
        return new String[0];
    }

    @Override
    public String[][] getInstalledSharedLibraries() {
        return new String[0][];
    }

    @Override
    public ObjectName loadNewInstaller(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public Installer loadNewInstallerInternal(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public ObjectName loadInstaller(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public Installer loadInstallerInternal(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean unloadInstaller(final String componentName, final boolean isInCluster) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean forceUnloadInstaller(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] unloadAllInstallers(final boolean isInCluster) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean startComponent(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean stopComponent(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean shutdownComponent(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean uninstallComponent(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] startAllComponents() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] stopAllComponents() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] shutdownAllComponents() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] shutdownAllNoMoreUsedComponents() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] uninstallAllComponents() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] uninstallAllNoMoreUsedComponents() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String installSharedLibrary(final String slZipURL) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean uninstallSharedLibrary(final String name) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean uninstallSharedLibrary(final String name, final String version) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] uninstallAllSharedLibraries() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] uninstallAllNoMoreUsedSharedLibraries() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] getInstalledComponentsForSharedLibrary(final String sharedLibraryName,
            final String sharedLibraryVersion) {
        throw new UnsupportedOperationException(JOB);
    }
}
