/*
 * Each create method builds a Fractal component in the parent composite through addArtefact, under
 * a name with a kind prefix, and keeps that component's "service" interface in the map of its
 * kind. Each remove method drops the map entry, then stops, unbinds and detaches the component
 * through removeArtefact. An installer must exist before its component lifecycle, which is built
 * around it. The engine or binding type of a component is read from that installer's descriptor,
 * and it drives both listing and the lifecycle MBean name. MBeans are registered only on explicit
 * calls, and removing an installer or a component lifecycle unregisters its MBean first.
 */
package org.ow2.petals.microkernel.container;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jbi.JBIException;
import javax.jbi.management.ComponentLifeCycleMBean;
import javax.jbi.management.InstallerMBean;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.extensions.Controller;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;
import org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException;
import org.ow2.petals.microkernel.container.lifecycle.ComponentLifeCycleImpl;
import org.ow2.petals.microkernel.container.lifecycle.ComponentLifeCycleImplFCprimitiveFC5c1e3a07;
import org.ow2.petals.microkernel.container.lifecycle.InstallerImplFCprimitiveFC49ade81b;
import org.ow2.petals.microkernel.container.lifecycle.ServiceAssemblyLifeCycleImplFCprimitiveFC8f00d797;
import org.ow2.petals.microkernel.container.lifecycle.SharedLibraryLifeCycleImplFCprimitiveFCa3d2f619;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * The container service: it creates, keeps and removes the installers and the life cycles of the
 * components, shared libraries and service assemblies, as components of the Container composite
 * (its own parent), each bound to the composite's internal interfaces ("container" to this
 * service) and started; and it registers the installers and component life cycles as JBI MBeans.
 */
@Component(provides = @Interface(name = "service", signature = ContainerService.class))
public class ContainerServiceImpl implements ContainerService {

    /** This service's own component, whose parent is the Container composite. */
    @Controller(name = "component")
    protected org.objectweb.fractal.api.Component component;

    /**
     * Gives the local MBean server used by register and unregister.
     */
    @Requires(name = "jmx")
    protected JMXService jmxService;

    /**
     * Builds the ObjectNames of installer MBeans and of binding or engine component MBeans.
     */
    @Requires(name = "mbean-name-builder")
    protected MBeanNameBuilder mbeanNameBuilder;

    /**
     * Keyed by the component name from the descriptor's identification; type() reads from here, so
     * a component's type is known only while its installer is kept.
     */
    private final Map<String, Installer> installers = new ConcurrentHashMap<>();

    /**
     * Same keys as installers; createComponentLifeCycle adds an entry only when the installer of
     * that name exists.
     */
    private final Map<String, ComponentLifeCycle> componentLifeCycles = new ConcurrentHashMap<>();

    /**
     * removeSharedLibraryLifeCycle looks its entry up with a newly built bean of the same name and
     * version, while getSharedLibraryByName scans the keys.
     */
    private final Map<SharedLibraryBean, SharedLibraryLifeCycle> sharedLibraries = new ConcurrentHashMap<>();

    /** The service assemblies' lifecycles, in their order of deployment. */
    private final Map<String, ServiceAssemblyLifeCycle> serviceAssemblies = Collections
            .synchronizedMap(new LinkedHashMap<String, ServiceAssemblyLifeCycle>());

    /** The components of the artefacts in the Container composite, by their names. */
    private final Map<String, org.objectweb.fractal.api.Component> artefacts = new ConcurrentHashMap<>();

    @Override
    public Map<String, Installer> getInstallers() {
        // A read-only view, not a copy: later creations and removals show through it.
        return Collections.unmodifiableMap(this.installers);
    }

    @Override
    public Map<String, ComponentLifeCycle> getComponentLifecycles() {
        return Collections.unmodifiableMap(this.componentLifeCycles);
    }

    @Override
    public Map<SharedLibraryBean, SharedLibraryLifeCycle> getSharedLibraries() {
        return Collections.unmodifiableMap(this.sharedLibraries);
    }

    @Override
    public Map<String, ServiceAssemblyLifeCycle> getServiceAssemblies() {
        return Collections.unmodifiableMap(this.serviceAssemblies);
    }

