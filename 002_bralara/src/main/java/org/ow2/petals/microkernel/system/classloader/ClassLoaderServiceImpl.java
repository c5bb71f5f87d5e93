/*
 * Both create methods go through one private method. It refuses a name already taken, turns each
 * shared-library name into a loader already registered, then builds and registers an
 * ArtefactClassLoader whose parent is the loader of this service class. Deleting removes the entry
 * and closes the loader. When a class is asked for, the loader searches its own path either first
 * or last: first when it is self-first and the class name matches none of the parent-first
 * prefixes. In between it asks the shared-library loaders in their given order, then the
 * container's loader.
 */
package org.ow2.petals.microkernel.system.classloader;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * The class-loader service: keeps the class loaders of the installed shared libraries and
 * components by identifier. Deleting a class loader forgets and closes it.
 */
@Component(provides = @Interface(name = "service", signature = ClassLoaderService.class))
public class ClassLoaderServiceImpl implements ClassLoaderService {

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger(ClassLoaderServiceImpl.class.getName()));

    /**
     * Keyed by the name given at creation; a concurrent map, so calls from several threads can
     * read and change it.
     */
    private final Map<String, URLClassLoader> classLoaders = new ConcurrentHashMap<>();

    @Override
    public boolean containsClassLoader(final String name) {
        return this.classLoaders.containsKey(name);
    }

    @Override
    public void deleteClassLoader(final String name) {
        // The entry is removed before closing, so the name is free again even if close fails; that
        // failure is only logged. An unknown name does nothing.
        final URLClassLoader classLoader = this.classLoaders.remove(name);
        if (classLoader != null) {
            try {
                classLoader.close();
            } catch (final IOException e) {
                this.log.warning("Can not close the class loader '" + name + "'", e);
            }
        }
    }

    /**
     * @param parentFirstPrefixes
     *            the prefixes of the class names that are loaded by the parent first, even when
     *            the loader is self-first
     */
    @Override
    public URLClassLoader createSharedLibraryClassLoader(final String name, final URL[] urls,
            final List<String> parentFirstPrefixes, final boolean selfFirst) throws PetalsException {
        // A shared library gets an empty list of shared libraries, so it searches only its own
        // path and the container's loader.
        return create(name, urls, List.of(), selfFirst, parentFirstPrefixes);
    }

    /**
     * @param sharedLibraries
     *            the identifiers of the class loaders of the shared libraries that the component
     *            uses, asked in this order before the container's class loader
     */
    @Override
    public URLClassLoader createComponentClassLoader(final String name, final URL[] urls,
            final List<String> sharedLibraries, final boolean selfFirst, final List<String> parentFirstPrefixes)
            throws PetalsException {
        // Each shared-library name must already have a loader here, and the list order becomes the
        // lookup order.
        return create(name, urls, sharedLibraries, selfFirst, parentFirstPrefixes);
    }

    private URLClassLoader create(final String name, final URL[] urls, final List<String> sharedLibraries,
            final boolean selfFirst, final List<String> parentFirstPrefixes) throws PetalsException {
        // A duplicate name is rejected before anything is built.
        if (this.classLoaders.containsKey(name)) {
            throw new PetalsException("A class loader named '" + name + "' exists already");
        }
        final List<ClassLoader> parents = new ArrayList<>();
        // The first name with no loader aborts the creation. Since nothing has been put in the map
        // yet, a failed creation leaves the registry unchanged.
        for (final String sharedLibrary : sharedLibraries) {
            final ClassLoader parent = this.classLoaders.get(sharedLibrary);
            if (parent == null) {
                throw new PetalsException("No class loader for the shared library '" + sharedLibrary + "'");
            }
            parents.add(parent);
        }
        final URLClassLoader classLoader = new ArtefactClassLoader(name, urls, parents, selfFirst,
                parentFirstPrefixes);
        // Registered only once fully built, so a shared library must be created before any
        // component that names it.
        this.classLoaders.put(name, classLoader);
        this.log.debug("Class loader '" + name + "' created on " + Arrays.toString(urls));
        return classLoader;
    }

    /**
     * The class loader of an artefact: its own class path, then (or first, when it is self-first)
     * the class loaders of its shared libraries and the container's class loader.
     */
    private static final class ArtefactClassLoader extends URLClassLoader {

        private final List<ClassLoader> sharedLibraries;

        private final boolean selfFirst;

        private final List<String> parentFirstPrefixes;

        ArtefactClassLoader(final String name, final URL[] urls, final List<ClassLoader> sharedLibraries,
                final boolean selfFirst, final List<String> parentFirstPrefixes) {
            // The JVM parent is the loader of ClassLoaderServiceImpl; getParent() returns it as
            // the container's loader.
            super(name, urls, ClassLoaderServiceImpl.class.getClassLoader());
            this.sharedLibraries = sharedLibraries;
            this.selfFirst = selfFirst;
            this.parentFirstPrefixes = parentFirstPrefixes;
        }

        @Override
        protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
            // Holds the lock that ClassLoader gives for this name, so two threads cannot both
            // search for and define the same class.
            synchronized (getClassLoadingLock(name)) {
                // A class this loader already loaded skips every search below, because each step
                // runs only while c is still null.
                Class<?> c = findLoadedClass(name);
                // For example, with selfFirst true and the prefix "javax.", "javax.jbi.X" gets
                // ownFirst false and is searched in its own path last, while "com.foo.Bar" is
                // searched there first. With selfFirst false, ownFirst is always false.
                final boolean ownFirst = this.selfFirst
                        && this.parentFirstPrefixes.stream().noneMatch(name::startsWith);
                if (c == null && ownFirst) {
                    c = findOwn(name);
                }
                // Shared libraries are asked in the order given at creation; the loop stops at the
                // first that finds the class.
                for (final Iterator<ClassLoader> parents = this.sharedLibraries.iterator(); c == null
                        && parents.hasNext();) {
                    c = load(parents.next(), name);
                }
                if (c == null) {
                    c = load(getParent(), name);
                }
                // When not own-first, the loader's own path is searched last, and only if no
                // shared library and not the container found the class.
                if (c == null && !ownFirst) {
                    c = findOwn(name);
                }
                if (c == null) {
                    // Thrown only after every source has failed.
                    throw new ClassNotFoundException(name);
                }
                if (resolve) {
                    resolveClass(c);
                }
                return c;
            }
        }

        /**
         * findClass searches only this loader's own URLs and does not delegate; a miss becomes
         * null so the next source is tried.
         */
        private Class<?> findOwn(final String name) {
            try {
                return findClass(name);
            } catch (final ClassNotFoundException e) {
                return null;
            }
        }

        /**
         * Uses the other loader's full loadClass, with its own search order. Only
         * ClassNotFoundException becomes null; other errors propagate.
         */
        private static Class<?> load(final ClassLoader classLoader, final String name) {
            try {
                return classLoader.loadClass(name);
            } catch (final ClassNotFoundException e) {
                return null;
            }
        }
    }
}
