package org.ow2.petals.microkernel.api.container;

import org.objectweb.fractal.api.Component;

/**
 * Service interface Installer of the container.
 */
public interface Installer {

    org.ow2.petals.microkernel.api.container.IsolatingThread getComponentThread();

    java.lang.String getInstallRoot();

    org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext getComponentContext();

    javax.management.ObjectName install() throws javax.jbi.JBIException;

    void uninstall() throws javax.jbi.JBIException;

    void init(org.ow2.petals.microkernel.api.jbi.management.Context context) throws java.io.IOException, javax.jbi.JBIException, javax.naming.NamingException;

    void initBootstrap() throws javax.jbi.JBIException;

    java.lang.String getComponentName();

    org.ow2.petals.microkernel.api.container.ComponentLifeCycle installInternal() throws javax.jbi.JBIException;

    javax.jbi.component.Component getComponent();

    javax.management.ObjectName getInstallerConfigurationMBean() throws javax.jbi.JBIException;

    boolean isInstalled();

    org.ow2.petals.jbi.descriptor.original.generated.Jbi getJBIDescriptor();
}