    @Override
    public Collection<String> getServiceEnginesNames() {
        final Collection<String> names = new ArrayList<>();
        // A name counts only if its installer is still kept and its descriptor type is exactly
        // "service-engine"; a lifecycle whose installer is gone is left out of both this list and
        // the binding-component list.
        for (final String name : this.componentLifeCycles.keySet()) {
            if (isServiceEngine(name)) {
                names.add(name);
            }
        }
        return names;
    }

    @Override
    public Collection<String> getBindingComponentsNames() {
        final Collection<String> names = new ArrayList<>();
        for (final String name : this.componentLifeCycles.keySet()) {
            if (isBindingComponent(name)) {
                names.add(name);
            }
        }
        return names;
    }

    @Override
    public Installer createInstaller(final org.ow2.petals.jbi.descriptor.original.generated.Component component)
            throws ContainerServiceException {
        // The artefact name carries a prefix, so component "foo" gives "Installer-foo" beside
        // "ComponentLifeCycle-foo" in the composite; null content lets the factory build the
        // installer's content.
        final String name = component.getIdentification().getName();
        final Installer installer = (Installer) service(addArtefact("Installer-" + name,
                new InstallerImplFCprimitiveFC49ade81b(), null));
        // Another call for the same name replaces the map entry.
        this.installers.put(name, installer);
        return installer;
    }

    @Override
    public Installer getInstallerByName(final String installerName) {
        return this.installers.get(installerName);
    }

    @Override
    public void removeInstaller(final String installerName) throws PetalsException {
        try {
            // The MBean goes first: if unregistering fails, the PetalsException leaves the map
            // entry and the component in place. An MBean that was never registered is skipped.
            unregister(this.mbeanNameBuilder.createInstallerMBeanName(installerName));
        } catch (final ContainerServiceException e) {
            throw new PetalsException(e.getMessage(), e);
        }
        this.installers.remove(installerName);
        removeArtefact("Installer-" + installerName);
    }

    @Override
    public ObjectName registerInstallerMBean(final String installerName)
            throws InstallerNotFoundException, ContainerServiceException {
        final Installer installer = this.installers.get(installerName);
        if (installer == null) {
            throw new InstallerNotFoundException("No installer for the component '" + installerName + "'");
        }
        // When an MBean of that name is already registered, its name is returned and the existing
        // MBean is kept.
        return register(installer, InstallerMBean.class, this.mbeanNameBuilder.createInstallerMBeanName(installerName));
    }

    @Override
    public void unregisterInstallerMBean(final String installerName)
            throws InstallerNotFoundException, ContainerServiceException {
        // Only checks that the installer is known; the MBean itself may be absent, in which case
        // unregister does nothing.
        if (!this.installers.containsKey(installerName)) {
            throw new InstallerNotFoundException("No installer for the component '" + installerName + "'");
        }
        unregister(this.mbeanNameBuilder.createInstallerMBeanName(installerName));
    }

    @Override
    public ComponentLifeCycle createComponentLifeCycle(
            final org.ow2.petals.jbi.descriptor.original.generated.Component componentDescriptor)
            throws ContainerServiceException {
        final String name = componentDescriptor.getIdentification().getName();
        // Precondition: the installer is created first, since the lifecycle content is built
        // around it and calls the component through it.
        final Installer installer = this.installers.get(name);
        if (installer == null) {
            throw new ContainerServiceException("No installer for the component '" + name + "'", null);
        }
        // Here the content is given, so the factory wraps this ComponentLifeCycleImpl instead of
        // building its own.
        final ComponentLifeCycle lifeCycle = (ComponentLifeCycle) service(addArtefact("ComponentLifeCycle-" + name,
                new ComponentLifeCycleImplFCprimitiveFC5c1e3a07(), new ComponentLifeCycleImpl(installer)));
        this.componentLifeCycles.put(name, lifeCycle);
        return lifeCycle;
    }

    @Override
    public ComponentLifeCycle getComponentLifecycleByName(final String componentName) {
        return this.componentLifeCycles.get(componentName);
    }

