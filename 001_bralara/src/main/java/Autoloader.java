/*
 * Assembles a Fractal composite named "Autoloader" that holds three named primitive components: an
 * install-directory scanner, an installed-directory scanner and an autoloader service. It wires
 * their client interfaces either to one another or to the composite's internal interfaces.
 * newFcInstance runs the assembly and returns the composite. getFcInstanceType describes what the
 * composite exposes outside: one server interface and four client interfaces that the enclosing
 * assembly must bind.
 */
import bralara.compositeFC71dc7b7f;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.extension.autoloader.AutoLoaderServiceImplFCprimitiveFC50de9641;
import org.ow2.petals.extension.autoloader.InstallDirectoryScannerImplFCprimitiveFC6ebe4f89;
import org.ow2.petals.extension.autoloader.InstalledDirectoryScannerImplFCprimitiveFC7840f8bc;

/**
 * The four fields hold the components of the most recent assembly, and each newFcInstance call
 * replaces all of them.
 */
public class Autoloader implements org.objectweb.fractal.api.factory.Factory {
	private Component installDirectoryScannerImpl;
	private Component installedDirectoryScannerImpl;
	private Component autoLoaderServiceImpl;
	private Component autoloader;
	
	/**
	 * Neither descriptor is available, so code that asks this factory for one gets
	 * UnsupportedOperationException; only the type and the instance can be obtained.
	 */
	public Object getFcContentDesc() { throw new UnsupportedOperationException(); };
	public Object getFcControllerDesc() { throw new UnsupportedOperationException(); };
	/**
	 * All three sub-components are added before any binding, because the later bindings target the
	 * composite's internal interfaces and components it must already contain. Checked Fractal
	 * failures here, such as an unknown interface name, are translated by newFcInstance.
	 */
	private void createFcInstance () throws Exception {
		this.installDirectoryScannerImpl = new InstallDirectoryScannerImplFCprimitiveFC6ebe4f89().newFcInstance ();
		Fractal.getNameController(this.installDirectoryScannerImpl).setFcName("InstallDirectoryScannerImpl");
		this.installedDirectoryScannerImpl = new InstalledDirectoryScannerImplFCprimitiveFC7840f8bc().newFcInstance ();
		Fractal.getNameController(this.installedDirectoryScannerImpl).setFcName("InstalledDirectoryScannerImpl");
		this.autoLoaderServiceImpl = new AutoLoaderServiceImplFCprimitiveFC50de9641().newFcInstance ();
		Fractal.getNameController(this.autoLoaderServiceImpl).setFcName("AutoLoaderServiceImpl");
		this.autoloader = new compositeFC71dc7b7f().newFcInstance ();
		Fractal.getNameController(this.autoloader).setFcName("Autoloader");
		Fractal.getContentController(this.autoloader).addFcSubComponent(this.installDirectoryScannerImpl);
		Fractal.getContentController(this.autoloader).addFcSubComponent(this.installedDirectoryScannerImpl);
		Fractal.getContentController(this.autoloader).addFcSubComponent(this.autoLoaderServiceImpl);
		// Exports the service's server interface as the composite's own installationExtension, so
		// calls on the composite reach the autoloader service.
		Fractal.getBindingController(this.autoloader).bindFc("installationExtension", this.autoLoaderServiceImpl.getFcInterface("installationExtension"));
		// Configuration calls from the service leave through the composite's internal
		// configuration interface toward whatever is bound to the composite's external
		// configuration client.
		Fractal.getBindingController(this.autoLoaderServiceImpl).bindFc("configuration", Fractal.getContentController(this.autoloader).getFcInternalInterface("configuration"));
		Fractal.getBindingController(this.autoLoaderServiceImpl).bindFc("installDirectoryScanner", this.installDirectoryScannerImpl.getFcInterface("service"));
		Fractal.getBindingController(this.autoLoaderServiceImpl).bindFc("installedDirectoryScanner", this.installedDirectoryScannerImpl.getFcInterface("service"));
		// Both scanners get installation and deployment through the composite; only the
		// installed-directory scanner also gets systemstate.
		Fractal.getBindingController(this.installDirectoryScannerImpl).bindFc("deployment", Fractal.getContentController(this.autoloader).getFcInternalInterface("deployment"));
		Fractal.getBindingController(this.installDirectoryScannerImpl).bindFc("installation", Fractal.getContentController(this.autoloader).getFcInternalInterface("installation"));
		Fractal.getBindingController(this.installedDirectoryScannerImpl).bindFc("installation", Fractal.getContentController(this.autoloader).getFcInternalInterface("installation"));
		Fractal.getBindingController(this.installedDirectoryScannerImpl).bindFc("deployment", Fractal.getContentController(this.autoloader).getFcInternalInterface("deployment"));
		Fractal.getBindingController(this.installedDirectoryScannerImpl).bindFc("systemstate", Fractal.getContentController(this.autoloader).getFcInternalInterface("systemstate"));
		
	}
	
	public org.objectweb.fractal.api.Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
		try {
			this.createFcInstance();
		} catch (org.objectweb.fractal.api.factory.InstantiationException e) {
			throw e;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
		}
		return this.autoloader;
	}
	
	/**
	 * The flags are (client, optional, collection), so installationExtension is a mandatory single
	 * server interface and the other four are mandatory single client interfaces.
	 */
	public org.objectweb.fractal.api.Type getFcInstanceType() {
		try {
			return new org.objectweb.fractal.julia.type.BasicComponentType(
				new org.objectweb.fractal.api.type.InterfaceType[]{
					new org.objectweb.fractal.julia.type.BasicInterfaceType(
							"installationExtension", 
							"org.ow2.petals.microkernel.api.extension.InstallationExtension", 
							false, false, false
					),
					new org.objectweb.fractal.julia.type.BasicInterfaceType(
							"configuration", 
							"org.ow2.petals.microkernel.api.configuration.ConfigurationService", 
							true, false, false
					),
					new org.objectweb.fractal.julia.type.BasicInterfaceType(
							"installation", 
							"org.ow2.petals.microkernel.api.jbi.management.InstallationService", 
							true, false, false
					),
					new org.objectweb.fractal.julia.type.BasicInterfaceType(
							"deployment", 
							"org.ow2.petals.microkernel.api.jbi.management.DeploymentService", 
							true, false, false
					),
					new org.objectweb.fractal.julia.type.BasicInterfaceType(
							"systemstate", 
							"org.ow2.petals.microkernel.api.system.SystemStateService", 
							true, false, false
					)
				}
			);
		} catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
			// The BasicComponentType constructor declares InstantiationException, which this
			// method cannot throw, so it is rethrown unchecked.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
		}
	}
	
}
