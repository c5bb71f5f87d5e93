/*
 * Routes container management calls to the ContainerController bound as this Fractal interface's
 * implementation: creating and removing installers and lifecycles for components, shared libraries
 * and service assemblies, and starting or stopping all JBI artefacts. Every method checks the
 * delegate first and throws NullPointerException with a fixed message when none is bound, so
 * nothing is forwarded partially. Otherwise arguments go through unchanged, results come back as
 * the delegate returns them, and ContainerCtrlException from the delegate propagates unwrapped.
 * setFcItfImpl installs or replaces the delegate and every call reads it, so swapping it redirects
 * all later calls at once.
 */
package bralara.org.ow2.petals.microkernel.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.container.ContainerController;
import org.ow2.petals.microkernel.container.exception.ContainerCtrlException;

public class ContainerControllerFcItf extends BasicComponentInterface
		implements ContainerController {

	/**
	 * Holds the bound controller. It is null after the no-argument constructor and whenever
	 * setFcItfImpl is given null.
	 */
	private ContainerController impl;

	public ContainerControllerFcItf() {
	}

	/**
	 * Hands the owner, name, type, client flag and implementation to the Julia base class. This
	 * constructor does not itself assign the impl field.
	 */
	public ContainerControllerFcItf(final Component owner,
			final String interfaceName, final Type type,
			final boolean isClientInterface, final Object impl) {
		super(owner, interfaceName, type, isClientInterface, impl);
	}

	/**
	 * The parameter type is written fully qualified because the simple name Component is already
	 * taken by the Fractal import; it is the JBI descriptor type.
	 */
	public ComponentLifeCycle createComponentLifeCycle(
			final org.ow2.petals.jbi.descriptor.original.generated.Component org_ow2_petals_microkernel_container_ContainerController_createComponentLifeCycle_0_component)
			throws ContainerCtrlException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final ComponentLifeCycle result = impl
				.createComponentLifeCycle(
						org_ow2_petals_microkernel_container_ContainerController_createComponentLifeCycle_0_component);
		return result;
	}

	/**
	 * Void removals like this one report failure only through ContainerCtrlException from the
	 * delegate or the NullPointerException from the unbound check.
	 */
	public void removeInstaller(
			final String org_ow2_petals_microkernel_container_ContainerController_removeInstaller_0_componentName)
			throws ContainerCtrlException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl
				.removeInstaller(org_ow2_petals_microkernel_container_ContainerController_removeInstaller_0_componentName);
	}

	/**
	 * Takes the same descriptor type as createComponentLifeCycle, but the two are separate
	 * delegate calls. This wrapper keeps no link between the returned Installer and any later
	 * lifecycle.
	 */
	public Installer createInstaller(
			final org.ow2.petals.jbi.descriptor.original.generated.Component org_ow2_petals_microkernel_container_ContainerController_createInstaller_0_component)
			throws ContainerCtrlException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final Installer result = impl
				.createInstaller(org_ow2_petals_microkernel_container_ContainerController_createInstaller_0_component);
		return result;
	}

	public void removeComponentLifeCycle(
			final String org_ow2_petals_microkernel_container_ContainerController_removeComponentLifeCycle_0_componentName)
			throws ContainerCtrlException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl
				.removeComponentLifeCycle(org_ow2_petals_microkernel_container_ContainerController_removeComponentLifeCycle_0_componentName);
	}

	/**
	 * Shared libraries are identified by name and version together, and both are forwarded in that
	 * order.
	 */
	public void removeSharedLibraryLifeCycle(
			final String org_ow2_petals_microkernel_container_ContainerController_removeSharedLibraryLifeCycle_0_name,
			final String org_ow2_petals_microkernel_container_ContainerController_removeSharedLibraryLifeCycle_1_version)
			throws ContainerCtrlException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl
				.removeSharedLibraryLifeCycle(org_ow2_petals_microkernel_container_ContainerController_removeSharedLibraryLifeCycle_0_name,
						org_ow2_petals_microkernel_container_ContainerController_removeSharedLibraryLifeCycle_1_version);
	}

	public void removeServiceAssemblyLifeCycle(
			final String org_ow2_petals_microkernel_container_ContainerController_removeServiceAssemblyLifeCycle_0_saName)
			throws ContainerCtrlException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl
				.removeServiceAssemblyLifeCycle(org_ow2_petals_microkernel_container_ContainerController_removeServiceAssemblyLifeCycle_0_saName);
	}

	/**
	 * Bulk start with no arguments. Whether it stops partway on a failing artefact depends on the
	 * delegate, and any ContainerCtrlException reaches the caller.
	 */
	public void startAllJbiArtefacts() throws ContainerCtrlException,
			NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.startAllJbiArtefacts();
	}

	public ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(
			final ServiceAssembly org_ow2_petals_microkernel_container_ContainerController_createServiceAssemblyLifeCycle_0_sa)
			throws ContainerCtrlException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final ServiceAssemblyLifeCycle result = impl
				.createServiceAssemblyLifeCycle(org_ow2_petals_microkernel_container_ContainerController_createServiceAssemblyLifeCycle_0_sa);
		return result;
	}

	/**
	 * Jbi.SharedLibrary is the nested descriptor type from the JBI document model.
	 */
	public SharedLibraryLifeCycle createSharedLibraryLifeCycle(
			final Jbi.SharedLibrary org_ow2_petals_microkernel_container_ContainerController_createSharedLibraryLifeCycle_0_sl)
			throws ContainerCtrlException, NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final SharedLibraryLifeCycle result = impl
				.createSharedLibraryLifeCycle(org_ow2_petals_microkernel_container_ContainerController_createSharedLibraryLifeCycle_0_sl);
		return result;
	}

	/**
	 * Counterpart to startAllJbiArtefacts, forwarded the same way.
	 */
	public void stopAllJbiArtefacts() throws ContainerCtrlException,
			NullPointerException {
		if (impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.stopAllJbiArtefacts();
	}

	// ----------------------------------------------------------------------
	// Implementation specific methods
	// ----------------------------------------------------------------------

	public Object getFcItfImpl() {
		return impl;
	}

	public void setFcItfImpl(final Object impl) {
		// Null unbinds the delegate and makes every method above throw NullPointerException.
		// Another type fails the cast with ClassCastException, keeping the old delegate.
		this.impl = (ContainerController) impl;
	}
}
