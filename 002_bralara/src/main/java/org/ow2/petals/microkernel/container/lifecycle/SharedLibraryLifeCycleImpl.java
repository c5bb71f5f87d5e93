/*
 * Tracks one shared library: its descriptor, its class path as URLs, its name and version, whether
 * its class loader exists, and which components have registered as users. init must run first,
 * since it builds the bean from which the loader id is derived. loadSharedLibrary creates the
 * loader once and unLoadSharedLibrary deletes it. The static helpers give the loader id and the
 * class path in the same form that InstallerImpl relies on when it builds component loaders with
 * these libraries as parents.
 */
package org.ow2.petals.microkernel.container.lifecycle;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderService;

/**
 * The lifecycle of one installed shared library: its class loader ("Loaded" while it has one,
 * else "Unloaded"), which the class loaders of the components that use it have as a parent, and
 * the names of those components.
 */
@Component(provides = @Interface(name = "service", signature = SharedLibraryLifeCycle.class))
public class SharedLibraryLifeCycleImpl implements SharedLibraryLifeCycle {

    /**
     * Name prefixes passed to the class-loader service as the parent-first classes of the
     * library's loader.
     */
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.");

    @Requires(name = "classloader")
    protected ClassLoaderService classLoaderService;

    private Jbi.SharedLibrary descriptor;

    private URL[] classPath;

    private SharedLibraryBean bean;

    /**
     * Changed only under the object's lock in the load and unload methods; isLoaded and getState
     * read it without the lock.
     */
    private boolean loaded;

    /**
     * A copy-on-write list lets installers register and unregister components while others read
     * the list; a name registered twice appears twice.
     */
    private final List<String> components = new CopyOnWriteArrayList<>();

    /** The identifier of the class loader of a shared library in the class-loader service. */
    public static String classLoaderId(final SharedLibraryBean bean) {
        // A library named "sl" with version "1.0" gives "shared-library:sl/1.0"; component loaders
        // find their parents by this id.
        return "shared-library:" + bean.getName() + "/" + bean.getVersion();
    }

    /** The class path of a shared library: the paths of its {@code jbi.xml} under its install root. */
    public static URL[] classPath(final Jbi.SharedLibrary descriptor, final File installRoot)
            throws MalformedURLException {
        final List<URL> classPath = new ArrayList<>();
        // Paths are resolved against the install root, so "lib/x.jar" under /sl becomes a file URL
        // for /sl/lib/x.jar, in descriptor order.
        for (final String path : descriptor.getSharedLibraryClassPath().getPathElement()) {
            classPath.add(new File(installRoot, path).toURI().toURL());
        }
        return classPath.toArray(new URL[0]);
    }

    @Override
    public void init(final Jbi.SharedLibrary xmlSL, final URL[] classpath, final boolean autoLoad) {
        this.descriptor = xmlSL;
        this.classPath = classpath;
        this.bean = new SharedLibraryBean(xmlSL.getIdentification().getName(), xmlSL.getVersion());
        // With autoLoad false, the loader is created only on a later loadSharedLibrary call.
        if (autoLoad) {
            try {
                loadSharedLibrary();
            } catch (final PetalsException e) {
                // init declares no checked exception, so a failure to create the loader surfaces
                // as an IllegalStateException with the same message.
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    @Override
    public synchronized void loadSharedLibrary() throws PetalsException {
        // Calling this again while loaded does nothing, so no second loader is created under the
        // same id.
        if (!this.loaded) {
            this.classLoaderService.createSharedLibraryClassLoader(classLoaderId(this.bean), this.classPath,
                    PARENT_FIRST, "self-first".equals(this.descriptor.getClassLoaderDelegation()));
            this.loaded = true;
        }
    }

    @Override
    public synchronized void unLoadSharedLibrary() {
        // Deletes the loader and clears the flag even when nothing was loaded.
        this.classLoaderService.deleteClassLoader(classLoaderId(this.bean));
        this.loaded = false;
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public String getState() {
        return this.loaded ? "Loaded" : "Unloaded";
    }

    @Override
    public SharedLibraryBean getSharedLibraryBean() {
        return this.bean;
    }

    @Override
    public List<String> getRegisteredComponents() {
        // Returns a copy, so callers cannot change the registered names through it.
        return new ArrayList<>(this.components);
    }

    @Override
    public void registerComponent(final String componentName) {
        this.components.add(componentName);
    }

    @Override
    public void unregisterComponent(final String componentName) {
        // Removes only the first occurrence of the name; a name that is absent is ignored.
        this.components.remove(componentName);
    }
}
