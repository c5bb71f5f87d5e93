/*
 * Declares the lifecycle of one shared library, identified by a SharedLibraryBean made of its name
 * and version. It is initialised with its descriptor, classpath URLs and an autoLoad flag, then
 * loaded and unloaded. It also keeps the names of the components registered as its users.
 */
package org.ow2.petals.microkernel.api.container;

import java.net.URL;
import java.util.List;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;

/**
 * Service interface SharedLibraryLifeCycle of the container.
 */
public interface SharedLibraryLifeCycle {

    void unLoadSharedLibrary();

    List<String> getRegisteredComponents();

    boolean isLoaded();

    SharedLibraryBean getSharedLibraryBean();

    void unregisterComponent(String componentName);

    void loadSharedLibrary() throws PetalsException;

    String getState();

    void init(Jbi.SharedLibrary xmlSL, URL[] classpath, boolean autoLoad);

    void registerComponent(String componentName);
}
