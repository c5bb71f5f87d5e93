/*
 * Names the JMX MBeans of JBI components from a component name and kind, gives their JMX domain,
 * and reads the component name back out of such an MBean name.
 */
package org.ow2.petals.microkernel.jbi.management;

import javax.management.ObjectName;

/**
 * Service interface MBeanNameBuilder of the container.
 */
public interface MBeanNameBuilder {

    String getJmxDomainName();

    ObjectName createBindingComponentMBeanName(String componentName);

    ObjectName createCustomComponentMBeanName(String componentName);

    ObjectName createInstallerMBeanName(String componentName);

    ObjectName createEngineComponentMBeanName(String componentName);

    String getNameFromMBeanName(ObjectName mbeanName);
}