    @Override
    public void removeComponentLifeCycle(final String componentName) throws PetalsException {
        try {
            // lifeCycleMBeanName reads the type from the installer, so this must run while the
            // installer is still kept; after removeInstaller, a binding component's lifecycle
            // would be looked up under the engine name.
            unregister(lifeCycleMBeanName(componentName));
        } catch (final ContainerServiceException e) {
            throw new PetalsException(e.getMessage(), e);
        }
        this.componentLifeCycles.remove(componentName);
        removeArtefact("ComponentLifeCycle-" + componentName);
    }

    @Override
    public ObjectName registerComponentLifeCycleMBean(final String componentName)
            throws ComponentLifecycleNotFoundException, ContainerServiceException {
        final ComponentLifeCycle lifeCycle = this.componentLifeCycles.get(componentName);
        if (lifeCycle == null) {
            throw new ComponentLifecycleNotFoundException("No lifecycle for the component '" + componentName + "'");
        }
        return register(lifeCycle, ComponentLifeCycleMBean.class, lifeCycleMBeanName(componentName));
    }

    @Override
    public void unregisterComponentLifeCycleMBean(final String componentName)
            throws ComponentLifecycleNotFoundException, ContainerServiceException {
        if (!this.componentLifeCycles.containsKey(componentName)) {
            throw new ComponentLifecycleNotFoundException("No lifecycle for the component '" + componentName + "'");
        }
        unregister(lifeCycleMBeanName(componentName));
    }

    @Override
    public boolean isServiceEngine(final String componentName) {
        // With no installer the type is null, and both this test and isBindingComponent give
        // false.
        return "service-engine".equals(type(componentName));
    }

    @Override
    public boolean isBindingComponent(final String componentName) {
        return "binding-component".equals(type(componentName));
    }

    /** The Container composite, which holds this service and the artefacts' components. */
    @Override
    public org.objectweb.fractal.api.Component getParentContainer() {
        try {
            // Takes the first super component; any failure, including having none, becomes an
            // IllegalStateException.
            return Fractal.getSuperController(this.component).getFcSuperComponents()[0];
        } catch (final Exception e) {
            throw new IllegalStateException("The container service is not in the Container composite", e);
        }
    }

    @Override
    public SharedLibraryLifeCycle createSharedLibraryLifeCycle(final Jbi.SharedLibrary sharedLibraryDescriptor)
            throws ContainerServiceException {
        // The bean is both the map key and the source of the name and version in the artefact
        // name.
        final SharedLibraryBean bean = new SharedLibraryBean(sharedLibraryDescriptor.getIdentification().getName(),
                sharedLibraryDescriptor.getVersion());
        final SharedLibraryLifeCycle lifeCycle = (SharedLibraryLifeCycle) service(addArtefact(
                sharedLibraryArtefact(bean.getName(), bean.getVersion()),
                new SharedLibraryLifeCycleImplFCprimitiveFCa3d2f619(), null));
        this.sharedLibraries.put(bean, lifeCycle);
        return lifeCycle;
    }

    /** @return the lifecycle of the shared library of this name and version (any version when null), or null */
    @Override
    public SharedLibraryLifeCycle getSharedLibraryByName(final String sharedLibraryName,
            final String sharedLibraryVersion) {
        // A linear scan; with a null version and several versions of one library, whichever entry
        // the map yields first is returned.
        for (final Map.Entry<SharedLibraryBean, SharedLibraryLifeCycle> e : this.sharedLibraries.entrySet()) {
            if (e.getKey().getName().equals(sharedLibraryName)
                    && (sharedLibraryVersion == null || sharedLibraryVersion.equals(e.getKey().getVersion()))) {
                return e.getValue();
            }
        }
        return null;
    }

    @Override
    public void removeSharedLibraryLifeCycle(final String sharedLibraryName, final String sharedLibraryVersion)
            throws PetalsException {
        // No MBean is involved for shared libraries, and a name and version that are not kept are
        // ignored by both steps.
        this.sharedLibraries.remove(new SharedLibraryBean(sharedLibraryName, sharedLibraryVersion));
        removeArtefact(sharedLibraryArtefact(sharedLibraryName, sharedLibraryVersion));
    }

