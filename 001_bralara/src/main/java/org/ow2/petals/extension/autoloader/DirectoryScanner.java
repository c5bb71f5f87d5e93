package org.ow2.petals.extension.autoloader;

import java.io.File;
import java.util.Timer;

/**
 * Service interface DirectoryScanner of the container.
 */
public interface DirectoryScanner {

    void startScanner(File directory, Timer timer, long period);
}
