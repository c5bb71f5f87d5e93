/*
 * Builds a composite component with no content object. newFcInstance() takes its content from
 * newFcContent, which is null, and passes it to newFcInstance(content). That method fills an
 * initialization context obtained from the inherited newFcInitializationContext with the content
 * and controller-descriptor entries, the full component type and an external and internal
 * interface object for each of the five functional interfaces. The inherited initFcController then
 * receives the finished context, and the caller gets back the context's component interface.
 * getFcInstanceType, getFcControllerDesc and getFcContentDesc report the functional type,
 * "composite" and null, matching what the context receives.
 */
package bralara;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.juliac.runtime.Factory;

public class compositeFC71dc7b7f extends composite implements Factory {
	/**
	 * External type only: it lists the five functional interfaces but not the six control
	 * interfaces that newFcInstance(Object) adds to the context type. The flags are (client,
	 * optional, collection).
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
			// Wraps the InstantiationException that the BasicComponentType constructor declares,
			// since this method declares no checked exceptions.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
		}
	}
	public Object getFcControllerDesc() {
		// Same string that newFcInstance(Object) stores under "/controllerDesc".
		return "composite";
	}
	public Object getFcContentDesc() {
		// There is no content descriptor, and newFcContent likewise yields null.
		return null;
	}
	public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
		return null;
	}
	public org.objectweb.fractal.api.Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
		// content is null here, so the composite is built around no content object at all.
		Object content =  newFcContent();
		Component instance = newFcInstance(content);
		return instance;
	}
	public org.objectweb.fractal.api.Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
		InitializationContext ic = newFcInitializationContext(content);
		ic.interfaces.put("/content", content);
		ic.interfaces.put("/controllerDesc", "composite");
		ic.content = content;
		// The component proxy is read before the functional interfaces are built because each one
		// takes it as its owner; it is also the value this method returns.
		Component proxyForCompCtrl = (Component)ic.interfaces.get("component");
		// Control interfaces come first: component, binding, content, super, lifecycle and name
		// controllers. They are followed by the five functional interfaces with the same flags as
		// getFcInstanceType.
		ic.type = new org.objectweb.fractal.julia.type.BasicComponentType(
			new org.objectweb.fractal.api.type.InterfaceType[]{
				new org.objectweb.fractal.julia.type.BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false),
					new org.objectweb.fractal.julia.type.BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
					new org.objectweb.fractal.julia.type.BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false),
					new org.objectweb.fractal.julia.type.BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
					new org.objectweb.fractal.julia.type.BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
					new org.objectweb.fractal.julia.type.BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),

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
		// Only installationExtension gets the content as its intercept target, which is null here;
		// the later interfaces are given null explicitly.
		Object intercept = content;
		bralara.org.ow2.petals.microkernel.api.extension.InstallationExtensionFcItf itf = 
			new bralara.org.ow2.petals.microkernel.api.extension.InstallationExtensionFcItf (
				proxyForCompCtrl,
				"installationExtension",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"installationExtension", 
					"org.ow2.petals.microkernel.api.extension.InstallationExtension", 
					false, false, false
				),
				false,
				intercept
			);
		ic.interfaces.put("installationExtension", itf);
		// Internal half of installationExtension: the client flag is flipped, so it is a server
		// outside and a client inside, and isInternal is true. Both halves go into separate maps
		// under the same name.
		itf = 
			new bralara.org.ow2.petals.microkernel.api.extension.InstallationExtensionFcItf (
				proxyForCompCtrl,
				"installationExtension",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"installationExtension", 
					"org.ow2.petals.microkernel.api.extension.InstallationExtension", 
					true, false, false
				),
				true,
				intercept
			);
		ic.internalInterfaces.put("installationExtension", itf);
		intercept = null;
		// Client interfaces follow the reverse pattern: client outside (true) and server inside
		// (false). Sub-components bind to the internal half, and their calls leave through the
		// external half.
		bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf itfConf = 
			new bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf (
				proxyForCompCtrl,
				"configuration",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"configuration", 
					"org.ow2.petals.microkernel.api.configuration.ConfigurationService", 
					true, false, false
				),
				false,
				intercept
			);
		ic.interfaces.put("configuration", itfConf);
		itfConf = 
			new bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf (
				proxyForCompCtrl,
				"configuration",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"configuration", 
					"org.ow2.petals.microkernel.api.configuration.ConfigurationService", 
					false, false, false
				),
				true,
				intercept
			);
		ic.internalInterfaces.put("configuration", itfConf);
		intercept = null;
		bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf itfInst = 
			new bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf (
				proxyForCompCtrl,
				"installation",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"installation", 
					"org.ow2.petals.microkernel.api.jbi.management.InstallationService", 
					true, false, false
				),
				false,
				intercept
			);
		ic.interfaces.put("installation", itfInst);
		itfInst = 
			new bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf (
				proxyForCompCtrl,
				"installation",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"installation", 
					"org.ow2.petals.microkernel.api.jbi.management.InstallationService", 
					false, false, false
				),
				true,
				intercept
			);
		ic.internalInterfaces.put("installation", itfInst);
		intercept = null;
		bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf itfDepl = 
			new bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf (
				proxyForCompCtrl,
				"deployment",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"deployment", 
					"org.ow2.petals.microkernel.api.jbi.management.DeploymentService", 
					true, false, false
				),
				false,
				intercept
			);
		ic.interfaces.put("deployment", itfDepl);
		itfDepl = 
			new bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf (
				proxyForCompCtrl,
				"deployment",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"deployment", 
					"org.ow2.petals.microkernel.api.jbi.management.DeploymentService", 
					false, false, false
				),
				true,
				intercept
			);
		ic.internalInterfaces.put("deployment", itfDepl);
		intercept = null;
		bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf itfSystem = 
			new bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf (
				proxyForCompCtrl,
				"systemstate",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"systemstate", 
					"org.ow2.petals.microkernel.api.system.SystemStateService", 
					true, false, false
				),
				false,
				intercept
			);
		ic.interfaces.put("systemstate", itfSystem);
		itfSystem = 
			new bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf (
				proxyForCompCtrl,
				"systemstate",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
					"systemstate", 
					"org.ow2.petals.microkernel.api.system.SystemStateService", 
					false, false, false
				),
				true,
				intercept
			);
		ic.internalInterfaces.put("systemstate", itfSystem);
		// Runs last, so every type and interface entry set above is already in the context when
		// the inherited initFcController is called.
		initFcController(ic);
		// The result is the component interface proxy, not the content, which is null.
		return proxyForCompCtrl;
	}
}
