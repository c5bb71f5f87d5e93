package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Service interface DeploymentService of the container: the deployment operations of its MBean,
 * plus the shutdown of the service.
 */
public interface DeploymentService extends DeploymentServiceMBean {

    void shutdown() throws Exception;
}
