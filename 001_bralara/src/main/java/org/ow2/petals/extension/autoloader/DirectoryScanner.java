package org.ow2.petals.extension.autoloader;

/**
 * Service interface DirectoryScanner of the container.
 */
public interface DirectoryScanner {

    void startScanner(java.io.File directory, java.util.Timer timer, long period);
}
