/*
 * Forwards every RepositoryService call to a target object kept in the impl field, serving as the
 * interface object a Fractal/Julia component exposes for the file repository of components, shared
 * libraries and service assemblies. Each service method first tests impl and, when it is null,
 * throws a NullPointerException with a fixed message before touching any argument. Otherwise it
 * hands the arguments to the same method on the target and returns the resulting File, or nothing
 * for removals, so IOException and the already-exists exceptions reach the caller untouched.
 * Within this class the target is set only through setFcItfImpl, which has to run before the first
 * service call.
 */
package bralara.org.ow2.petals.microkernel.api.system.repository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

public class RepositoryServiceFcItf
   extends BasicComponentInterface
   implements RepositoryService {

   /**
    * Delegation target; it is null from the no-argument constructor until setFcItfImpl assigns it,
    * and each service method refuses to run while it is null.
    */
   private RepositoryService impl;
   /**
    * Leaves the object with no target, so every service method throws until setFcItfImpl is
    * called.
    */
   public RepositoryServiceFcItf() {}
   /**
    * Arguments are handed to the superclass unchanged; the impl field of this class is written
    * only by setFcItfImpl.
    */
   public RepositoryServiceFcItf(final Component owner, final String name, final Type type,
      final boolean isInternal, final Object impl) {
      super(owner,name,type,isInternal,impl);
   }

   /**
    * The File is returned exactly as the target builds it; this class neither creates nor checks
    * the directory.
    */
   public File getComponentDirectory(final String name) throws IOException {
      // Checked before any argument is used, so a null name with no target still yields this
      // unset-target message rather than an error from the target.
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getComponentDirectory(name);
      return (ret);
   }

   /**
    * The three arguments keep their order, for example ("sa1", zipFile, "su1") becomes
    * impl.explodeSUIntoSAInstallDirectory("sa1", zipFile, "su1"), and the target's IOException
    * passes through.
    */
   public File explodeSUIntoSAInstallDirectory(final String name, final File archive,
         final String targetName) throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.explodeSUIntoSAInstallDirectory(name,archive,targetName);
      return (ret);
   }

   /**
    * Unlike most of the per-item lookups, this top-level lookup declares no checked exception, so
    * the only failure raised here is the unset-target NullPointerException.
    */
   public File getRepositoryDirectory() {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getRepositoryDirectory();
      return (ret);
   }

   public File getSharedLibraryDirectory(final String name, final String version)
      throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getSharedLibraryDirectory(name,version);
      return (ret);
   }

   /**
    * Both FileNotFoundException and IOException from the target propagate; callers catching
    * IOException also catch the former, since it is a subclass.
    */
   public void removeComponent(final String name) throws FileNotFoundException, IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      impl.removeComponent(name);
   }

   public File getComponentWorkDirectory(final String target) throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getComponentWorkDirectory(target);
      return (ret);
   }

   public File getServiceAssemblyDirectory(final String name) throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getServiceAssemblyDirectory(name);
      return (ret);
   }

   /**
    * A ServiceAssemblyAlreadyExistsException thrown by the target reaches the caller unchanged, so
    * duplicate detection belongs to the target, not to this forwarder.
    */
   public File addServiceAssembly(final String target, final File source) throws IOException,
         ServiceAssemblyAlreadyExistsException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.addServiceAssembly(target,source);
      return (ret);
   }

   public File getServiceAssemblyInstallDirectory(final String target) throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getServiceAssemblyInstallDirectory(target);
      return (ret);
   }

   /**
    * Shared-library lookups take both name and version, so two versions of one library are
    * resolved separately by the target.
    */
   public File getSharedLibraryWorkDirectory(final String name, final String version)
      throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getSharedLibraryWorkDirectory(name,version);
      return (ret);
   }

   public void removeServiceAssembly(final String name) throws FileNotFoundException,
         IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      impl.removeServiceAssembly(name);
   }

   /**
    * Parameterless and free of checked exceptions; the returned File is the target's own result.
    */
   public File getLostPlusFoundDirectory() {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getLostPlusFoundDirectory();
      return (ret);
   }

   public File getSharedLibraryInstallDirectory(final String name, final String version)
      throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getSharedLibraryInstallDirectory(name,version);
      return (ret);
   }

   public File getServiceAssembliesDirectory() {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getServiceAssembliesDirectory();
      return (ret);
   }

   /**
    * Version sits between name and source, matching the target's signature, and a
    * SharedLibraryAlreadyExistsException from the target propagates unchanged.
    */
   public File addSharedLibrary(final String name, final String version, final File source)
      throws IOException, SharedLibraryAlreadyExistsException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.addSharedLibrary(name,version,source);
      return (ret);
   }

   public File getServiceAssemblyWorkDirectory(final String target) throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getServiceAssemblyWorkDirectory(target);
      return (ret);
   }

   public File getComponentsDirectory() {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getComponentsDirectory();
      return (ret);
   }

   /**
    * Returns nothing, so success is signalled only by the absence of an exception from the target.
    */
   public void removeSharedLibrary(final String name, final String version)
      throws FileNotFoundException, IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      impl.removeSharedLibrary(name,version);
   }

   public File getComponentInstallDirectory(final String target) throws IOException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getComponentInstallDirectory(target);
      return (ret);
   }

   public File getSharedLibrariesDirectory() {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.getSharedLibrariesDirectory();
      return (ret);
   }

   /**
    * Mirrors addServiceAssembly for components: the target copies or unpacks the source and may
    * throw ComponentAlreadyExistsException for an existing target name.
    */
   public File addComponent(final String target, final File source) throws IOException,
         ComponentAlreadyExistsException {
      if (impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server interface whose complementary" +
               " interface is not bound.");
      }
      final File ret = impl.addComponent(target,source);
      return (ret);
   }


	/**
	 * Gives back the current target object, or null when none has been set.
	 */
	public Object getFcItfImpl() {
		return this.impl;
	}
	/**
	 * Casting to RepositoryService makes a wrong type fail here with ClassCastException; passing
	 * null is allowed and puts the object back into the state where every service call throws.
	 */
	public void setFcItfImpl(final Object impl) {
		this.impl = (RepositoryService)impl;
	}

}
