/*
 * Declares a file repository that keeps components, service assemblies and shared libraries, each
 * kind under its own parent directory, plus the directory given by getLostPlusFoundDirectory. For
 * each stored item it gives a directory, an install directory and a work directory. Shared
 * libraries are found by name and version, the others by one name. The add methods take a source
 * File, return a File and report an item already stored with their own checked exception.
 */
package org.ow2.petals.microkernel.api.system.repository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * Service interface RepositoryService of the container.
 */
public interface RepositoryService {

    File getComponentDirectory(String name) throws IOException;

    File explodeSUIntoSAInstallDirectory(String name, File archive, String targetName) throws IOException;

    File getRepositoryDirectory();

    File getSharedLibraryDirectory(String name, String version) throws IOException;

    /**
     * FileNotFoundException is a subclass of IOException, so a caller that catches IOException
     * handles both.
     */
    void removeComponent(String name) throws FileNotFoundException, IOException;

    File getComponentWorkDirectory(String target) throws IOException;

    File getServiceAssemblyDirectory(String name) throws IOException;

    File addServiceAssembly(String target, File source) throws IOException, ServiceAssemblyAlreadyExistsException;

    File getServiceAssemblyInstallDirectory(String target) throws IOException;

    File getSharedLibraryWorkDirectory(String name, String version) throws IOException;

    void removeServiceAssembly(String name) throws FileNotFoundException, IOException;

    File getLostPlusFoundDirectory();

    File getSharedLibraryInstallDirectory(String name, String version) throws IOException;

    File getServiceAssembliesDirectory();

    File addSharedLibrary(String name, String version, File source) throws IOException, SharedLibraryAlreadyExistsException;

    File getServiceAssemblyWorkDirectory(String target) throws IOException;

    File getComponentsDirectory();

    void removeSharedLibrary(String name, String version) throws FileNotFoundException, IOException;

    File getComponentInstallDirectory(String target) throws IOException;

    File getSharedLibrariesDirectory();

    /**
     * ComponentAlreadyExistsException is checked and apart from IOException, so a caller must
     * handle both.
     */
    File addComponent(String target, File source) throws IOException, ComponentAlreadyExistsException;
}
