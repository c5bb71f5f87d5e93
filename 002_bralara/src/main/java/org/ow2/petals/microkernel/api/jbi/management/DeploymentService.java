package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Service interface DeploymentService of the container.
 */
public interface DeploymentService {

    java.lang.String[] getDeployedServiceAssemblies() throws java.lang.Exception;

    java.lang.String start(java.lang.String serviceAssemblyName) throws java.lang.Exception;

    boolean isDeployedServiceUnit(java.lang.String saName, java.lang.String suName) throws java.lang.Exception;

    java.lang.String deploy(java.lang.String saZipURL) throws java.lang.Exception;

    java.lang.String shutDown(java.lang.String serviceAssemblyName) throws java.lang.Exception;

    java.lang.String[] stopAllServiceAssemblies();

    java.lang.String[] undeployAllServiceAssemblies(boolean force);

    java.lang.String[] getDeployedServiceAssembliesForComponent(java.lang.String componentName) throws java.lang.Exception;

    java.lang.String[] startAllServiceAssemblies();

    boolean forceUndeploy(java.lang.String serviceAssemblyName);

    java.lang.String[] getDeployedServiceUnitList(java.lang.String saName) throws java.lang.Exception;

    java.lang.String undeploy(java.lang.String serviceAssemblyName) throws java.lang.Exception;

    void shutdown() throws java.lang.Exception;

    java.lang.String[] shutdownAllServiceAssemblies();

    java.lang.String getState(java.lang.String serviceAssemblyName) throws java.lang.Exception;

    boolean canDeployToComponent(java.lang.String componentName);

    java.lang.String getServiceAssemblyDescriptor(java.lang.String serviceAssemblyName) throws java.lang.Exception;

    java.lang.String[] getComponentsForDeployedServiceAssembly(java.lang.String serviceAssemblyName) throws java.lang.Exception;

    java.lang.String[] getServiceUnitForServiceAssembly(java.lang.String serviceAssemblyName) throws java.lang.Exception;

    java.lang.String stop(java.lang.String serviceAssemblyName) throws java.lang.Exception;
}
