/*
 * Gives an installed JBI component its view of the container. It offers plain getters for the
 * component's name and folders, the admin service's MBean server and names, and the JNDI service's
 * naming context. It also keeps one delivery channel per context and forwards endpoint operations
 * to the endpoint directory. The directory's checked EndpointDirectoryException becomes a
 * JBIException through directory() for methods that declare it, and an IllegalStateException
 * through lookUp() for those that cannot. Calls into the component itself, for service
 * descriptions and endpoint reference resolution, run through the installer's component thread.
 */
package org.ow2.petals.microkernel.jbi.component;

import java.io.File;
import java.util.MissingResourceException;
import java.util.logging.Logger;

import javax.jbi.JBIException;
import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

import org.ow2.petals.clientserverapi.jbi.messaging.endpoint.exception.EndpointDirectoryException;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint.EndpointType;
import org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService;
import org.ow2.petals.microkernel.jbi.messaging.DeliveryChannelImpl;
import org.ow2.petals.microkernel.jbi.messaging.endpoint.ServiceEndpointImpl;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * The context that the container gives to an installed JBI component: its name and folders, the
 * container's MBean server, MBean names and naming context, its delivery channel, and the endpoints
 * of the endpoint directory.
 */
public class ComponentContextImpl implements PetalsComponentContext {

    /**
     * Used as the owner of the component's endpoints, in its channel's location and as the root of
     * its logger names.
     */
    private final String componentName;

    private final File installRoot;

    private final File workspaceRoot;

    /**
     * Gives access to the component object and to the thread its calls are run in.
     */
    private final Installer installer;

    private final AdminService adminService;

    private final JNDIService jndiService;

    private final RouterService routerService;

    private final EndpointDirectoryService endpointDirectoryService;

    /**
     * Lists the container's binding components, which resolveEndpointReference asks in turn.
     */
    private final ContainerService containerService;

    /** The name of the container, where the component and its endpoints are. */
    private final String containerName;

    /**
     * Not final: getDeliveryChannel replaces it when it is null or closed, under this object's
     * lock.
     */
    private DeliveryChannelImpl deliveryChannel;

    public ComponentContextImpl(final String componentName, final File installRoot, final File workspaceRoot,
            final Installer installer, final AdminService adminService, final JNDIService jndiService,
            final RouterService routerService, final EndpointDirectoryService endpointDirectoryService,
            final ContainerService containerService, final String containerName) {
        // Stores every collaborator as given; none is checked for null.
        this.componentName = componentName;
        this.installRoot = installRoot;
        this.workspaceRoot = workspaceRoot;
        this.installer = installer;
        this.adminService = adminService;
        this.jndiService = jndiService;
        this.routerService = routerService;
        this.endpointDirectoryService = endpointDirectoryService;
        this.containerService = containerService;
        this.containerName = containerName;
    }

    @Override
    public String getComponentName() {
        return this.componentName;
    }

    @Override
    public String getInstallRoot() {
        // Returned as an absolute path, so the component never sees a path relative to the working
        // folder.
        return this.installRoot.getAbsolutePath();
    }

    @Override
    public String getWorkspaceRoot() {
        return this.workspaceRoot.getAbsolutePath();
    }

    @Override
    public MBeanServer getMBeanServer() {
        // The MBean server and names are fetched from the admin service on each call, not kept
        // here.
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
            // The getter declares no checked exception, so a naming failure becomes unchecked,
            // keeping the cause.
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
        // For component "c", suffix "x" gives the logger "c.x", while a null or empty suffix gives
        // "c".
        return Logger.getLogger(suffix == null || suffix.isEmpty() ? this.componentName
                : this.componentName + "." + suffix, resourceBundleName);
    }

    /** The component's delivery channel; a new one once the last one is closed. */
    @Override
    public synchronized DeliveryChannel getDeliveryChannel() {
        // A closed channel is not reused: the next call builds a fresh one, located at this
        // container and component.
        if (this.deliveryChannel == null || this.deliveryChannel.isClosed()) {
            this.deliveryChannel = new DeliveryChannelImpl(new Location(this.containerName, this.componentName),
                    this.routerService, this.endpointDirectoryService);
        }
        return this.deliveryChannel;
    }

    /**
     * Activates an endpoint of the component, described by the component's description of it (in
     * the component's thread), whose WSDL interfaces become the endpoint's.
     */
    @Override
    public ServiceEndpoint activateEndpoint(final QName serviceName, final String endpointName)
            throws JBIException {
        // This endpoint is only handed to the component so that it can describe it; it is not the
        // endpoint returned.
        final ServiceEndpoint offered = new ServiceEndpointImpl(serviceName, endpointName, null,
                new Location(this.containerName, this.componentName), EndpointType.INTERNAL, null);
        // The component's getServiceDescription runs on its component thread, and the document it
        // returns goes to the directory with the activation.
        final Document description = this.installer.getComponentThread().call(
                () -> this.installer.getComponent().getServiceDescription(offered));
        return directory(() -> this.endpointDirectoryService.activateEndpoint(serviceName, endpointName, null,
                description, this.componentName));
    }

