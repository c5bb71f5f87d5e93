/*
 * Lays out and manages the container's on-disk repository. start reads the home folder from the
 * configuration service's server properties, fixes the five root folders and creates the four kind
 * folders; the per-artefact getters build on those fields, so every other method needs start to
 * have run. Each artefact name goes through child, which refuses names that could leave the parent
 * folder. add and explodeSUIntoSAInstallDirectory unpack archives with unzip, and the remove
 * methods clear folders with delete. An add refuses an artefact whose folder exists already, and a
 * remove fails when the folder is absent, so a folder's existence marks an artefact as present.
 */
package org.ow2.petals.microkernel.system.repository;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.io.IOException;
import java.util.logging.Logger;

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

    /**
     * Name of the subfolder of an artefact's folder that holds its unpacked archive.
     */
    private static final String INSTALL = "install";

    /**
     * Name of the subfolder that holds an artefact's working files; add creates it empty.
     */
    private static final String WORK = "work";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger(RepositoryServiceImpl.class.getName()));

    /**
     * Bound to the required interface "configuration"; it must be usable before start, which reads
     * the server properties through it.
     */
    @Requires(name = "configuration")
    protected ConfigurationService configurationService;

    /**
     * Absolute repository folder; this field and the four below stay null until start has run, and
     * the getters return them as they are.
     */
    private File repositoryDirectory;

    private File componentsDirectory;

    private File sharedLibrariesDirectory;

    private File serviceAssembliesDirectory;

    private File lostPlusFoundDirectory;

    @Lifecycle(step = Step.START)
    public void start() throws IOException {
        this.log.start();
        // A missing properties object is treated like a missing property, so both cases end in the
        // IOException below rather than a NullPointerException.
        final String home = this.configurationService.getServerProperties() == null ? null
                : this.configurationService.getServerProperties().getProperty(HOME);
        if (home == null) {
            throw new IOException("The server properties lack '" + HOME + "'");
        }
        // Resolved against the current working directory, so a relative home such as "." still
        // gives absolute paths to every caller.
        this.repositoryDirectory = new File(home, "repository").getAbsoluteFile();
        this.componentsDirectory = new File(this.repositoryDirectory, "components");
        this.sharedLibrariesDirectory = new File(this.repositoryDirectory, "shared-libraries");
        this.serviceAssembliesDirectory = new File(this.repositoryDirectory, "service-assemblies");
        this.lostPlusFoundDirectory = new File(this.repositoryDirectory, "lost+found");
        // lost+found is created with the others, although no method here writes into it.
        for (final File directory : new File[] { this.componentsDirectory, this.sharedLibrariesDirectory,
                this.serviceAssembliesDirectory, this.lostPlusFoundDirectory }) {
            // An existing folder passes the isDirectory test, so a restart on a filled repository
            // succeeds; mkdirs also creates repository and home when they are missing. A plain
            // file in a folder's place makes mkdirs fail and start throw.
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
        // The name goes through child, so "../x" or "a/b" throws IOException instead of giving a
        // path outside components.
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
        // Both parts are checked on their own: name "lib" and version "1.0" give
        // shared-libraries/lib/1.0, while a version of ".." is refused.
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
        // The folder is only computed here, so exists() is the duplicate check; a folder left
        // behind by an earlier install blocks the add just as a real duplicate does.
        final File directory = getComponentDirectory(target);
        if (directory.exists()) {
            throw new ComponentAlreadyExistsException("The component '" + target + "' is in the repository already");
        }
        return add(directory, source);
    }

    @Override
    public void removeComponent(final String name) throws IOException {
        // delete throws FileNotFoundException when the component has no folder.
        delete(getComponentDirectory(name));
    }

    @Override
    public File addSharedLibrary(final String name, final String version, final File source)
            throws IOException, SharedLibraryAlreadyExistsException {
        final File directory = getSharedLibraryDirectory(name, version);
        if (directory.exists()) {
            throw new SharedLibraryAlreadyExistsException("The shared library '" + name + "' version '" + version
                    + "' is in the repository already");
        }
        return add(directory, source);
    }

    @Override
    public void removeSharedLibrary(final String name, final String version) throws IOException {
        // All versions of one library share the folder shared-libraries/<name>. Once this
        // version's folder is gone, that parent is removed if it is empty; removing 1.0 while 2.0
        // remains keeps it.
        final File directory = getSharedLibraryDirectory(name, version);
        delete(directory);
        // list() returns null on an I/O error, and then the parent is left in place.
        final String[] otherVersions = directory.getParentFile().list();
        if (otherVersions != null && otherVersions.length == 0) {
            Files.delete(directory.getParentFile().toPath());
        }
    }

    /**
     * Unpacks an archive into the folder {@code install} of an artefact's folder, and makes its
     * folder {@code work}.
     *
     * @return the folder {@code install}
     */
    private static File add(final File directory, final File archive) throws IOException {
        final File install = new File(directory, INSTALL);
        // createDirectories also makes the artefact folder itself, so unzip writes under a folder
        // that exists.
        Files.createDirectories(new File(directory, WORK).toPath());
        try {
            unzip(archive, install);
        } catch (final IOException e) {
            delete(directory);
            throw e;
        }
        return install;
    }

    /** Unpacks an archive into a folder. */
    private static void unzip(final File archive, final File folder) throws IOException {
        // try-with-resources closes the archive even when an entry fails part way.
        try (ZipFile zip = new ZipFile(archive)) {
            for (final ZipEntry entry : Collections.list(zip.entries())) {
                // Each entry name is resolved against the target folder; the entry
                // "META-INF/jbi.xml" unpacked into install lands at install/META-INF/jbi.xml.
                final Path path = folder.toPath().resolve(entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(path);
                } else {
                    // Parents are made for every file, because an archive need not list a
                    // directory entry before the files inside it.
                    Files.createDirectories(path.getParent());
                    try (InputStream in = zip.getInputStream(entry)) {
                        // No replace option is given, so a file already at the path, such as a
                        // second entry with the same name, makes copy throw
                        // FileAlreadyExistsException.
                        Files.copy(in, path);
                    }
                }
            }
        }
    }

    /** Deletes a folder and all it holds; a folder that does not exist is refused. */
    private static void delete(final File directory) throws IOException {
        // Refusing a missing folder makes the remove methods report an unknown artefact instead of
        // doing nothing.
        if (!directory.exists()) {
            throw new FileNotFoundException("No repository folder " + directory);
        }
        try (Stream<Path> paths = Files.walk(directory.toPath())) {
            // Reverse path order puts every child before its parent: for a, a/b and a/b/c it gives
            // a/b/c, a/b, a, so each folder is already empty when Files.delete reaches it. The
            // paths are collected into a list first, and the try closes the walk stream.
            for (final Path path : paths.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(path);
            }
        }
    }

    @Override
    public File addServiceAssembly(final String target, final File source)
            throws IOException, ServiceAssemblyAlreadyExistsException {
        final File directory = getServiceAssemblyDirectory(target);
        // The duplicate rule is the same as in addComponent: an existing
        // service-assemblies/<target> folder refuses the add.
        if (directory.exists()) {
            throw new ServiceAssemblyAlreadyExistsException("The service assembly '" + target
                    + "' is in the repository already");
        }
        return add(directory, source);
    }

    /**
     * Unpacks the archive of a service unit of the service assembly {@code name} into the folder
     * {@code targetName} of the assembly's install folder, and returns that folder.
     */
    @Override
    public File explodeSUIntoSAInstallDirectory(final String name, final File archive, final String targetName)
            throws IOException {
        // The service unit lands in service-assemblies/<name>/install/<targetName>. child checks
        // targetName, and getServiceAssemblyDirectory checks name. The folder need not exist
        // beforehand, since unzip creates it along with each entry's parent.
        final File root = child(getServiceAssemblyInstallDirectory(name), targetName);
        unzip(archive, root);
        return root;
    }

    @Override
    public void removeServiceAssembly(final String name) throws IOException {
        // Removes install, work and every unpacked service unit of the assembly in one walk.
        delete(getServiceAssemblyDirectory(name));
    }

    /**
     * The folder {@code name} in {@code parent}; a name that is empty, or that would lead out of
     * the parent, is refused.
     */
    private static File child(final File parent, final String name) throws IOException {
        // Both "/" and the platform separator are tested, so on Windows "a\b" and "a/b" are both
        // refused. "." and ".." would name the parent or its parent. A name such as "a..b" passes,
        // as it holds no separator.
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..") || name.contains("/")
                || name.contains(File.separator)) {
            throw new IOException("Invalid repository folder name '" + name + "' in " + parent);
        }
        return new File(parent, name);
    }
}
