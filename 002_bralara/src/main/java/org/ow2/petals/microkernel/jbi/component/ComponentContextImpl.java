package org.ow2.petals.microkernel.jbi.component;

import java.io.File;
import java.util.MissingResourceException;
import java.util.logging.Logger;

import javax.jbi.JBIException;
import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.MessagingException;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

import org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * The context that the container gives to an installed JBI component: its name and folders, the
 * container's MBean server, MBean names and naming context. Messaging (the delivery channel and
 * the endpoints) comes with the messaging job.
 */
public class ComponentContextImpl implements PetalsComponentContext {

    private static final String J6 = "J6: message exchanges";

    private final String componentName;

    private final File installRoot;

    private final File workspaceRoot;

    private final Installer installer;

    private final AdminService adminService;

    private final JNDIService jndiService;

    public ComponentContextImpl(final String componentName, final File installRoot, final File workspaceRoot,
            final Installer installer, final AdminService adminService, final JNDIService jndiService) {
        this.componentName = componentName;
        this.installRoot = installRoot;
        this.workspaceRoot = workspaceRoot;
        this.installer = installer;
        this.adminService = adminService;
        this.jndiService = jndiService;
    }

    /** The installer of the component, which holds the component and the thread of its calls. */
    public Installer getInstaller() {
        return this.installer;
    }

    @Override
    public String getComponentName() {
        return this.componentName;
    }

    @Override
    public String getInstallRoot() {
        return this.installRoot.getAbsolutePath();
    }

    @Override
    public String getWorkspaceRoot() {
        return this.workspaceRoot.getAbsolutePath();
    }

    @Override
    public MBeanServer getMBeanServer() {
        return this.adminService.getMBeanServer();
    }

    @Override
    public MBeanNames getMBeanNames() {
        return this.adminService.getMBeanNames();
    }

    @Override
    public InitialContext getNamingContext() {
        try {
            return this.jndiService.getInitialContext();
        } catch (final NamingException e) {
            throw new IllegalStateException("The naming context is not available", e);
        }
    }

    /** The container has no transaction manager: null, as the JBI specification says then. */
    @Override
    public Object getTransactionManager() {
        return null;
    }

    /** The logger {@code <component name>[.<suffix>]}. */
    @Override
    public Logger getLogger(final String suffix, final String resourceBundleName)
            throws MissingResourceException, JBIException {
        return Logger.getLogger(suffix == null || suffix.isEmpty() ? this.componentName
                : this.componentName + "." + suffix, resourceBundleName);
    }

    @Override
    public DeliveryChannel getDeliveryChannel() throws MessagingException {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public ServiceEndpoint activateEndpoint(final QName serviceName, final String endpointName)
            throws JBIException {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public void deactivateEndpoint(final ServiceEndpoint endpoint) throws JBIException {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public ServiceEndpoint getEndpoint(final QName service, final String name) {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public ServiceEndpoint[] getEndpoints(final QName interfaceName) {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public ServiceEndpoint[] getEndpointsForService(final QName serviceName) {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public Document getEndpointDescriptor(final ServiceEndpoint endpoint) throws JBIException {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public ServiceEndpoint[] getExternalEndpoints(final QName interfaceName) {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public ServiceEndpoint[] getExternalEndpointsForService(final QName serviceName) {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public void registerExternalEndpoint(final ServiceEndpoint externalEndpoint) throws JBIException {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public void deregisterExternalEndpoint(final ServiceEndpoint externalEndpoint) throws JBIException {
        throw new UnsupportedOperationException(J6);
    }

    @Override
    public ServiceEndpoint resolveEndpointReference(final DocumentFragment epr) {
        throw new UnsupportedOperationException(J6);
    }
}
