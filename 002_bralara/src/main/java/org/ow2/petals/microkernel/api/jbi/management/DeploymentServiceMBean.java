package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Service interface DeploymentServiceMBean of the container.
 */
public interface DeploymentServiceMBean {

    java.lang.String[] getDeployedServiceAssemblies() throws java.lang.Exception;

    java.lang.String start(java.lang.String arg1) throws java.lang.Exception;

    boolean isDeployedServiceUnit(java.lang.String arg1, java.lang.String arg2) throws java.lang.Exception;

    java.lang.String deploy(java.lang.String arg1) throws java.lang.Exception;

    java.lang.String shutDown(java.lang.String arg1) throws java.lang.Exception;

    java.lang.String[] stopAllServiceAssemblies();

    java.lang.String[] undeployAllServiceAssemblies(boolean arg1);

    java.lang.String[] getDeployedServiceAssembliesForComponent(java.lang.String arg1) throws java.lang.Exception;

    java.lang.String[] startAllServiceAssemblies();

    boolean forceUndeploy(java.lang.String arg1);

    java.lang.String[] getDeployedServiceUnitList(java.lang.String arg1) throws java.lang.Exception;

    java.lang.String undeploy(java.lang.String arg1) throws java.lang.Exception;

    java.lang.String[] shutdownAllServiceAssemblies();

    java.lang.String getState(java.lang.String arg1) throws java.lang.Exception;

    boolean canDeployToComponent(java.lang.String arg1);

    java.lang.String getServiceAssemblyDescriptor(java.lang.String arg1) throws java.lang.Exception;

    java.lang.String[] getComponentsForDeployedServiceAssembly(java.lang.String arg1) throws java.lang.Exception;

    java.lang.String[] getServiceUnitForServiceAssembly(java.lang.String arg1) throws java.lang.Exception;

    java.lang.String stop(java.lang.String arg1) throws java.lang.Exception;
}
