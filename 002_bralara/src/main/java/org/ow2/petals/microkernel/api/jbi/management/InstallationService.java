/*
 * Declares the container's installation service for JBI components and shared libraries. An
 * installer is loaded either from a component zip URL or by component name. Each form is offered
 * as an MBean name, or in its Internal variant as the Installer itself. Components are then
 * started, stopped, shut down and uninstalled by name or all at once. Shared libraries are
 * installed from a zip URL and uninstalled by name, with or without a version.
 */
package org.ow2.petals.microkernel.api.jbi.management;

import java.net.MalformedURLException;
import javax.jbi.JBIException;
import javax.management.ObjectName;
import org.ow2.petals.microkernel.api.container.Installer;

/**
 * Service interface InstallationService of the container.
 */
public interface InstallationService {

    String[] stopAllComponents();

    String[] uninstallAllNoMoreUsedComponents();

    String[] uninstallAllNoMoreUsedSharedLibraries();

    /**
     * unloadInstaller and unloadAllInstallers take an isInCluster flag, while forceUnloadInstaller
     * takes none.
     */
    boolean unloadInstaller(String componentName, boolean isInCluster);

    String[] getInstalledComponentsForSharedLibrary(String sharedLibraryName, String sharedLibraryVersion) throws Exception;

    String installSharedLibrary(String slZipURL);

    boolean forceUnloadInstaller(String componentName);

    boolean startComponent(String componentName) throws JBIException;

    String[] shutdownAllComponents();

    void shutdown() throws Exception;

    String[] getInstallers();

    String[] unloadAllInstallers(boolean isInCluster);

    String[] startAllComponents();

    /**
     * Both Internal loaders answer the Installer and throw JBIException, whereas loadInstaller and
     * loadNewInstaller answer an ObjectName and declare no checked exception.
     */
    Installer loadInstallerInternal(String componentName) throws JBIException;

    boolean uninstallSharedLibrary(String name);

    String[] shutdownAllNoMoreUsedComponents();

    Installer loadNewInstallerInternal(String componentZipURL) throws JBIException, MalformedURLException;

    boolean uninstallSharedLibrary(String name, String version);

    String[] uninstallAllComponents();

    String[][] getInstalledSharedLibraries();

    boolean stopComponent(String componentName) throws JBIException;

    boolean uninstallComponent(String componentName) throws JBIException;

    ObjectName loadInstaller(String componentName);

    boolean shutdownComponent(String componentName) throws JBIException;

    ObjectName loadNewInstaller(String componentZipURL);

    String[] uninstallAllSharedLibraries();
}
