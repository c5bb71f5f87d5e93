package org.ow2.petals.microkernel.system.classloader;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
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

    private final Map<String, URLClassLoader> classLoaders = new ConcurrentHashMap<>();

    @Override
    public boolean containsClassLoader(final String name) {
        return this.classLoaders.containsKey(name);
    }

    @Override
    public void deleteClassLoader(final String name) {
        final URLClassLoader classLoader = this.classLoaders.remove(name);
        if (classLoader != null) {
            try {
                classLoader.close();
            } catch (final IOException e) {
                this.log.warning("Can not close the class loader '" + name + "'", e);
            }
        }
    }

    @Override
    public URLClassLoader createSharedLibraryClassLoader(final String name, final URL[] urls, final List<String> arg2,
            final boolean arg3) throws PetalsException {
        throw new UnsupportedOperationException("J3: shared library class loader");
    }

    @Override
    public URLClassLoader createComponentClassLoader(final String name, final URL[] urls, final List<String> arg2,
            final boolean arg3, final List<String> arg4) throws PetalsException {
        throw new UnsupportedOperationException("J3: component class loader");
    }
}
