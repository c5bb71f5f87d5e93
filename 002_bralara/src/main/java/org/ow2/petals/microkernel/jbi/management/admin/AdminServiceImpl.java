package org.ow2.petals.microkernel.jbi.management.admin;

import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;

/**
 * The JBI administration service of the container: the MBean names of its components and system
 * services, and the exchange checks that its components allow. Those come with the installation
 * job (the system information and the exchange checks with the administration job); until then
 * the container has no component and every other operation is refused.
 */
@Component(provides = @Interface(name = "service", signature = AdminService.class))
public class AdminServiceImpl implements AdminService {

    private static final String J3 = "J3: JBI management of components over JMX";

    private static final String J8 = "J8: container administration";

    @Override
    public ObjectName[] getEngineComponents() {
        return new ObjectName[0];
    }

    @Override
    public ObjectName[] getBindingComponents() {
        return new ObjectName[0];
    }

    @Override
    public ObjectName getComponentByName(final String name) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public boolean isEngine(final String componentName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public boolean isBinding(final String componentName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public ObjectName[] getSystemServices() {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public ObjectName getSystemService(final String name) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public MBeanNames getMBeanNames() {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public MBeanServer getMBeanServer() {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public String getSystemInfo() {
        throw new UnsupportedOperationException(J8);
    }

    @Override
    public boolean isExchangeWithProviderOkayForComponent(final String componentName,
            final ServiceEndpoint endpoint, final MessageExchange exchange) {
        throw new UnsupportedOperationException(J8);
    }

    @Override
    public boolean isExchangeWithConsumerOkayForComponent(final String componentName,
            final ServiceEndpoint endpoint, final MessageExchange exchange) {
        throw new UnsupportedOperationException(J8);
    }
}
