package org.ow2.petals.extension.autoloader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jbi.JBIException;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.container.Installer;

/**
 * The scanner of the install folder. Each archive put there is installed (a shared library),
 * installed and started (a component) or deployed and started (a service assembly), then moved
 * into the installed folder, next to the install folder; in one scan the shared libraries come
 * first, then the components, then the service assemblies. An archive that fails is logged and
 * left where it is, and not tried again until the file changes.
 */
@Component(provides = @Interface(name = "service", signature = DirectoryScanner.class))
public class InstallDirectoryScannerImpl extends AbstractDirectoryScanner {

    /** The archives that failed, with their modification time then. */
    private final Map<File, Long> failed = new HashMap<>();

    @Override
    protected void scan(final File[] files) {
        this.failed.keySet().retainAll(Arrays.asList(files));
        final Map<File, Jbi> archives = new LinkedHashMap<>();
        for (final File file : files) {
            if (!Long.valueOf(file.lastModified()).equals(this.failed.get(file))) {
                try {
                    archives.put(file, readDescriptor(file));
                } catch (final Exception e) {
                    fail(file, e);
                }
            }
        }
        final List<File> ordered = new ArrayList<>(archives.keySet());
        ordered.sort(Comparator.comparingInt(file -> rank(archives.get(file))));
        for (final File file : ordered) {
            try {
                load(file, archives.get(file));
            } catch (final Exception e) {
                fail(file, e);
            }
        }
    }

    /** 0 for a shared library, 1 for a component, 2 for a service assembly. */
    private static int rank(final Jbi jbi) {
        return jbi.getSharedLibrary() != null ? 0 : jbi.getComponent() != null ? 1 : 2;
    }

    private void load(final File file, final Jbi jbi) throws Exception {
        final String url = file.toURI().toURL().toString();
        if (jbi.getSharedLibrary() != null) {
            this.installationService.installSharedLibrary(url);
        } else if (jbi.getComponent() != null) {
            final Installer installer = this.installationService.loadNewInstallerInternal(url);
            try {
                installer.install();
            } catch (final JBIException e) {
                this.installationService.unloadInstaller(installer.getComponentName(), false);
                throw e;
            }
            this.installationService.startComponent(installer.getComponentName());
        } else {
            this.deploymentService.deploy(url);
            this.deploymentService.start(jbi.getServiceAssembly().getIdentification().getName());
        }
        final File installed = new File(new File(file.getParentFile().getParentFile(),
                AutoLoaderServiceImpl.INSTALLED_FOLDER), file.getName());
        Files.move(file.toPath(), installed.toPath(), StandardCopyOption.REPLACE_EXISTING);
        this.log.info("Loaded " + file.getName() + ", moved to " + installed);
    }

    private void fail(final File file, final Exception e) {
        this.log.error("The archive " + file + " is left in the install folder: " + e.getMessage(), e);
        this.failed.put(file, file.lastModified());
    }
}
