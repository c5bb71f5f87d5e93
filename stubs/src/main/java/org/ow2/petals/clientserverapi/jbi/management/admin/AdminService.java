package org.ow2.petals.clientserverapi.jbi.management.admin;

import javax.jbi.JBIException;
import javax.management.ObjectName;

/**
 * Service interface AdminService of the container.
 */
public interface AdminService {

    boolean isExchangeWithProviderOkayForComponent(java.lang.String componentName, javax.jbi.servicedesc.ServiceEndpoint endpoint, javax.jbi.messaging.MessageExchange exchange) throws JBIException;

    String getSystemInfo();

    boolean isExchangeWithConsumerOkayForComponent(java.lang.String componentName, javax.jbi.servicedesc.ServiceEndpoint endpoint, javax.jbi.messaging.MessageExchange exchange) throws JBIException;

    boolean isEngine(java.lang.String componentName);

    ObjectName getComponentByName(java.lang.String name);

    boolean isBinding(java.lang.String componentName);

    ObjectName[] getSystemServices();

    ObjectName[] getEngineComponents();

    ObjectName getSystemService(java.lang.String name);

    ObjectName[] getBindingComponents();
}
