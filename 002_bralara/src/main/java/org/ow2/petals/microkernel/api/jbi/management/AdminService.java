package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Service interface AdminService of the container.
 */
public interface AdminService {

    boolean isExchangeWithProviderOkayForComponent(java.lang.String arg1, javax.jbi.servicedesc.ServiceEndpoint arg2, javax.jbi.messaging.MessageExchange arg3) throws javax.jbi.JBIException;

    String getSystemInfo();

    boolean isExchangeWithConsumerOkayForComponent(java.lang.String arg1, javax.jbi.servicedesc.ServiceEndpoint arg2, javax.jbi.messaging.MessageExchange arg3) throws javax.jbi.JBIException;

    boolean isEngine(java.lang.String arg1);

    javax.jbi.management.MBeanNames getMBeanNames();

    javax.management.ObjectName getComponentByName(java.lang.String arg1);

    boolean isBinding(java.lang.String arg1);

    javax.management.MBeanServer getMBeanServer();

    javax.management.ObjectName[] getSystemServices();

    javax.management.ObjectName[] getEngineComponents();

    javax.management.ObjectName getSystemService(java.lang.String arg1);

    javax.management.ObjectName[] getBindingComponents();
}
