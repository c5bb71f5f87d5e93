package org.ow2.petals.microkernel.container;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;

/**
 * The container service: it creates, keeps and removes the installers and the life cycles of the
 * components, shared libraries and service assemblies. Those come with the installation job (and
 * the assemblies with the deployment job); until then the container holds none, its listings are
 * empty and every other operation is refused.
 */
@Component(provides = @Interface(name = "service", signature = ContainerService.class))
public class ContainerServiceImpl implements ContainerService {

    private static final String J3 = "J3: install components and shared libraries";

    private static final String J4 = "J4: deploy service assemblies";

    @Override
    public Map<String, Installer> getInstallers() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, ComponentLifeCycle> getComponentLifecycles() {
        return Collections.emptyMap();
    }

    @Override
    public Map<SharedLibraryBean, SharedLibraryLifeCycle> getSharedLibraries() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, ServiceAssemblyLifeCycle> getServiceAssemblies() {
        return Collections.emptyMap();
    }

    @Override
    public Collection<String> getServiceEnginesNames() {
        return Collections.emptyList();
    }

    @Override
    public Collection<String> getBindingComponentsNames() {
        return Collections.emptyList();
    }

    @Override
    public Installer createInstaller(final org.ow2.petals.jbi.descriptor.original.generated.Component component) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public Installer getInstallerByName(final String installerName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public void removeInstaller(final String installerName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public ObjectName registerInstallerMBean(final String installerName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public void unregisterInstallerMBean(final String installerName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public ComponentLifeCycle createComponentLifeCycle(
            final org.ow2.petals.jbi.descriptor.original.generated.Component componentDescriptor) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public ComponentLifeCycle getComponentLifecycleByName(final String componentName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public void removeComponentLifeCycle(final String componentName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public ObjectName registerComponentLifeCycleMBean(final String componentName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public void unregisterComponentLifeCycleMBean(final String componentName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public boolean isServiceEngine(final String componentName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public boolean isBindingComponent(final String componentName) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public org.objectweb.fractal.api.Component getParentContainer() {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public SharedLibraryLifeCycle createSharedLibraryLifeCycle(final Jbi.SharedLibrary sharedLibraryDescriptor) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public SharedLibraryLifeCycle getSharedLibraryByName(final String sharedLibraryName,
            final String sharedLibraryVersion) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public void removeSharedLibraryLifeCycle(final String sharedLibraryName, final String sharedLibraryVersion) {
        throw new UnsupportedOperationException(J3);
    }

    @Override
    public ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(final ServiceAssembly saDescriptor) {
        throw new UnsupportedOperationException(J4);
    }

    @Override
    public ServiceAssemblyLifeCycle getServiceAssemblyByName(final String serviceAssemblyName) {
        throw new UnsupportedOperationException(J4);
    }

    @Override
    public void removeServiceAssemblyLifeCycle(final String serviceAssemblyName) {
        throw new UnsupportedOperationException(J4);
    }

    @Override
    public Collection<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesByComponent(final String serviceEngineName) {
        throw new UnsupportedOperationException(J4);
    }
}
