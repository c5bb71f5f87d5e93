package org.ow2.petals.microkernel.jbi.management.deployment;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;

/**
 * The JBI deployment service: deploys, starts, stops, shuts down and undeploys the service
 * assemblies. Deployment comes with the deployment job; until then no assembly is deployed, the
 * listing is empty, shutting the service down has nothing to undeploy, and every other operation
 * is refused.
 */
@Component(provides = @Interface(name = "service", signature = DeploymentService.class))
public class DeploymentServiceImpl implements DeploymentService {

    private static final String JOB = "J4: deploy service assemblies";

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

    @Override
    public void shutdown() {
        // Nothing can be deployed before the deployment job, so there is nothing to undeploy.
        this.log.call();
    }

    @Override
    public String[] getDeployedServiceAssemblies() {
        return new String[0];
    }

    @Override
    public String deploy(final String saZipURL) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String undeploy(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean forceUndeploy(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String start(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String stop(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String shutDown(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String getState(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] startAllServiceAssemblies() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] stopAllServiceAssemblies() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] shutdownAllServiceAssemblies() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] undeployAllServiceAssemblies(final boolean force) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean canDeployToComponent(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean isDeployedServiceUnit(final String componentName, final String suName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] getDeployedServiceAssembliesForComponent(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] getDeployedServiceUnitList(final String componentName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] getComponentsForDeployedServiceAssembly(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String[] getServiceUnitForServiceAssembly(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public String getServiceAssemblyDescriptor(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }
}
