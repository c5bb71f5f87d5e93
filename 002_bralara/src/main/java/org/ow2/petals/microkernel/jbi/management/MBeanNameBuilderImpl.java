package org.ow2.petals.microkernel.jbi.management;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Builds the JMX names of the MBeans of the JBI components:
 * {@code JBI:container=<container>,type=<type>,name=<component>}, where the type is
 * {@code BindingComponent}, {@code ServiceEngine}, {@code CustomComponent} (a component's own
 * extension MBean) or {@code Installer}, and a value is quoted when it holds characters that a
 * plain value may not.
 */
@Component(provides = @Interface(name = "service", signature = MBeanNameBuilder.class))
public class MBeanNameBuilderImpl implements MBeanNameBuilder {

    private static final String DOMAIN = "JBI";

    private static final String NAME = "name";

    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    @Override
    public String getJmxDomainName() {
        return DOMAIN;
    }

    @Override
    public ObjectName createBindingComponentMBeanName(final String componentName) {
        return create("BindingComponent", componentName);
    }

    @Override
    public ObjectName createEngineComponentMBeanName(final String componentName) {
        return create("ServiceEngine", componentName);
    }

    @Override
    public ObjectName createCustomComponentMBeanName(final String componentName) {
        return create("CustomComponent", componentName);
    }

    @Override
    public ObjectName createInstallerMBeanName(final String componentName) {
        return create("Installer", componentName);
    }

    /**
     * @return the component name that the MBean name holds, or null if it holds none
     */
    @Override
    public String getNameFromMBeanName(final ObjectName mbeanName) {
        final String value = mbeanName.getKeyProperty(NAME);
        return value != null && value.startsWith("\"") ? ObjectName.unquote(value) : value;
    }

    private ObjectName create(final String type, final String componentName) {
        final String container = this.configurationService.getContainerConfiguration().getName();
        try {
            return new ObjectName(DOMAIN + ":container=" + value(container) + ",type=" + type + "," + NAME + "="
                    + value(componentName));
        } catch (final MalformedObjectNameException e) {
            throw new IllegalArgumentException("Invalid component name '" + componentName + "'", e);
        }
    }

    /** An ObjectName value, quoted when it holds characters that a plain value may not. */
    private static String value(final String s) {
        return s.matches("[^,=:\"*?\\n]*") ? s : ObjectName.quote(s);
    }
}
