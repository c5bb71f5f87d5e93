/*
 * Declares the installer of one JBI component. It is initialised with a management Context that
 * carries the descriptor, the install and workspace folders, and the recovery flag. It then runs
 * the component's bootstrap, installs and uninstalls, and exposes the component, its context and
 * its configuration MBean. Calls into the component run on its IsolatingThread, whose context
 * class loader is the component's own.
 */
package org.ow2.petals.microkernel.api.container;

import java.io.IOException;
import javax.jbi.JBIException;
import javax.jbi.component.Component;
import javax.management.ObjectName;
import javax.naming.NamingException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.management.Context;

/**
 * Service interface Installer of the container.
 */
public interface Installer {

    IsolatingThread getComponentThread();

    String getInstallRoot();

    PetalsComponentContext getComponentContext();

    ObjectName install() throws JBIException;

    void uninstall() throws JBIException;

    /**
     * For a recovered component, the Context's recovery flag means its bootstrap does not run
     * again.
     */
    void init(Context context) throws IOException, JBIException, NamingException;

    void initBootstrap() throws JBIException;

    String getComponentName();

    /**
     * Whereas install answers an MBean name, this answers the ComponentLifeCycle itself.
     */
    ComponentLifeCycle installInternal() throws JBIException;

    Component getComponent();

    ObjectName getInstallerConfigurationMBean() throws JBIException;

    boolean isInstalled();

    Jbi getJBIDescriptor();
}
