/*
 * Declares the JBI deployment operations exposed as an MBean. These are deploying a service
 * assembly from a zip URL, driving one assembly by name through start, stop, shutDown and
 * undeploy, the same operations for all assemblies at once, and queries over assemblies, their
 * service units and target components. Operations on one assembly answer a string, and the
 * all-assemblies operations answer string arrays.
 */
package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Service interface DeploymentServiceMBean of the container.
 */
public interface DeploymentServiceMBean {

    String[] getDeployedServiceAssemblies() throws Exception;

    String start(String saName) throws Exception;

    boolean isDeployedServiceUnit(String componentName, String suName) throws Exception;

    String deploy(String saZipURL) throws Exception;

    String shutDown(String saName) throws Exception;

    String[] stopAllServiceAssemblies();

    /**
     * Like forceUndeploy, this declares no checked exception, unlike undeploy on a single
     * assembly.
     */
    String[] undeployAllServiceAssemblies(boolean force);

    String[] getDeployedServiceAssembliesForComponent(String componentName) throws Exception;

    String[] startAllServiceAssemblies();

    /**
     * Answers a boolean rather than the string that undeploy answers.
     */
    boolean forceUndeploy(String saName);

    String[] getDeployedServiceUnitList(String componentName) throws Exception;

    String undeploy(String saName) throws Exception;

    String[] shutdownAllServiceAssemblies();

    String getState(String saName) throws Exception;

    boolean canDeployToComponent(String componentName);

    String getServiceAssemblyDescriptor(String saName) throws Exception;

    String[] getComponentsForDeployedServiceAssembly(String saName) throws Exception;

    String[] getServiceUnitForServiceAssembly(String saName) throws Exception;

    String stop(String saName) throws Exception;
}
