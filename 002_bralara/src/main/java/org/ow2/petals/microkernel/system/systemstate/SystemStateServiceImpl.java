/*
 * Keeps the install and lifecycle states of components, shared libraries and service assemblies in
 * memory, and mirrors them to an XML file in the repository folder. start needs the repository
 * service started first, and it either loads the file or writes an empty state; before start,
 * every access fails through started. All public methods synchronize on this object, so lookups,
 * changes and the write in save never interleave. Lookups scan the lists by name, plus version for
 * libraries. Create methods refuse duplicates, delete methods return null for unknown names, and
 * update methods throw. Each change ends with save, which writes a temporary file and moves it
 * over the real one.
 */
package org.ow2.petals.microkernel.system.systemstate;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.systemstate.SystemStateBuilder;
import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.ObjectFactory;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;
import org.ow2.petals.systemstate.generated.SystemState;

/**
 * The system state: the installed components, shared libraries and service assemblies with their
 * states, kept in the file {@value #FILE_NAME} of the repository folder. The file is read at start
 * (a file that breaks its schema makes the start fail); when there is none, an empty state is
 * written. Each change is written to the file at once, through a new file that replaces it. A
 * component's state holder is created with the given lifecycle state and the installation state
 * {@value #INSTALLED}; a component is installed while its holder's installation state is
 * {@value #INSTALLED}.
 */
@Component(provides = @Interface(name = "service", signature = SystemStateService.class))
public class SystemStateServiceImpl implements SystemStateService {

    private static final String FILE_NAME = "system-state.xml";

