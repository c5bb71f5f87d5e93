package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Service interface InstallationService of the container.
 */
public interface InstallationService {

    java.lang.String[] stopAllComponents();

    java.lang.String[] uninstallAllNoMoreUsedComponents();

    java.lang.String[] uninstallAllNoMoreUsedSharedLibraries();

    boolean unloadInstaller(java.lang.String componentName, boolean isInCluster);

    java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String sharedLibraryName, java.lang.String sharedLibraryVersion) throws java.lang.Exception;

    java.lang.String installSharedLibrary(java.lang.String slZipURL);

    boolean forceUnloadInstaller(java.lang.String componentName);

    boolean startComponent(java.lang.String componentName) throws javax.jbi.JBIException;

    java.lang.String[] shutdownAllComponents();

    void shutdown() throws java.lang.Exception;

    java.lang.String[] getInstallers();

    java.lang.String[] unloadAllInstallers(boolean isInCluster);

    java.lang.String[] startAllComponents();

    org.ow2.petals.microkernel.api.container.Installer loadInstallerInternal(java.lang.String componentName) throws javax.jbi.JBIException;

    boolean uninstallSharedLibrary(java.lang.String name);

    java.lang.String[] shutdownAllNoMoreUsedComponents();

    org.ow2.petals.microkernel.api.container.Installer loadNewInstallerInternal(java.lang.String componentName) throws javax.jbi.JBIException, java.net.MalformedURLException;

    boolean uninstallSharedLibrary(java.lang.String name, java.lang.String version);

    java.lang.String[] uninstallAllComponents();

    java.lang.String[][] getInstalledSharedLibraries();

    boolean stopComponent(java.lang.String componentName) throws javax.jbi.JBIException;

    boolean uninstallComponent(java.lang.String componentName) throws javax.jbi.JBIException;

    javax.management.ObjectName loadInstaller(java.lang.String componentName);

    boolean shutdownComponent(java.lang.String componentName) throws javax.jbi.JBIException;

    javax.management.ObjectName loadNewInstaller(java.lang.String componentName);

    java.lang.String[] uninstallAllSharedLibraries();
}