    @Override
    public void deactivateEndpoint(final ServiceEndpoint endpoint) throws JBIException {
        directory(() -> {
            // Deactivation uses this component's name and the given endpoint's service and
            // endpoint names.
            this.endpointDirectoryService.deactivateEndpoint(this.componentName, endpoint.getServiceName(),
                    endpoint.getEndpointName());
            return null;
        });
    }

    @Override
    public ServiceEndpoint getEndpoint(final QName service, final String name) {
        // Look-ups go through lookUp, since these methods declare no JBIException.
        return lookUp(() -> this.endpointDirectoryService.getInternalEndpoint(service, name));
    }

    /** @return the internal endpoints of the interface, or all of them for a null interface */
    @Override
    public ServiceEndpoint[] getEndpoints(final QName interfaceName) {
        return lookUp(() -> (interfaceName == null ? this.endpointDirectoryService.getInternalEndpoints()
                : this.endpointDirectoryService.getInternalEndpointsForInterface(interfaceName))
                        .toArray(new ServiceEndpoint[0]));
    }

    @Override
    public ServiceEndpoint[] getEndpointsForService(final QName serviceName) {
        return lookUp(() -> this.endpointDirectoryService.getInternalEndpointsForService(serviceName)
                .toArray(new ServiceEndpoint[0]));
    }

    @Override
    public Document getEndpointDescriptor(final ServiceEndpoint endpoint) throws JBIException {
        return directory(() -> this.endpointDirectoryService.getDescription(endpoint));
    }

    /** @return the external endpoints of the interface, or all of them for a null interface */
    @Override
    public ServiceEndpoint[] getExternalEndpoints(final QName interfaceName) {
        return lookUp(() -> (interfaceName == null ? this.endpointDirectoryService.getExternalEndpoints()
                : this.endpointDirectoryService.getExternalEndpointsForInterface(interfaceName))
                        .toArray(new ServiceEndpoint[0]));
    }

    @Override
    public ServiceEndpoint[] getExternalEndpointsForService(final QName serviceName) {
        return lookUp(() -> this.endpointDirectoryService.getExternalEndpointsForService(serviceName)
                .toArray(new ServiceEndpoint[0]));
    }

    @Override
    public void registerExternalEndpoint(final ServiceEndpoint externalEndpoint) throws JBIException {
        directory(() -> {
            // The registering component is recorded under this component's name.
            this.endpointDirectoryService.registerExternalEndpoint(externalEndpoint, this.componentName);
            return null;
        });
    }

    @Override
    public void deregisterExternalEndpoint(final ServiceEndpoint externalEndpoint) throws JBIException {
        directory(() -> {
            this.endpointDirectoryService.deregisterExternalEndpoint(externalEndpoint, this.componentName);
            return null;
        });
    }

    /**
     * @return the internal endpoint of a JBI internal endpoint reference, else the endpoint that a
     *         binding component of the container resolves the reference to (asked in its thread),
     *         else null
     */
    @Override
    public ServiceEndpoint resolveEndpointReference(final DocumentFragment epr) {
        // The directory is asked first; a non-null answer ends the search without asking any
        // binding component.
        final ServiceEndpoint internal = lookUp(() -> this.endpointDirectoryService.resolveEndpointReference(epr));
        if (internal != null) {
            return internal;
        }
        // Binding components are asked one after another, in the order the container lists them;
        // the first non-null answer wins.
        for (final String binding : this.containerService.getBindingComponentsNames()) {
            final Installer bindingInstaller = this.containerService.getInstallerByName(binding);
            try {
                // Each call runs on that binding component's own thread.
                final ServiceEndpoint resolved = bindingInstaller.getComponentThread().call(
                        () -> bindingInstaller.getComponent().resolveEndpointReference(epr));
                if (resolved != null) {
                    return resolved;
                }
            } catch (final JBIException e) {
                // A failing binding component is logged and skipped, so one failure does not stop
                // the search through the rest.
                Logger.getLogger(getClass().getName()).warning("The binding component " + binding
                        + " cannot resolve an endpoint reference: " + e);
            }
        }
        // Null when neither the directory nor any binding component resolves the reference.
        return null;
    }

    /** A call to the endpoint directory. */
    private interface DirectoryCall<T> {
        T call() throws EndpointDirectoryException;
    }

    /**
     * Keeps the directory failure's message and uses the failure as cause, for the methods that
     * declare JBIException.
     */
    private static <T> T directory(final DirectoryCall<T> call) throws JBIException {
        try {
            return call.call();
        } catch (final EndpointDirectoryException e) {
            throw new JBIException(e.getMessage(), e);
        }
    }

    /** A look-up in the endpoint directory, for the methods that cannot throw. */
    private static <T> T lookUp(final DirectoryCall<T> call) {
        try {
            return call.call();
        } catch (final EndpointDirectoryException e) {
            // The same message and cause are kept in the unchecked exception.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
