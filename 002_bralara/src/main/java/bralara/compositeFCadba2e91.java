/*
 * Builds a composite component that has no content object of its own and exposes thirteen named
 * service interfaces. The component type declares two of them as server interfaces (the extension
 * managers) and eleven as client interfaces. newFcInstance() asks newFcContent() for content,
 * which is always null here, then passes it to newFcInstance(Object). That method fills an
 * initialization context with the control and functional interface types. It adds an external and
 * an internal interface object for every functional name, then hands the context to
 * initFcController and returns the component interface taken from that context.
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.admin.PetalsAdminInterfaceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import bralara.org.ow2.petals.microkernel.extension.InstallationExtensionsManagerFcItf;
import bralara.org.ow2.petals.microkernel.extension.PostExtensionsManagerFcItf;

import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Acts as the factory for one fixed composite layout: the type, the controller description and the
 * interface objects are all fixed in the code rather than read from elsewhere. Adding or renaming
 * a functional interface means changing getFcInstanceType, the type array in newFcInstance(Object)
 * and the matching pair of interface objects, all in step.
 */
public class compositeFCadba2e91 extends composite implements Factory {

	/**
	 * Returns the type seen from outside the component, so it lists only the thirteen functional
	 * interfaces and no control interfaces. In each BasicInterfaceType the third argument is the
	 * client flag. The two extension managers pass false and are offered by the component; the
	 * other eleven pass true and are required by it. Optional and collection are false for all
	 * thirteen, so each is a single mandatory interface.
	 */
	public org.objectweb.fractal.api.Type getFcInstanceType() {
		try {
			// A new type object is built on every call rather than cached, so callers get equal
			// but distinct instances.
			return new org.objectweb.fractal.julia.type.BasicComponentType(
					new org.objectweb.fractal.api.type.InterfaceType[] {
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"extensionsManager",
									"org.ow2.petals.microkernel.extension.PostExtensionsManager",
									false, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"installationExtensionsManager",
									"org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
									false, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"configuration",
									"org.ow2.petals.microkernel.api.configuration.ConfigurationService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"deployment",
									"org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"atomicDeployment",
									"org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"installation",
									"org.ow2.petals.microkernel.api.jbi.management.InstallationService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"jmx",
									"org.ow2.petals.microkernel.api.communication.JMXService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"systemstate",
									"org.ow2.petals.microkernel.api.system.SystemStateService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"admin",
									"org.ow2.petals.microkernel.api.jbi.management.AdminService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"containerService",
									"org.ow2.petals.microkernel.api.container.ContainerService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"petalsAdmin",
									"org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"topology",
									"org.ow2.petals.microkernel.api.communication.topology.TopologyService",
									true, false, false),
							new org.objectweb.fractal.julia.type.BasicInterfaceType(
									"endpointDirectory",
									"org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
									true, false, false) });
		} catch (final org.objectweb.fractal.api.factory.InstantiationException ie) {
			// The method declares no checked exception, so the InstantiationException the type
			// constructor may throw is wrapped in this unchecked runtime exception and keeps the
			// original as its cause.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
		}
	}

	/**
	 * Must match the "/controllerDesc" value that newFcInstance(Object) puts into the context,
	 * since both describe the same controller setup.
	 */
	public Object getFcControllerDesc() {
		return "composite";
	}

	/**
	 * A composite built here has no content class, so there is no content description to report.
	 */
	public Object getFcContentDesc() {
		return null;
	}

	/**
	 * Always null, so the no-argument newFcInstance() always builds the component with null
	 * content.
	 */
	public Object newFcContent()
			throws org.objectweb.fractal.api.factory.InstantiationException {
		return null;
	}

	/**
	 * Convenience entry point: content comes from newFcContent(), which makes the result a
	 * composite with null content, and the real work happens in newFcInstance(Object).
	 */
	public org.objectweb.fractal.api.Component newFcInstance()
			throws org.objectweb.fractal.api.factory.InstantiationException {
		// Any InstantiationException from either step passes straight up to the caller.
		final Object content = newFcContent();
		final org.objectweb.fractal.api.Component instance = newFcInstance(content);
		return instance;
	}

	/**
	 * Builds one component instance around the given content, which may be null. Every interface
	 * object created below gets proxyForCompCtrl as its owner, and the internal and external maps
	 * of the context are keyed by the same thirteen names. All entries must be in place before
	 * initFcController runs, which is why that call comes last.
	 */
	public org.objectweb.fractal.api.Component newFcInstance(
			final Object content)
			throws org.objectweb.fractal.api.factory.InstantiationException {
		// The context comes from the inherited newFcInitializationContext, which must already hold
		// a "component" entry, because the code below reads it and returns it as the new
		// component.
		final org.objectweb.fractal.julia.InitializationContext ic = newFcInitializationContext(content);
		// Stores the content under a reserved key next to the interface objects, so the null from
		// newFcContent() is also recorded here.
		ic.interfaces.put("/content", content);
		// Same string as getFcControllerDesc(); keeping the two apart would make the instance
		// report a different controller than its factory.
		ic.interfaces.put("/controllerDesc", "composite");
		// Also kept as a plain field, apart from the "/content" map entry.
		ic.content = content;
		// Read before any functional interface is built, because each interface object is bound to
		// this owner, and it is also the value the method returns.
		org.objectweb.fractal.api.Component proxyForCompCtrl = (org.objectweb.fractal.api.Component) ic.interfaces
				.get("component");

		// The full internal type: six control interfaces (component, binding, content, super, life
		// cycle, name) followed by the thirteen functional interfaces of getFcInstanceType, in the
		// same order and with the same flags, nineteen entries in all. If a functional entry here
		// disagrees with getFcInstanceType, the factory's advertised type and the instance's type
		// diverge.
		ic.type = new org.objectweb.fractal.julia.type.BasicComponentType(
				new org.objectweb.fractal.api.type.InterfaceType[] {
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"component",
								"org.objectweb.fractal.api.Component",
								false, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"binding-controller",
								"org.objectweb.fractal.api.control.BindingController",
								false, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"content-controller",
								"org.objectweb.fractal.api.control.ContentController",
								false, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"super-controller",
								"org.objectweb.fractal.julia.control.content.SuperControllerNotifier",
								false, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"lifecycle-controller",
								"org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",
								false, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"name-controller",
								"org.objectweb.fractal.api.control.NameController",
								false, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"extensionsManager",
								"org.ow2.petals.microkernel.extension.PostExtensionsManager",
								false, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"installationExtensionsManager",
								"org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
								false, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"configuration",
								"org.ow2.petals.microkernel.api.configuration.ConfigurationService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"deployment",
								"org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"atomicDeployment",
								"org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"installation",
								"org.ow2.petals.microkernel.api.jbi.management.InstallationService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"jmx",
								"org.ow2.petals.microkernel.api.communication.JMXService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"systemstate",
								"org.ow2.petals.microkernel.api.system.SystemStateService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"admin",
								"org.ow2.petals.microkernel.api.jbi.management.AdminService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"containerService",
								"org.ow2.petals.microkernel.api.container.ContainerService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"petalsAdmin",
								"org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"topology",
								"org.ow2.petals.microkernel.api.communication.topology.TopologyService",
								true, false, false),
						new org.objectweb.fractal.julia.type.BasicInterfaceType(
								"endpointDirectory",
								"org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
								true, false, false) });

		// Reassigned before each interface pair, so each pair sets its own interception target
		// instead of inheriting the previous one.
		Object intercept;

		// Only the extension managers intercept calls to the content
		intercept = content;
		// External side of a server interface: client flag false to match the component type, and
		// the isInternal argument false.
		PostExtensionsManagerFcItf extensionsManagerItf = new PostExtensionsManagerFcItf(
				proxyForCompCtrl,
				"extensionsManager",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"extensionsManager",
						"org.ow2.petals.microkernel.extension.PostExtensionsManager",
						false, false, false), false, intercept);
		// The external map is keyed by the interface name, the same key used in the type arrays.
		ic.interfaces.put("extensionsManager", extensionsManagerItf);
		// Internal counterpart under the same name: its type flips the client flag to true,
		// because inside the composite this service is something subcomponents are bound to, and
		// the isInternal argument is true. For example, for extensionsManager the external object
		// holds (client=false, internal=false) and this one holds (client=true, internal=true).
		PostExtensionsManagerFcItf internalExtensionsManagerItf = new PostExtensionsManagerFcItf(
				proxyForCompCtrl, "extensionsManager",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"extensionsManager",
						"org.ow2.petals.microkernel.extension.PostExtensionsManager",
						true, false, false), true, intercept);
		// The internal map uses the same name as the external map, so the two sides of one
		// interface are found by a single key.
		ic.internalInterfaces.put("extensionsManager",
				internalExtensionsManagerItf);
		// Reset to content so this second manager pair also targets the content object, like the
		// first.
		intercept = content;
		// Built the same way as the extensionsManager pair: external server side with the client
		// flag false.
		InstallationExtensionsManagerFcItf installationExtensionsManagerItf = new InstallationExtensionsManagerFcItf(
				proxyForCompCtrl,
				"installationExtensionsManager",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"installationExtensionsManager",
						"org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
						false, false, false), false, intercept);
		ic.interfaces.put("installationExtensionsManager",
				installationExtensionsManagerItf);
		// Internal side flips to client=true with isInternal true, mirroring the pair above.
		InstallationExtensionsManagerFcItf internalInstallationExtensionsManagerItf = new InstallationExtensionsManagerFcItf(
				proxyForCompCtrl,
				"installationExtensionsManager",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"installationExtensionsManager",
						"org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
						true, false, false), true, intercept);
		ic.internalInterfaces.put("installationExtensionsManager",
				internalInstallationExtensionsManagerItf);
		// From here on every pair gets null as its interception target, whatever content was
		// passed in.
		intercept = null;
		// External side of a client interface: the type keeps client=true, as in
		// getFcInstanceType, and isInternal is false.
		ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(
				proxyForCompCtrl,
				"configuration",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"configuration",
						"org.ow2.petals.microkernel.api.configuration.ConfigurationService",
						true, false, false), false, intercept);
		ic.interfaces.put("configuration", configurationItf);
		// The flip runs the other way for client interfaces. The external configuration object has
		// client=true, so this internal one has client=false with isInternal true, which makes it
		// a server interface seen from inside the composite. The same flip applies to each of the
		// remaining client interfaces below.
		ConfigurationServiceFcItf internalConfigurationItf = new ConfigurationServiceFcItf(
				proxyForCompCtrl,
				"configuration",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"configuration",
						"org.ow2.petals.microkernel.api.configuration.ConfigurationService",
						false, false, false), true, intercept);
		// Registered under the same key as the external configuration object.
		ic.internalInterfaces.put("configuration", internalConfigurationItf);
		intercept = null;
		// The deployment pair follows the configuration pattern: external client=true, internal
		// client=false, both with a null target.
		DeploymentServiceFcItf deploymentItf = new DeploymentServiceFcItf(
				proxyForCompCtrl,
				"deployment",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"deployment",
						"org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
						true, false, false), false, intercept);
		ic.interfaces.put("deployment", deploymentItf);
		DeploymentServiceFcItf internalDeploymentItf = new DeploymentServiceFcItf(
				proxyForCompCtrl,
				"deployment",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"deployment",
						"org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("deployment", internalDeploymentItf);
		// From atomicDeployment to endpointDirectory, every pair repeats the same steps: reset
		// intercept to null, build the external object with the client type, register it, build
		// the internal object with the flipped type, register that.
		intercept = null;
		AtomicDeploymentServiceFcItf atomicDeploymentItf = new AtomicDeploymentServiceFcItf(
				proxyForCompCtrl,
				"atomicDeployment",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"atomicDeployment",
						"org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService",
						true, false, false), false, intercept);
		ic.interfaces.put("atomicDeployment", atomicDeploymentItf);
		AtomicDeploymentServiceFcItf internalAtomicDeploymentItf = new AtomicDeploymentServiceFcItf(
				proxyForCompCtrl,
				"atomicDeployment",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"atomicDeployment",
						"org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("atomicDeployment", internalAtomicDeploymentItf);
		intercept = null;
		InstallationServiceFcItf installationItf = new InstallationServiceFcItf(
				proxyForCompCtrl,
				"installation",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"installation",
						"org.ow2.petals.microkernel.api.jbi.management.InstallationService",
						true, false, false), false, intercept);
		ic.interfaces.put("installation", installationItf);
		InstallationServiceFcItf internalInstallationItf = new InstallationServiceFcItf(
				proxyForCompCtrl,
				"installation",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"installation",
						"org.ow2.petals.microkernel.api.jbi.management.InstallationService",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("installation", internalInstallationItf);
		// The jmx pair again has a null target and flips client=true outside to client=false
		// inside.
		intercept = null;
		JMXServiceFcItf jmxItf = new JMXServiceFcItf(
				proxyForCompCtrl,
				"jmx",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"jmx",
						"org.ow2.petals.microkernel.api.communication.JMXService",
						true, false, false), false, intercept);
		ic.interfaces.put("jmx", jmxItf);
		JMXServiceFcItf internalJmxItf = new JMXServiceFcItf(
				proxyForCompCtrl,
				"jmx",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"jmx",
						"org.ow2.petals.microkernel.api.communication.JMXService",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("jmx", internalJmxItf);
		intercept = null;
		SystemStateServiceFcItf systemStateItf = new SystemStateServiceFcItf(
				proxyForCompCtrl,
				"systemstate",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"systemstate",
						"org.ow2.petals.microkernel.api.system.SystemStateService",
						true, false, false), false, intercept);
		ic.interfaces.put("systemstate", systemStateItf);
		SystemStateServiceFcItf internalSystemStateItf = new SystemStateServiceFcItf(
				proxyForCompCtrl,
				"systemstate",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"systemstate",
						"org.ow2.petals.microkernel.api.system.SystemStateService",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("systemstate", internalSystemStateItf);
		// The admin pair is distinct from petalsAdmin further down: different names, signatures
		// and wrapper classes, each registered under its own key.
		intercept = null;
		AdminServiceFcItf adminItf = new AdminServiceFcItf(
				proxyForCompCtrl,
				"admin",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"admin",
						"org.ow2.petals.microkernel.api.jbi.management.AdminService",
						true, false, false), false, intercept);
		ic.interfaces.put("admin", adminItf);
		AdminServiceFcItf internalAdminItf = new AdminServiceFcItf(
				proxyForCompCtrl,
				"admin",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"admin",
						"org.ow2.petals.microkernel.api.jbi.management.AdminService",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("admin", internalAdminItf);
		intercept = null;
		ContainerServiceFcItf containerServiceItf = new ContainerServiceFcItf(
				proxyForCompCtrl,
				"containerService",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"containerService",
						"org.ow2.petals.microkernel.api.container.ContainerService",
						true, false, false), false, intercept);
		ic.interfaces.put("containerService", containerServiceItf);
		ContainerServiceFcItf internalContainerServiceItf = new ContainerServiceFcItf(
				proxyForCompCtrl,
				"containerService",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"containerService",
						"org.ow2.petals.microkernel.api.container.ContainerService",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("containerService",
				internalContainerServiceItf);
		// petalsAdmin is still a client interface here, so it gets the same null target and the
		// same flip.
		intercept = null;
		PetalsAdminInterfaceFcItf petalsAdminItf = new PetalsAdminInterfaceFcItf(
				proxyForCompCtrl,
				"petalsAdmin",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"petalsAdmin",
						"org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
						true, false, false), false, intercept);
		ic.interfaces.put("petalsAdmin", petalsAdminItf);
		PetalsAdminInterfaceFcItf internalPetalsAdminItf = new PetalsAdminInterfaceFcItf(
				proxyForCompCtrl,
				"petalsAdmin",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"petalsAdmin",
						"org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("petalsAdmin", internalPetalsAdminItf);
		intercept = null;
		TopologyServiceFcItf topologyItf = new TopologyServiceFcItf(
				proxyForCompCtrl,
				"topology",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"topology",
						"org.ow2.petals.microkernel.api.communication.topology.TopologyService",
						true, false, false), false, intercept);
		ic.interfaces.put("topology", topologyItf);
		TopologyServiceFcItf internalTopologyItf = new TopologyServiceFcItf(
				proxyForCompCtrl,
				"topology",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"topology",
						"org.ow2.petals.microkernel.api.communication.topology.TopologyService",
						false, false, false), true, intercept);
		ic.internalInterfaces.put("topology", internalTopologyItf);
		// Last functional pair; after it both maps hold thirteen functional entries each.
		intercept = null;
		// External endpointDirectory, client=true and isInternal false, with the shared owner
		// proxy.
		EndpointDirectoryServiceFcItf endpointDirectoryItf = new EndpointDirectoryServiceFcItf(
				proxyForCompCtrl,
				"endpointDirectory",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"endpointDirectory",
						"org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
						true, false, false), false, intercept);
		ic.interfaces.put("endpointDirectory", endpointDirectoryItf);
		// Internal endpointDirectory with client=false and isInternal true, completing the flip
		// for the last interface.
		EndpointDirectoryServiceFcItf internalEndpointDirectoryItf = new EndpointDirectoryServiceFcItf(
				proxyForCompCtrl,
				"endpointDirectory",
				new org.objectweb.fractal.julia.type.BasicInterfaceType(
						"endpointDirectory",
						"org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService",
						false, false, false), true, intercept);
		// With this entry the internal map matches the external one name for name, which is needed
		// before the controllers are set up.
		ic.internalInterfaces.put("endpointDirectory",
				internalEndpointDirectoryItf);
		// Hands the completed context, with its type, content and both interface maps, to the
		// inherited controller setup. Calling it before the maps are full would hand that setup an
		// incomplete context.
		initFcController(ic);
		// The caller gets the component interface that was already in the context, not a new
		// object made here, so any state it holds comes from newFcInitializationContext and
		// initFcController.
		return proxyForCompCtrl;
	}

}
