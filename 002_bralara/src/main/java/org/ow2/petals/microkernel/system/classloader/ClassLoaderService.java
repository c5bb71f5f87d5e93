package org.ow2.petals.microkernel.system.classloader;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * Service interface ClassLoaderService of the container.
 */
public interface ClassLoaderService {

    void deleteClassLoader(java.lang.String arg0);

    boolean containsClassLoader(java.lang.String arg0);

    java.net.URLClassLoader createSharedLibraryClassLoader(java.lang.String arg0, java.net.URL[] arg1, java.util.List<java.lang.String> arg2, boolean arg3) throws org.ow2.petals.basisapi.exception.PetalsException;

    java.net.URLClassLoader createComponentClassLoader(java.lang.String arg0, java.net.URL[] arg1, java.util.List<java.lang.String> arg2, boolean arg3, java.util.List<java.lang.String> arg4) throws org.ow2.petals.basisapi.exception.PetalsException;
}
