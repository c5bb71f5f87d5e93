package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Service interface AdminService of the container: the administration service that the client API
 * knows, plus the container's MBean server and MBean names.
 */
public interface AdminService extends org.ow2.petals.clientserverapi.jbi.management.admin.AdminService {

    javax.jbi.management.MBeanNames getMBeanNames();

    javax.management.MBeanServer getMBeanServer();
}
