/*
 * Declares the container's operations to create and remove installers and the lifecycles of
 * components, shared libraries and service assemblies, and to start or stop all JBI artefacts in
 * one call. Every operation declares ContainerCtrlException and NullPointerException.
 */
package org.ow2.petals.microkernel.container;

import org.objectweb.fractal.api.Component;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.container.exception.ContainerCtrlException;

/**
 * Service interface ContainerController of the container.
 */
public interface ContainerController {

    /**
     * Built from a component descriptor, while its removal counterpart takes only the component
     * name.
     */
    ComponentLifeCycle createComponentLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.Component component) throws ContainerCtrlException, NullPointerException;

    void removeInstaller(String componentName) throws ContainerCtrlException, NullPointerException;

    Installer createInstaller(org.ow2.petals.jbi.descriptor.original.generated.Component component) throws ContainerCtrlException, NullPointerException;

    void removeComponentLifeCycle(String componentName) throws ContainerCtrlException, NullPointerException;

    /**
     * A shared library is removed by its name and version together, unlike the other artefacts,
     * which each take one name.
     */
    void removeSharedLibraryLifeCycle(String name, String version) throws ContainerCtrlException, NullPointerException;

    void removeServiceAssemblyLifeCycle(String saName) throws ContainerCtrlException, NullPointerException;

    /**
     * Acts on all artefacts at once and takes no argument; stopAllJbiArtefacts is its counterpart.
     */
    void startAllJbiArtefacts() throws ContainerCtrlException, NullPointerException;

    ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(ServiceAssembly sa) throws ContainerCtrlException, NullPointerException;

    SharedLibraryLifeCycle createSharedLibraryLifeCycle(Jbi.SharedLibrary sl) throws ContainerCtrlException, NullPointerException;

    void stopAllJbiArtefacts() throws ContainerCtrlException, NullPointerException;
}
