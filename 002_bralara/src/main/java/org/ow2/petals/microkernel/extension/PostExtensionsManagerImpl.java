package org.ow2.petals.microkernel.extension;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.logging.Logger;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.extensions.Controller;
import org.objectweb.fractal.fraclet.types.Step;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;
import org.ow2.petals.microkernel.api.extension.PetalsExtensionController;

/**
 * The manager of the extensions loaded after the container's services (such as the autoloader).
 * At its first start it finds the extensions, each listed as an
 * {@link org.objectweb.fractal.api.factory.Factory} in {@code META-INF/services} on the class
 * path, creates each one, adds it to its own composite and binds each of its client interfaces to
 * the composite's internal interface of the same name. Each start starts them and registers their
 * {@value #INSTALLATION_EXTENSION} interface with the installation extensions manager; each stop
 * deregisters it and stops them. They are loaded once, also across a restart.
 */
@org.objectweb.fractal.fraclet.annotations.Component(provides = @Interface(name = "service", signature = PostExtensionsManager.class))
public class PostExtensionsManagerImpl implements PostExtensionsManager {

    /** The server interface of an extension that is registered as an installation extension. */
    private static final String INSTALLATION_EXTENSION = "installationExtension";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.PostExtensionsManager"));

    @Requires(name = "installationExtensionsManager")
    protected InstallationExtensionsManager installationExtensionsManager;

    /** This component, whose composite holds the extensions. */
    @Controller(name = "component")
    private Component component;

    /** The loaded extensions, in the order they were found; null until the first start. */
    private Map<PetalsExtensionController, Component> extensions;

    /** The controller of a loaded extension: the name of the factory that created it. */
    private record Extension(String factory) implements PetalsExtensionController {
    }

    @Lifecycle(step = Step.START)
    public synchronized void start() throws Exception {
        this.log.start();
        if (this.extensions == null) {
            this.extensions = load();
        }
        for (final Component extension : this.extensions.values()) {
            Fractal.getLifeCycleController(extension).startFc();
            final InstallationExtension installationExtension = installationExtension(extension);
            if (installationExtension != null) {
                this.installationExtensionsManager.register(installationExtension);
            }
        }
        this.log.end();
    }

    @Lifecycle(step = Step.STOP)
    public synchronized void stop() throws Exception {
        this.log.start();
        for (final Component extension : this.extensions.values()) {
            final InstallationExtension installationExtension = installationExtension(extension);
            if (installationExtension != null) {
                this.installationExtensionsManager.deregister(installationExtension);
            }
            Fractal.getLifeCycleController(extension).stopFc();
        }
        this.log.end();
    }

    @Override
    public synchronized Map<PetalsExtensionController, Component> getExtensionControllers() {
        return this.extensions == null ? Collections.emptyMap() : Collections.unmodifiableMap(this.extensions);
    }

    /** Creates, adds and binds the extensions found on the class path. */
    private Map<PetalsExtensionController, Component> load() throws Exception {
        final Component composite = Fractal.getSuperController(this.component).getFcSuperComponents()[0];
        final ContentController content = Fractal.getContentController(composite);
        final Map<PetalsExtensionController, Component> loaded = new LinkedHashMap<>();
        for (final Factory factory : ServiceLoader.load(Factory.class)) {
            final Component extension = factory.newFcInstance();
            content.addFcSubComponent(extension);
            for (final InterfaceType type : ((ComponentType) extension.getFcType()).getFcInterfaceTypes()) {
                if (type.isFcClientItf()) {
                    Fractal.getBindingController(extension).bindFc(type.getFcItfName(),
                            content.getFcInternalInterface(type.getFcItfName()));
                }
            }
            loaded.put(new Extension(factory.getClass().getName()), extension);
            this.log.info("Extension loaded: " + factory.getClass().getName());
        }
        return loaded;
    }

    /** The installation extension interface of an extension, or null if it has none. */
    private static InstallationExtension installationExtension(final Component extension) {
        try {
            return (InstallationExtension) extension.getFcInterface(INSTALLATION_EXTENSION);
        } catch (final NoSuchInterfaceException none) {
            return null;
        }
    }
}
