/*
 * Declares the operations on the recorded state of installed components, service assemblies and
 * shared libraries. Each kind can be listed, looked up, created and deleted, and component and
 * service assembly states can also be updated. Components and service assemblies are addressed by
 * name alone, shared libraries by name and version. Every operation that changes the record
 * declares SystemStateException, while the lookups and lists declare no checked exception.
 */
package org.ow2.petals.microkernel.api.system;

import java.util.List;
import org.objectweb.fractal.api.Component;
import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * Service interface SystemStateService of the container.
 */
public interface SystemStateService {

    /**
     * The generated Component type is written with its full name because the simple name Component
     * is imported from the Fractal API.
     */
    List<org.ow2.petals.systemstate.generated.Component> getComponentStateHolders();

    org.ow2.petals.systemstate.generated.Component getComponentStateHolder(String name);

    ServiceAssembly getServiceAssemblyStateHolder(String name);

    SharedLibrary deleteSharedLibraryStateHolder(String name, String version) throws SystemStateException;

    org.ow2.petals.systemstate.generated.Component createComponentStateHolder(String name, String state) throws SystemStateException;

    org.ow2.petals.systemstate.generated.Component deleteComponentStateHolder(String name) throws SystemStateException;

    void updateComponentLifeCycleState(String name, String state) throws SystemStateException;

    ServiceAssembly createServiceAssemblyStateHolder(String name, String state) throws SystemStateException;

    SharedLibrary createSharedLibraryStateHolder(String name, String version, String installPath) throws SystemStateException;

    List<ServiceAssembly> getServiceAssemblyStateHolders();

    void updateServiceAssemblyState(String name, String state) throws SystemStateException;

    ServiceAssembly deleteServiceAssemblyStateHolder(String name) throws SystemStateException;

    /**
     * Takes a name only, so it returns a list, since shared libraries are told apart by name and
     * version.
     */
    List<SharedLibrary> getSharedLibraryStateHolders(String name);

    List<SharedLibrary> getSharedLibraryStateHolders();

    boolean isComponentInstalled(String name);

    SharedLibrary getSharedLibraryStateHolder(String name, String version);

    void updateComponentInstallationState(String name, String state) throws SystemStateException;
}
