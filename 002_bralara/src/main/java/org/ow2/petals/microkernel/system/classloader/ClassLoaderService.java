/*
 * Declares a registry of URL class loaders kept by name. It creates one for a shared library or
 * for a component, tells whether a name is taken and deletes by name; only creation may throw
 * PetalsException.
 */
package org.ow2.petals.microkernel.system.classloader;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * Service interface ClassLoaderService of the container.
 */
public interface ClassLoaderService {

    void deleteClassLoader(String name);

    boolean containsClassLoader(String name);

    URLClassLoader createSharedLibraryClassLoader(String name, URL[] urls, List<String> parentFirstPrefixes, boolean selfFirst) throws PetalsException;

    URLClassLoader createComponentClassLoader(String name, URL[] urls, List<String> sharedLibraries, boolean selfFirst, List<String> parentFirstPrefixes) throws PetalsException;
}
