/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.jbi.management.admin;

import javax.jbi.JBIException;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.ObjectName;

/**
 * The JBI administration service of a container: its components and system services as MBean
 * names, and the checks on exchanges that its components allow.
 */
public interface AdminService {

    boolean isExchangeWithProviderOkayForComponent(String componentName, ServiceEndpoint endpoint, MessageExchange exchange) throws JBIException;

    String getSystemInfo();

    boolean isExchangeWithConsumerOkayForComponent(String componentName, ServiceEndpoint endpoint, MessageExchange exchange) throws JBIException;

    boolean isEngine(String componentName);

    ObjectName getComponentByName(String name);

    boolean isBinding(String componentName);

    ObjectName[] getSystemServices();

    ObjectName[] getEngineComponents();

    ObjectName getSystemService(String name);

    ObjectName[] getBindingComponents();
}
