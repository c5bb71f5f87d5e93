package org.ow2.petals.extension.autoloader;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.extension.InstallationExtension;

/**
 * The autoloader service. At start it makes the folders {@value #INSTALL_FOLDER} and
 * {@value #INSTALLED_FOLDER} in the container's home folder (the server property
 * {@value #HOME}) and has the two scanners scan them every {@value #SCAN_PERIOD} ms, one scan at
 * a time, on a timer of its own; at stop the timer ends. As an installation extension it logs the
 * service assemblies that the container deploys and undeploys.
 */
@Component(provides = @Interface(name = "installationExtension", signature = InstallationExtension.class))
public class AutoLoaderServiceImpl implements InstallationExtension {

    /** The folder, in the home folder, where archives are put to be installed or deployed. */
    public static final String INSTALL_FOLDER = "install";

    /** The folder, in the home folder, of the archives installed or deployed. */
    public static final String INSTALLED_FOLDER = "installed";

    /** The server property that gives the container's home folder. */
    private static final String HOME = "petals.home";

    /** The time between two scans of a folder, in milliseconds. */
    private static final long SCAN_PERIOD = 1000;

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Autoloader"));

    @Requires(name = "configuration")
    protected ConfigurationService configuration;

    @Requires(name = "installDirectoryScanner")
    protected DirectoryScanner installDirectoryScanner;

    @Requires(name = "installedDirectoryScanner")
    protected DirectoryScanner installedDirectoryScanner;

    private Timer timer;

    @Lifecycle(step = Step.START)
    public void start() throws IOException {
        this.log.start();
        final String home = this.configuration.getServerProperties().getProperty(HOME);
        if (home == null) {
            throw new IOException("The server properties lack '" + HOME + "'");
        }
        final File install = new File(home, INSTALL_FOLDER);
        final File installed = new File(home, INSTALLED_FOLDER);
        for (final File directory : new File[] { install, installed }) {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Can not create the autoloader folder " + directory);
            }
        }
        this.timer = new Timer("autoloader", true);
        this.installedDirectoryScanner.startScanner(installed, this.timer, SCAN_PERIOD);
        this.installDirectoryScanner.startScanner(install, this.timer, SCAN_PERIOD);
        this.log.end();
    }

    @Lifecycle(step = Step.STOP)
    public void stop() {
        this.log.call();
        this.timer.cancel();
    }

    @Override
    public void onInstallation(final String saDescriptorContent) {
        this.log.debug("Service assembly deployed: " + saDescriptorContent);
    }

    @Override
    public void onInstallationUndo(final String saDescriptorContent) {
        this.log.debug("Service assembly deployment undone: " + saDescriptorContent);
    }

    @Override
    public void onUninstallation(final String saDescriptorContent) {
        this.log.debug("Service assembly undeployed: " + saDescriptorContent);
    }

    @Override
    public void onUninstallationUndo(final String saDescriptorContent) {
        this.log.debug("Service assembly undeployment undone: " + saDescriptorContent);
    }
}