    private static String sharedLibraryArtefact(final String name, final String version) {
        // For "lib" and "1.0" this gives "SharedLibraryLifeCycle-lib-1.0"; a null version becomes
        // "null" in the name.
        return "SharedLibraryLifeCycle-" + name + "-" + version;
    }

    /**
     * Creates the component of an artefact in the Container composite, binds its client interfaces
     * ("container" to this service, each other to the composite's internal interface of the same
     * name) and starts it.
     *
     * @param content
     *            the content, or null for the one that the factory creates
     */
    private org.objectweb.fractal.api.Component addArtefact(final String name, final Factory factory,
            final Object content) throws ContainerServiceException {
        try {
            final org.objectweb.fractal.api.Component parent = getParentContainer();
            // With content, the factory wraps the given object; without it, the factory creates
            // the content itself.
            final org.objectweb.fractal.api.Component artefact = content == null ? factory.newFcInstance()
                    : factory.newFcInstance(content);
            Fractal.getNameController(artefact).setFcName(name);
            // The component joins the composite before binding, because the internal interfaces it
            // is bound to are reached through the parent's content controller.
            Fractal.getContentController(parent).addFcSubComponent(artefact);
            final BindingController bindings = Fractal.getBindingController(artefact);
            // Every client interface the binding controller lists is bound: "container" to this
            // service's own "service" interface, and any other to the composite's internal
            // interface of the same name, so the composite must offer one for each such name.
            for (final String itf : bindings.listFc()) {
                bindings.bindFc(itf, "container".equals(itf) ? this.component.getFcInterface("service")
                        : Fractal.getContentController(parent).getFcInternalInterface(itf));
            }
            // Started only once all its bindings are in place.
            Fractal.getLifeCycleController(artefact).startFc();
            // The component is recorded, under the same name it was given, only after it has
            // started.
            this.artefacts.put(name, artefact);
            return artefact;
        } catch (final Exception e) {
            throw new ContainerServiceException("Can not create the component " + name + ": " + e, e);
        }
    }

    /** Stops, unbinds and removes the component of an artefact; an unknown one is ignored. */
    private void removeArtefact(final String name) throws PetalsException {
        // The entry leaves the map before stopping, so a second call for the same name finds
        // nothing and returns.
        final org.objectweb.fractal.api.Component artefact = this.artefacts.remove(name);
        if (artefact != null) {
            try {
                // Stopped before its bindings are undone and it leaves the composite.
                Fractal.getLifeCycleController(artefact).stopFc();
                final BindingController bindings = Fractal.getBindingController(artefact);
                for (final String itf : bindings.listFc()) {
                    bindings.unbindFc(itf);
                }
                Fractal.getContentController(getParentContainer()).removeFcSubComponent(artefact);
            } catch (final Exception e) {
                throw new PetalsException("Can not remove the component " + name, e);
            }
        }
    }

    private static Object service(final org.objectweb.fractal.api.Component artefact)
            throws ContainerServiceException {
        try {
            // Each artefact's use goes through its "service" interface; its absence becomes a
            // ContainerServiceException.
            return artefact.getFcInterface("service");
        } catch (final Exception e) {
            throw new ContainerServiceException("The component has no service interface", e);
        }
    }

    private String type(final String componentName) {
        final Installer installer = this.installers.get(componentName);
        // The type comes from the installer's JBI descriptor, for example "service-engine" or
        // "binding-component".
        return installer == null ? null : installer.getJBIDescriptor().getComponent().getType();
    }

    private ObjectName lifeCycleMBeanName(final String componentName) {
        // Anything that is not a binding component, an unknown name included, gets the engine
        // MBean name.
        return isBindingComponent(componentName) ? this.mbeanNameBuilder.createBindingComponentMBeanName(componentName)
                : this.mbeanNameBuilder.createEngineComponentMBeanName(componentName);
    }