    /**
     * Install state given to each new component holder; isComponentInstalled accepts no other
     * value.
     */
    private static final String INSTALLED = "Installed";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger(SystemStateServiceImpl.class.getName()));

    /**
     * Creates the holders, and the three empty containers of a fresh state.
     */
    private final ObjectFactory factory = new ObjectFactory();

    /**
     * Bound to "repository"; start takes the repository folder from it, so that service must have
     * started first.
     */
    @Requires(name = "repository")
    protected RepositoryService repositoryService;

    /** The system-state file, set at start. */
    private File file;

    /** The state, as last read or written; null until start. */
    private SystemState state;

    @Lifecycle(step = Step.START)
    public synchronized void start() throws SystemStateException {
        this.log.start();
        final File directory = this.repositoryService.getRepositoryDirectory();
        // A null folder means the repository service has not run its start.
        if (directory == null) {
            throw new SystemStateException("The repository folder is not known", null);
        }
        this.file = new File(directory, FILE_NAME);
        // An existing file is parsed as a whole; if the builder throws, start fails and state
        // stays null.
        if (this.file.isFile()) {
            this.state = SystemStateBuilder.createSystemState(this.file);
        } else {
            // The repository service normally made this folder already; making it here keeps the
            // first save from failing on a missing folder.
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new SystemStateException("Can not create the repository folder " + directory, null);
            }
            // All three containers are set, so components(), sharedLibraries() and
            // serviceAssemblies() never meet a null container on a fresh state.
            final SystemState empty = this.factory.createSystemState();
            empty.setComponents(this.factory.createComponents());
            empty.setSharedLibraries(this.factory.createSharedLibraries());
            empty.setServiceAssemblies(this.factory.createServiceAssemblies());
            this.state = empty;
            // Written at once, so the next start finds a file and reads it.
            save();
        }
        this.log.end("System state: " + this.file);
    }

    @Override
    public synchronized List<org.ow2.petals.systemstate.generated.Component> getComponentStateHolders() {
        // The copy keeps later adds and removes out of the caller's list, but its elements are the
        // live holders, and changes made to them directly are not saved.
        return new ArrayList<>(components());
    }

    @Override
    public synchronized org.ow2.petals.systemstate.generated.Component getComponentStateHolder(final String name) {
        // The first holder with that name wins; an unknown name gives null.
        for (final org.ow2.petals.systemstate.generated.Component component : components()) {
            if (component.getName().equals(name)) {
                return component;
            }
        }
        return null;
    }

    @Override
    public synchronized boolean isComponentInstalled(final String name) {
        final org.ow2.petals.systemstate.generated.Component component = getComponentStateHolder(name);
        // The constant comes first, so a holder with no install state counts as not installed.
        return component != null && INSTALLED.equals(component.getInstallState());
    }

    /**
     * @param state
     *            the lifecycle state of the component
     * @throws SystemStateException
     *             if the component has a state holder already, or the file can not be written
     */
    @Override
    public synchronized org.ow2.petals.systemstate.generated.Component createComponentStateHolder(final String name,
            final String state) throws SystemStateException {
        // Component holders are unique by name alone.
        if (getComponentStateHolder(name) != null) {
            throw new SystemStateException("The component '" + name + "' has a state already", null);
        }
        final org.ow2.petals.systemstate.generated.Component component = this.factory.createComponent();
        component.setName(name);
        component.setInstallState(INSTALLED);
        component.setLifecycleState(state);
        // The holder joins the list before save, so if save throws, memory holds it while the file
        // does not.
        components().add(component);
        save();
        return component;
    }

    @Override
    public synchronized org.ow2.petals.systemstate.generated.Component deleteComponentStateHolder(final String name)
            throws SystemStateException {
        final org.ow2.petals.systemstate.generated.Component component = getComponentStateHolder(name);
        // An unknown name is no error: nothing is saved and null is returned.
        if (component != null) {
            components().remove(component);
            save();
        }
        return component;
    }

    @Override
    public synchronized void updateComponentInstallationState(final String name, final String state)
            throws SystemStateException {
        // existingComponent throws for an unknown name before anything changes or is saved.
        existingComponent(name).setInstallState(state);
        save();
    }

    @Override
    public synchronized void updateComponentLifeCycleState(final String name, final String state)
            throws SystemStateException {
        existingComponent(name).setLifecycleState(state);
        save();
    }

    @Override
    public synchronized List<SharedLibrary> getSharedLibraryStateHolders() {
        return new ArrayList<>(sharedLibraries());
    }

    /**
     * @return the state holders of every version of the named shared library
     */
    @Override
    public synchronized List<SharedLibrary> getSharedLibraryStateHolders(final String name) {
        // With lib 1.0 and lib 2.0 held, "lib" gives both; an unknown name gives an empty list,
        // never null.
        final List<SharedLibrary> found = new ArrayList<>();
        for (final SharedLibrary sharedLibrary : sharedLibraries()) {
            if (sharedLibrary.getName().equals(name)) {
                found.add(sharedLibrary);
            }
        }
        return found;
    }

    @Override
    public synchronized SharedLibrary getSharedLibraryStateHolder(final String name, final String version) {
        for (final SharedLibrary sharedLibrary : sharedLibraries()) {
            // Both name and version must match, so lib 1.0 and lib 2.0 are separate holders.
            if (sharedLibrary.getName().equals(name) && sharedLibrary.getVersion().equals(version)) {
                return sharedLibrary;
            }
        }
        return null;
    }

    /**
     * @param installPath
     *            kept as the shared library's archive name
     * @throws SystemStateException
     *             if this version of the shared library has a state holder already, or the file
     *             can not be written
     */
    @Override
    public synchronized SharedLibrary createSharedLibraryStateHolder(final String name, final String version,
            final String installPath) throws SystemStateException {
        // A duplicate has the same name and the same version; a new version of a known library is
        // accepted.
        if (getSharedLibraryStateHolder(name, version) != null) {
            throw new SystemStateException("The shared library '" + name + "' version '" + version
                    + "' has a state already", null);
        }
        final SharedLibrary sharedLibrary = this.factory.createSharedLibrary();
        sharedLibrary.setName(name);
        sharedLibrary.setVersion(version);
        sharedLibrary.setArchiveName(installPath);
        sharedLibraries().add(sharedLibrary);
        save();
        return sharedLibrary;
    }

    @Override
    public synchronized SharedLibrary deleteSharedLibraryStateHolder(final String name, final String version)
            throws SystemStateException {
        final SharedLibrary sharedLibrary = getSharedLibraryStateHolder(name, version);
        if (sharedLibrary != null) {
            sharedLibraries().remove(sharedLibrary);
            save();
        }
        return sharedLibrary;
    }

    @Override
    public synchronized List<ServiceAssembly> getServiceAssemblyStateHolders() {
        return new ArrayList<>(serviceAssemblies());
    }

    @Override
    public synchronized ServiceAssembly getServiceAssemblyStateHolder(final String name) {
        for (final ServiceAssembly serviceAssembly : serviceAssemblies()) {
            if (serviceAssembly.getName().equals(name)) {
                return serviceAssembly;
            }
        }
        return null;
    }

    /**
     * @param state
     *            the lifecycle state of the service assembly
     * @throws SystemStateException
     *             if the service assembly has a state holder already, or the file can not be
     *             written
     */
    @Override
    public synchronized ServiceAssembly createServiceAssemblyStateHolder(final String name, final String state)
            throws SystemStateException {
        if (getServiceAssemblyStateHolder(name) != null) {
            throw new SystemStateException("The service assembly '" + name + "' has a state already", null);
        }
        final ServiceAssembly serviceAssembly = this.factory.createServiceAssembly();
        serviceAssembly.setName(name);
        // A service assembly holder gets only a name and a lifecycle state, no install state.
        serviceAssembly.setLifecycleState(state);
        serviceAssemblies().add(serviceAssembly);
        save();
        return serviceAssembly;
    }

    @Override
    public synchronized ServiceAssembly deleteServiceAssemblyStateHolder(final String name)
            throws SystemStateException {
        final ServiceAssembly serviceAssembly = getServiceAssemblyStateHolder(name);
        if (serviceAssembly != null) {
            serviceAssemblies().remove(serviceAssembly);
            save();
        }
        return serviceAssembly;
    }

    @Override
    public synchronized void updateServiceAssemblyState(final String name, final String state)
            throws SystemStateException {
        final ServiceAssembly serviceAssembly = getServiceAssemblyStateHolder(name);
        // Unlike the delete methods, this method treats an unknown name as an error.
        if (serviceAssembly == null) {
            throw new SystemStateException("The service assembly '" + name + "' has no state", null);
        }
        serviceAssembly.setLifecycleState(state);
        save();
    }

    private org.ow2.petals.systemstate.generated.Component existingComponent(final String name)
            throws SystemStateException {
        final org.ow2.petals.systemstate.generated.Component component = getComponentStateHolder(name);
        if (component == null) {
            throw new SystemStateException("The component '" + name + "' has no state", null);
        }
        return component;
    }

    private List<org.ow2.petals.systemstate.generated.Component> components() {
        // Goes through started, so any list access before start throws IllegalStateException. The
        // list returned is the state's own list, which the callers change in place.
        return started().getComponents().getComponent();
    }

    private List<SharedLibrary> sharedLibraries() {
        return started().getSharedLibraries().getSharedLibrary();
    }

    private List<ServiceAssembly> serviceAssemblies() {
        return started().getServiceAssemblies().getServiceAssembly();
    }

    /**
     * Single guard against use before start, shared by the three list accessors.
     */
    private SystemState started() {
        if (this.state == null) {
            throw new IllegalStateException("The system state service is not started");
        }
        return this.state;
    }

    /** Writes the state to a new file that then replaces the system-state file. */
    private void save() throws SystemStateException {
        // The temporary file sits next to the real one, for example system-state.xml.new beside
        // system-state.xml, so the move stays on one file store.
        final File written = new File(this.file.getParentFile(), this.file.getName() + ".new");
        SystemStateBuilder.buildXmlFileSystemState(this.state, written);
        try {
            // ATOMIC_MOVE lets a reader see either the old file or the new one, never a
            // half-written file. A file system that cannot move atomically makes the move throw,
            // and that failure is reported as a SystemStateException.
            Files.move(written.toPath(), this.file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (final IOException e) {
            throw new SystemStateException("Can not write the system-state file " + this.file, e);
        }
    }
}
