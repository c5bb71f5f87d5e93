/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.jbi.management.admin;

import javax.jbi.JBIException;
import javax.management.ObjectName;

/**
 * The JBI administration service of a container: its components and system services as MBean
 * names, and the checks on exchanges that its components allow.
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
