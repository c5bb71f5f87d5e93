package org.ow2.petals.microkernel.jbi.management.admin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jbi.JBIException;
import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * The JBI administration service of the container: the MBean names of its components and system
 * services, its MBean server, a line about the container, and whether its components take the
 * two sides of an exchange.
 */
@Component(provides = @Interface(name = "service", signature = AdminService.class))
public class AdminServiceImpl implements AdminService {

    /** The component of the Fractal JMX agent whose interfaces are the JBI system services. */
    private static final String SYSTEM_SERVICES = "/Microkernel/JBIManagement";

    @Requires(name = "container")
    protected ContainerService containerService;

    @Requires(name = "jmx")
    protected JMXService jmxService;

    @Requires(name = "mbean-name-builder")
    protected MBeanNameBuilder mbeanNameBuilder;

    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    @Override
    public ObjectName[] getEngineComponents() {
        return names(this.containerService.getServiceEnginesNames());
    }

    @Override
    public ObjectName[] getBindingComponents() {
        return names(this.containerService.getBindingComponentsNames());
    }

    /** @return the name of the lifecycle MBean of an installed component, or null */
    @Override
    public ObjectName getComponentByName(final String name) {
        if (this.containerService.getComponentLifecycleByName(name) == null) {
            return null;
        }
        return isBinding(name) ? this.mbeanNameBuilder.createBindingComponentMBeanName(name)
                : this.mbeanNameBuilder.createEngineComponentMBeanName(name);
    }

    @Override
    public boolean isEngine(final String componentName) {
        return this.containerService.isServiceEngine(componentName);
    }

    @Override
    public boolean isBinding(final String componentName) {
        return this.containerService.isBindingComponent(componentName);
    }

    /** The MBeans of the JBI management services (installation, deployment, administration...). */
    @Override
    public ObjectName[] getSystemServices() {
        try {
            return getMBeanServer().queryNames(
                    new ObjectName("*:component=" + SYSTEM_SERVICES + ",interface=*"), null).toArray(new ObjectName[0]);
        } catch (final MalformedObjectNameException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @return the MBean of the JBI management service of this interface name (e.g. installationService), or null */
    @Override
    public ObjectName getSystemService(final String name) {
        for (final ObjectName service : getSystemServices()) {
            if (name.equals(service.getKeyProperty("interface"))) {
                return service;
            }
        }
        return null;
    }

    @Override
    public MBeanNames getMBeanNames() {
        return new MBeanNames() {
            @Override
            public ObjectName createCustomComponentMBeanName(final String customName) {
                return AdminServiceImpl.this.mbeanNameBuilder.createCustomComponentMBeanName(customName);
            }

            @Override
            public String getJmxDomainName() {
                return AdminServiceImpl.this.mbeanNameBuilder.getJmxDomainName();
            }
        };
    }

    @Override
    public MBeanServer getMBeanServer() {
        return this.jmxService.getLocalJMXServer();
    }

    /** The container, its domain, and its installed components. */
    @Override
    public String getSystemInfo() {
        return "JBI container '" + this.configurationService.getContainerConfiguration().getName() + "' of the domain '"
                + this.configurationService.getDomainConfiguration().getName() + "', service engines "
                + this.containerService.getServiceEnginesNames() + ", binding components "
                + this.containerService.getBindingComponentsNames();
    }

    private ObjectName[] names(final Collection<String> componentNames) {
        final List<ObjectName> names = new ArrayList<>();
        for (final String name : componentNames) {
            names.add(getComponentByName(name));
        }
        return names.toArray(new ObjectName[0]);
    }

    /** Asks a component of this container, in its thread, whether it takes the provider of the endpoint. */
    @Override
    public boolean isExchangeWithProviderOkayForComponent(final String componentName,
            final ServiceEndpoint endpoint, final MessageExchange exchange) throws JBIException {
        final Installer installer = installer(componentName);
        return installer.getComponentThread().call(
                () -> installer.getComponent().isExchangeWithProviderOkay(endpoint, exchange));
    }

    /** Asks a component of this container, in its thread, whether it takes the consumer of the exchange. */
    @Override
    public boolean isExchangeWithConsumerOkayForComponent(final String componentName,
            final ServiceEndpoint endpoint, final MessageExchange exchange) throws JBIException {
        final Installer installer = installer(componentName);
        return installer.getComponentThread().call(
                () -> installer.getComponent().isExchangeWithConsumerOkay(endpoint, exchange));
    }

    private Installer installer(final String componentName) throws JBIException {
        final Installer installer = this.containerService.getInstallerByName(componentName);
        if (installer == null || installer.getComponent() == null) {
            throw new JBIException("No component '" + componentName + "' is installed in this container");
        }
        return installer;
    }
}