    /** Registers an object as a JBI MBean, once: its interface methods are called on the object. */
    private <T> ObjectName register(final Object target, final Class<T> type, final ObjectName name)
            throws ContainerServiceException {
        final MBeanServer server = this.jmxService.getLocalJMXServer();
        try {
            // A name already present keeps the first MBean, so a later object is not swapped in
            // and the call still returns the name.
            if (!server.isRegistered(name)) {
                server.registerMBean(mbean(target, type), name);
            }
            return name;
        } catch (final Exception e) {
            throw new ContainerServiceException("Can not register the MBean " + name, e);
        }
    }

    private void unregister(final ObjectName name) throws ContainerServiceException {
        final MBeanServer server = this.jmxService.getLocalJMXServer();
        try {
            // An absent name is a no-op, so removals of never-registered MBeans do not fail.
            if (server.isRegistered(name)) {
                server.unregisterMBean(name);
            }
        } catch (final Exception e) {
            throw new ContainerServiceException("Can not unregister the MBean " + name, e);
        }
    }

    private static <T> StandardMBean mbean(final Object target, final Class<T> type)
            throws NotCompliantMBeanException {
        // Each call on the proxy is sent, by reflection, to the public method of the target's
        // class with the same name and parameter types. The target therefore needs only matching
        // public methods, not the MBean interface itself.
        final InvocationHandler handler = (proxy, method, args) -> {
            try {
                return target.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
            } catch (final InvocationTargetException e) {
                // The target's own exception, such as a JBIException, is rethrown instead of the
                // reflection wrapper.
                throw e.getCause();
            }
        };
        // The interface is passed to StandardMBean explicitly, so the management interface is
        // exactly that type's methods.
        return new StandardMBean(type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                handler)), type);
    }

    /** Creates the assembly's lifecycle component and gives it the assembly, in the state Shutdown. */
    @Override
    public ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(final ServiceAssembly saDescriptor)
            throws ContainerServiceException {
        final String name = saDescriptor.getIdentification().getName();
        final ServiceAssemblyLifeCycle lifeCycle = (ServiceAssemblyLifeCycle) service(addArtefact(
                "ServiceAssemblyLifeCycle-" + name, new ServiceAssemblyLifeCycleImplFCprimitiveFC8f00d797(), null));
        try {
            // Init runs before the lifecycle is kept. If it fails, the component is removed again
            // and a failure of that removal is added as suppressed, so the map never holds an
            // uninitialised assembly.
            lifeCycle.init(saDescriptor);
        } catch (final JBIException e) {
            try {
                removeArtefact("ServiceAssemblyLifeCycle-" + name);
            } catch (final PetalsException removal) {
                e.addSuppressed(removal);
            }
            throw new ContainerServiceException("Can not initialise the service assembly '" + name + "'", e);
        }
        // The linked map keeps assemblies in creation order.
        this.serviceAssemblies.put(name, lifeCycle);
        return lifeCycle;
    }

    @Override
    public ServiceAssemblyLifeCycle getServiceAssemblyByName(final String serviceAssemblyName) {
        return this.serviceAssemblies.get(serviceAssemblyName);
    }

    @Override
    public void removeServiceAssemblyLifeCycle(final String serviceAssemblyName) throws PetalsException {
        // Assemblies have no MBean; an unknown name is ignored by both steps.
        this.serviceAssemblies.remove(serviceAssemblyName);
        removeArtefact("ServiceAssemblyLifeCycle-" + serviceAssemblyName);
    }

    /** The lifecycles of the service units deployed on a component, of every assembly. */
    @Override
    public Collection<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesByComponent(final String serviceEngineName) {
        final Collection<ServiceUnitLifeCycle> suLifeCycles = new ArrayList<>();
        // The values are copied first, through the synchronized view's toArray under the map's
        // lock, so the loop does not race with creations and removals.
        for (final ServiceAssemblyLifeCycle saLifeCycle : new ArrayList<>(this.serviceAssemblies.values())) {
            for (final ServiceUnitLifeCycle suLifeCycle : saLifeCycle.getServiceUnitLifeCycles()) {
                // Matches the exact target component name, whatever the component's type.
                if (suLifeCycle.getTargetComponentName().equals(serviceEngineName)) {
                    suLifeCycles.add(suLifeCycle);
                }
            }
        }
        return suLifeCycles;
    }
}
