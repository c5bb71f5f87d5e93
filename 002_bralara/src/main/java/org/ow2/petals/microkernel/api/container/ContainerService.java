/*
 * Declares the container's registry of JBI entities: installers, component lifecycles, shared
 * library lifecycles and service assembly lifecycles. Each kind is created from its JBI
 * descriptor, read back by name, listed as a map and removed by name. Installers and component
 * lifecycles can also be registered and unregistered as MBeans by name. Components are further
 * sorted into service engines and binding components.
 */
package org.ow2.petals.microkernel.api.container;

import java.util.Collection;
import java.util.Map;
import javax.management.ObjectName;
import org.objectweb.fractal.api.Component;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;
import org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException;

/**
 * Service interface ContainerService of the container.
 */
public interface ContainerService {

    /**
     * Groups service unit lifecycles by the component they target, named here as a service engine.
     */
    Collection<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesByComponent(String serviceEngineName);

    ComponentLifeCycle getComponentLifecycleByName(String componentName);

    ObjectName registerInstallerMBean(String installerName) throws InstallerNotFoundException, ContainerServiceException;

    boolean isServiceEngine(String componentName);

    Component getParentContainer();

    Collection<String> getServiceEnginesNames();

    /**
     * Throws ComponentLifecycleNotFoundException when no lifecycle has this name, and
     * ContainerServiceException when the MBean cannot be unregistered.
     */
    void unregisterComponentLifeCycleMBean(String componentName) throws ComponentLifecycleNotFoundException, ContainerServiceException;

    SharedLibraryLifeCycle createSharedLibraryLifeCycle(Jbi.SharedLibrary sharedLibraryDescriptor) throws ContainerServiceException;

    Map<String,ServiceAssemblyLifeCycle> getServiceAssemblies();

    ComponentLifeCycle createComponentLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.Component componentDescriptor) throws ContainerServiceException;

    Installer createInstaller(org.ow2.petals.jbi.descriptor.original.generated.Component component) throws ContainerServiceException;

    Map<String,Installer> getInstallers();

    ServiceAssemblyLifeCycle getServiceAssemblyByName(String serviceAssemblyName);

    ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(ServiceAssembly saDescriptor) throws ContainerServiceException;

    Collection<String> getBindingComponentsNames();

    void removeInstaller(String installerName) throws PetalsException;

    Map<String,ComponentLifeCycle> getComponentLifecycles();

    /**
     * A library is found only when both name and version match, because SharedLibraryBean equality
     * compares both fields.
     */
    SharedLibraryLifeCycle getSharedLibraryByName(String sharedLibraryName, String sharedLibraryVersion);

    /**
     * Throws ComponentLifecycleNotFoundException for an unknown name, and
     * ContainerServiceException when the MBean cannot be registered.
     */
    ObjectName registerComponentLifeCycleMBean(String componentName) throws ComponentLifecycleNotFoundException, ContainerServiceException;

    void removeSharedLibraryLifeCycle(String sharedLibraryName, String sharedLibraryVersion) throws PetalsException;

    void removeComponentLifeCycle(String componentName) throws PetalsException;

    Installer getInstallerByName(String installerName);

    /**
     * Keys compare by name and version together, so two versions of one library are two separate
     * entries.
     */
    Map<SharedLibraryBean,SharedLibraryLifeCycle> getSharedLibraries();

    void unregisterInstallerMBean(String installerName) throws InstallerNotFoundException, ContainerServiceException;

    boolean isBindingComponent(String componentName);

    void removeServiceAssemblyLifeCycle(String serviceAssemblyName) throws PetalsException;
}
