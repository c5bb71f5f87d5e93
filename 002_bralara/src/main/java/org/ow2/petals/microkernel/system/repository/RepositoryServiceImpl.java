package org.ow2.petals.microkernel.system.repository;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * The repository: the folder {@code <home>/repository} ({@code <home>} is the server property
 * {@value #HOME}) and, in it, the folders {@code components}, {@code shared-libraries},
 * {@code service-assemblies} and {@code lost+found}, created at start. Each component, shared
 * library and service assembly has a folder of its own in the folder of its kind
 * ({@code components/<name>}, {@code shared-libraries/<name>/<version>},
 * {@code service-assemblies/<name>}), holding its exploded archive in {@code install} and its
 * working files in {@code work}. The getters of these folders only compute their paths; the
 * folders themselves are made when the archive is added.
 */
@Component(provides = @Interface(name = "service", signature = RepositoryService.class))
public class RepositoryServiceImpl implements RepositoryService {

    /** The server property that gives the container's home folder. */
    private static final String HOME = "petals.home";

    private static final String INSTALL = "install";

    private static final String WORK = "work";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger(RepositoryServiceImpl.class.getName()));

    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    private File repositoryDirectory;

    private File componentsDirectory;

    private File sharedLibrariesDirectory;

    private File serviceAssembliesDirectory;

    private File lostPlusFoundDirectory;

    @Lifecycle(step = Step.START)
    public void start() throws IOException {
        this.log.start();
        final String home = this.configurationService.getServerProperties() == null ? null
                : this.configurationService.getServerProperties().getProperty(HOME);
        if (home == null) {
            throw new IOException("The server properties lack '" + HOME + "'");
        }
        this.repositoryDirectory = new File(home, "repository").getAbsoluteFile();
        this.componentsDirectory = new File(this.repositoryDirectory, "components");
        this.sharedLibrariesDirectory = new File(this.repositoryDirectory, "shared-libraries");
        this.serviceAssembliesDirectory = new File(this.repositoryDirectory, "service-assemblies");
        this.lostPlusFoundDirectory = new File(this.repositoryDirectory, "lost+found");
        for (final File directory : new File[] { this.componentsDirectory, this.sharedLibrariesDirectory,
                this.serviceAssembliesDirectory, this.lostPlusFoundDirectory }) {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Can not create the repository folder " + directory);
            }
        }
        this.log.end("Repository: " + this.repositoryDirectory);
    }

    @Override
    public File getRepositoryDirectory() {
        return this.repositoryDirectory;
    }

    @Override
    public File getComponentsDirectory() {
        return this.componentsDirectory;
    }

    @Override
    public File getSharedLibrariesDirectory() {
        return this.sharedLibrariesDirectory;
    }

    @Override
    public File getServiceAssembliesDirectory() {
        return this.serviceAssembliesDirectory;
    }

    @Override
    public File getLostPlusFoundDirectory() {
        return this.lostPlusFoundDirectory;
    }

    @Override
    public File getComponentDirectory(final String name) throws IOException {
        return child(this.componentsDirectory, name);
    }

    @Override
    public File getComponentInstallDirectory(final String target) throws IOException {
        return new File(getComponentDirectory(target), INSTALL);
    }

    @Override
    public File getComponentWorkDirectory(final String target) throws IOException {
        return new File(getComponentDirectory(target), WORK);
    }

    @Override
    public File getSharedLibraryDirectory(final String name, final String version) throws IOException {
        return child(child(this.sharedLibrariesDirectory, name), version);
    }

    @Override
    public File getSharedLibraryInstallDirectory(final String name, final String version) throws IOException {
        return new File(getSharedLibraryDirectory(name, version), INSTALL);
    }

    @Override
    public File getSharedLibraryWorkDirectory(final String name, final String version) throws IOException {
        return new File(getSharedLibraryDirectory(name, version), WORK);
    }

    @Override
    public File getServiceAssemblyDirectory(final String name) throws IOException {
        return child(this.serviceAssembliesDirectory, name);
    }

    @Override
    public File getServiceAssemblyInstallDirectory(final String target) throws IOException {
        return new File(getServiceAssemblyDirectory(target), INSTALL);
    }

    @Override
    public File getServiceAssemblyWorkDirectory(final String target) throws IOException {
        return new File(getServiceAssemblyDirectory(target), WORK);
    }

    @Override
    public File addComponent(final String target, final File source)
            throws IOException, ComponentAlreadyExistsException {
        throw new UnsupportedOperationException("J3: install a component");
    }

    @Override
    public void removeComponent(final String name) throws IOException {
        throw new UnsupportedOperationException("J3: uninstall a component");
    }

    @Override
    public File addSharedLibrary(final String name, final String version, final File source)
            throws IOException, SharedLibraryAlreadyExistsException {
        throw new UnsupportedOperationException("J3: install a shared library");
    }

    @Override
    public void removeSharedLibrary(final String name, final String version) throws IOException {
        throw new UnsupportedOperationException("J3: uninstall a shared library");
    }

    @Override
    public File addServiceAssembly(final String target, final File source)
            throws IOException, ServiceAssemblyAlreadyExistsException {
        final File directory = getServiceAssemblyDirectory(target);
        if (directory.exists()) {
            throw new ServiceAssemblyAlreadyExistsException();
        }
        final File install = getServiceAssemblyInstallDirectory(target);
        try {
            unzip(source, install);
            if (!getServiceAssemblyWorkDirectory(target).mkdirs()) {
                throw new IOException("Can not create the work folder of the service assembly " + target);
            }
        } catch (final IOException e) {
            delete(directory);
            throw e;
        }
        return install;
    }

    /**
     * Unpacks the archive of a service unit of the service assembly {@code name} into the folder
     * {@code targetName} of the assembly's install folder, and returns that folder.
     */
    @Override
    public File explodeSUIntoSAInstallDirectory(final String name, final File archive, final String targetName)
            throws IOException {
        final File root = child(getServiceAssemblyInstallDirectory(name), targetName);
        if (root.exists()) {
            throw new IOException("The service unit folder " + root + " exists already");
        }
        unzip(archive, root);
        return root;
    }

    @Override
    public void removeServiceAssembly(final String name) throws IOException {
        final File directory = getServiceAssemblyDirectory(name);
        if (!directory.exists()) {
            throw new FileNotFoundException("No service assembly folder " + directory);
        }
        delete(directory);
    }

    /** Unpacks a zip archive into a new folder; an entry that would lead out of it is refused. */
    private static void unzip(final File archive, final File into) throws IOException {
        if (!into.mkdirs()) {
            throw new IOException("Can not create the folder " + into);
        }
        final Path root = into.toPath().toAbsolutePath().normalize();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                final Path target = root.resolve(entry.getName()).normalize();
                if (!target.startsWith(root)) {
                    throw new IOException("The archive " + archive + " holds an entry out of its folder: "
                            + entry.getName());
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zip, target);
                }
            }
        }
    }

    /** Deletes a file or a folder with all it holds. */
    private static void delete(final File file) throws IOException {
        final File[] children = file.listFiles();
        if (children != null) {
            for (final File child : children) {
                delete(child);
            }
        }
        Files.deleteIfExists(file.toPath());
    }

    /**
     * The folder {@code name} in {@code parent}; a name that is empty, or that would lead out of
     * the parent, is refused.
     */
    private static File child(final File parent, final String name) throws IOException {
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..") || name.contains("/")
                || name.contains(File.separator)) {
            throw new IOException("Invalid repository folder name '" + name + "' in " + parent);
        }
        return new File(parent, name);
    }
}
