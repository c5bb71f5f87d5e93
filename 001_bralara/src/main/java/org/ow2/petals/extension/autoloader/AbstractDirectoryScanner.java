package org.ow2.petals.extension.autoloader;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.jbi.JBIException;

import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.JbiDescriptorBuilder;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;

/**
 * What the two scanners of the autoloader share: each scans the files of its folder on the timer
 * that the autoloader service gives, one scan at a time, until it is stopped; a stop waits for the
 * scan in progress.
 */
public abstract class AbstractDirectoryScanner implements DirectoryScanner {

    /** The descriptor of a JBI archive. */
    private static final String JBI_XML = "META-INF/jbi.xml";

    protected final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Autoloader"));

    @Requires(name = "installation")
    protected InstallationService installationService;

    @Requires(name = "deployment")
    protected DeploymentService deploymentService;

    /** The scheduled scan; null while the scanner is stopped. */
    private TimerTask task;

    @Override
    public synchronized void startScanner(final File directory, final Timer timer, final long period) {
        stop();
        this.task = new TimerTask() {
            @Override
            public void run() {
                scan(directory, this);
            }
        };
        timer.schedule(this.task, 0, period);
        this.log.info("Scanning " + directory + " every " + period + " ms");
    }

    @Lifecycle(step = Step.STOP)
    public synchronized void stop() {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
    }

    private synchronized void scan(final File directory, final TimerTask scheduled) {
        if (this.task != scheduled) {
            return;
        }
        final File[] files = directory.listFiles(File::isFile);
        try {
            scan(files == null ? new File[0] : files);
        } catch (final RuntimeException e) {
            this.log.error("The scan of " + directory + " failed", e);
        }
    }

    /** Handles the files found in the folder by one scan. */
    protected abstract void scan(File[] files);

    /**
     * Reads the JBI descriptor of an archive.
     *
     * @throws JBIException
     *             if the archive has no valid {@value #JBI_XML}
     * @throws IOException
     *             if the file is not a zip archive
     */
    protected static Jbi readDescriptor(final File archive) throws IOException, JBIException {
        try (ZipFile zip = new ZipFile(archive)) {
            final ZipEntry entry = zip.getEntry(JBI_XML);
            if (entry == null) {
                throw new JBIException("The archive " + archive + " has no " + JBI_XML);
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return JbiDescriptorBuilder.buildJavaJBIDescriptor(in);
            }
        }
    }
}
