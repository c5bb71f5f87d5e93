package org.ow2.petals.microkernel.api.container;

/**
 * Service interface SharedLibraryLifeCycle of the container.
 */
public interface SharedLibraryLifeCycle {

    void unLoadSharedLibrary();

    java.util.List<java.lang.String> getRegisteredComponents();

    boolean isLoaded();

    org.ow2.petals.microkernel.api.container.SharedLibraryBean getSharedLibraryBean();

    void unregisterComponent(java.lang.String componentName);

    void loadSharedLibrary() throws org.ow2.petals.basisapi.exception.PetalsException;

    java.lang.String getState();

    void init(org.ow2.petals.jbi.descriptor.original.generated.Jbi.SharedLibrary xmlSL, java.net.URL[] classpath, boolean autoLoad);

    void registerComponent(java.lang.String componentName);
}
