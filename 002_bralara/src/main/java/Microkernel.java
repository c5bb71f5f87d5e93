/*
 * Builds the container as a tree of Fractal components. newFcInstance runs createFcInstance, which
 * first creates each component under a fixed name inside its composite, then makes all the
 * bindings, and returns the root composite "Microkernel". Three helpers make the bindings. bind
 * joins a client interface to a server interface. bindInternal joins a subcomponent's client
 * interface to its composite's internal interface. export connects a composite's server interface
 * to a subcomponent inside it. A call from a nested component therefore goes up through each
 * composite's internal interfaces, across a top-level binding, and down through exports. Nothing
 * here starts the tree; Launcher does that after calling newFcInstance.
 */
import bralara.compositeFC404ea392;
import bralara.compositeFC41dce636;
import bralara.compositeFC59e31417;
import bralara.compositeFCadba2e91;
import bralara.compositeFCafa66545;
import bralara.compositeFCb263d42a;
import bralara.compositeFCbb107091;
import bralara.compositeFCc68265b4;
import bralara.compositeFCe7bf9edd;
import bralara.compositewithinterceptorsFC22b82d1b;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.jmx.agent.AgentFCprimitiveFCa11710f9;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.admin.PetalsAdminServiceImplFCprimitiveFCe204c350;
import org.ow2.petals.microkernel.communication.JMXRemoteCheckerClientImplFCprimitiveFCb5e2ad64;
import org.ow2.petals.microkernel.communication.jmx.JMXServiceImplFCprimitiveFC1727ac24;
import org.ow2.petals.microkernel.communication.jndi.JNDIServiceImplFCprimitiveFC98bf39e1;
import org.ow2.petals.microkernel.communication.sharedarea.StandaloneSharedAreaImplFCprimitiveFC22b82d1b;
import org.ow2.petals.microkernel.communication.topology.TopologyServiceImplFCprimitiveFC46da1d79;
import org.ow2.petals.microkernel.configuration.ConfigurationServiceImplFCprimitiveFCdfbbf328;
import org.ow2.petals.microkernel.container.ContainerServiceImplFCprimitiveFC3abf7310;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManagerImplFCprimitiveFCe336e42c;
import org.ow2.petals.microkernel.extension.PostExtensionsManagerImplFCprimitiveFC4fc81552;
import org.ow2.petals.microkernel.extension.PreExtensionsManagerImplFCprimitiveFC9f9c8942;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilderImplFCprimitiveFCaf6015e6;
import org.ow2.petals.microkernel.jbi.management.admin.AdminServiceImplFCprimitiveFCbb644027;
import org.ow2.petals.microkernel.jbi.management.deployment.AtomicDeploymentServiceImplFCprimitiveFC97548d1d;
import org.ow2.petals.microkernel.jbi.management.deployment.DeploymentServiceImplFCprimitiveFCd410ad8e;
import org.ow2.petals.microkernel.jbi.management.installation.InstallationServiceImplFCprimitiveFC2ff3d07;
import org.ow2.petals.microkernel.jbi.management.recovery.SystemRecoveryServiceImplFCprimitiveFC5b034be7;
import org.ow2.petals.microkernel.jbi.messaging.control.JMXExchangeCheckerClientImplFCprimitiveFC16246b41;
import org.ow2.petals.microkernel.jbi.messaging.endpoint.EndpointDirectoryServiceImplFCprimitiveFC2f6e05ac;
import org.ow2.petals.microkernel.jbi.messaging.routing.RouterServiceImplFCprimitiveFC9be62806;
import org.ow2.petals.microkernel.server.PetalsCompositeControllerImplFCprimitiveFC1defdd1e;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceImplFCprimitiveFCa10989d1;
import org.ow2.petals.microkernel.system.repository.RepositoryServiceImplFCprimitiveFC1120260f;
import org.ow2.petals.microkernel.system.systemstate.SystemStateServiceImplFCprimitiveFC2a87fdbc;
import org.ow2.petals.microkernel.transport.local.LocalTransporterImplFCprimitiveFC1f4116d8;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringImplFCprimitiveFC68e62de7;
import org.ow2.petals.microkernel.transport.platform.nio.NioTransporterImplFCprimitiveFCc09d6fc6;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolImplFCprimitiveFCb9de1cdf;
import org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoringImplFCprimitiveFCf41ee02d;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioServerImplFCprimitiveFCca161d8b;

/**
 * The assembly of the microkernel: creates every component of the container with its factory,
 * names it, adds it to its composite and binds every client interface. Extensions are not named
 * here: the post-extensions manager adds them at run time.
 */
public class Microkernel implements org.objectweb.fractal.api.factory.Factory {
	/**
	 * Root of the most recent tree. createFcInstance sets it and newFcInstance returns it, so each
	 * call builds a new tree and replaces this reference.
	 */
	private Component microkernel;

	/**
	 * Only newFcInstance and getFcInstanceType are usable on this factory; both descriptor getters
	 * throw UnsupportedOperationException.
	 */
	public Object getFcContentDesc() { throw new UnsupportedOperationException(); };
	public Object getFcControllerDesc() { throw new UnsupportedOperationException(); };

	/** Creates a component with its factory, names it and adds it to a composite. */
	private static Component create(final org.objectweb.fractal.api.factory.Factory factory, final String name,
			final Component parent) throws Exception {
		final Component component = factory.newFcInstance();
		// Names are what lookups by name find, such as Launcher.find("PostExtensions") and the
		// agent's patterns like /Microkernel/JBIManagement:*Service. Renaming a component here
		// breaks those lookups.
		Fractal.getNameController(component).setFcName(name);
		// Only the root is created with a null parent; every other component becomes a
		// subcomponent of the composite passed in.
		if (parent != null) {
			Fractal.getContentController(parent).addFcSubComponent(component);
		}
		return component;
	}

	/** Binds the client interface of a component to a server interface of another. */
	private static void bind(final Component client, final String clientItf, final Component server,
			final String serverItf) throws Exception {
		// The server side is looked up by name on the target. An unknown name throws
		// NoSuchInterfaceException, which newFcInstance wraps.
		Fractal.getBindingController(client).bindFc(clientItf, server.getFcInterface(serverItf));
	}

	/** Binds the client interface of a subcomponent to an internal interface of its composite. */
	private static void bindInternal(final Component client, final String clientItf, final Component composite,
			final String internalItf) throws Exception {
		// A composite's client interface appears inside it as an internal server interface.
		// Binding to that interface sends the call out through whatever the composite's external
		// client interface is bound to. For example, JMXServiceImpl's "configuration" goes to
		// Communication's internal "configuration" and then to ConfigurationServiceImpl.
		Fractal.getBindingController(client).bindFc(clientItf,
				Fractal.getContentController(composite).getFcInternalInterface(internalItf));
	}

	/** Binds the internal (server-side) interface of a composite to a subcomponent's server interface. */
	private static void export(final Component composite, final String itf, final Component server,
			final String serverItf) throws Exception {
		// Binding a composite's own server interface through its binding controller connects the
		// inside of that interface. A call made from outside on the composite's itf then lands on
		// the subcomponent.
		Fractal.getBindingController(composite).bindFc(itf, server.getFcInterface(serverItf));
	}

	/**
	 * Every component is created before any binding is made, since each binding needs both ends to
	 * exist. Bindings are made first between the root's children, then composite by composite.
	 */
	private void createFcInstance () throws Exception {
		// The root is created first and has no parent; each later create passes it, or a composite
		// under it, as the parent.
		this.microkernel = create(new compositeFC41dce636(), "Microkernel", null);

		// system services
		final Component configuration = create(new ConfigurationServiceImplFCprimitiveFCdfbbf328(), "ConfigurationServiceImpl", this.microkernel);
		// The system services are direct children of the root; they are reached from inside the
		// composites through the top-level bindings below.
		final Component repository = create(new RepositoryServiceImplFCprimitiveFC1120260f(), "RepositoryServiceImpl", this.microkernel);
		final Component systemState = create(new SystemStateServiceImplFCprimitiveFC2a87fdbc(), "SystemStateServiceImpl", this.microkernel);
		final Component classLoader = create(new ClassLoaderServiceImplFCprimitiveFCa10989d1(), "ClassLoaderServiceImpl", this.microkernel);
		final Component compositeController = create(new PetalsCompositeControllerImplFCprimitiveFC1defdd1e(), "PetalsCompositeControllerImpl", this.microkernel);

		// pre-extensions
		final Component preExtensions = create(new compositeFCbb107091(), "PreExtensions", this.microkernel);
		// PreExtensions holds only its manager, which is exported below as the composite's
		// "extensionsManager".
		final Component preExtensionsManager = create(new PreExtensionsManagerImplFCprimitiveFC9f9c8942(), "PreExtensionsManagerImpl", preExtensions);

		// communication
		final Component communication = create(new compositeFCc68265b4(), "Communication", this.microkernel);
		final Component jndi = create(new JNDIServiceImplFCprimitiveFC98bf39e1(), "JNDIServiceImpl", communication);
		final Component jmx = create(new JMXServiceImplFCprimitiveFC1727ac24(), "JMXServiceImpl", communication);
		final Component remoteChecker = create(new JMXRemoteCheckerClientImplFCprimitiveFCb5e2ad64(), "JMXRemoteCheckerClientImpl", communication);
		// SharedArea is itself a composite inside Communication. Its "service" is exported from
		// StandaloneSharedAreaImpl, and that component's configuration passes through the internal
		// interfaces of both SharedArea and Communication.
		final Component sharedArea = create(new compositewithinterceptorsFC22b82d1b(), "SharedArea", communication);
		final Component standaloneSharedArea = create(new StandaloneSharedAreaImplFCprimitiveFC22b82d1b(), "StandaloneSharedAreaImpl", sharedArea);
		final Component topology = create(new TopologyServiceImplFCprimitiveFC46da1d79(), "TopologyServiceImpl", communication);

		// transport
		final Component transport = create(new compositeFCe7bf9edd(), "Transport", this.microkernel);
		final Component localMonitoring = create(new LocalTransporterMonitoringImplFCprimitiveFC68e62de7(), "LocalTransporterMonitoringImpl", transport);
		final Component localTransporter = create(new LocalTransporterImplFCprimitiveFC1f4116d8(), "LocalTransporterImpl", transport);
		final Component tcpMonitoring = create(new TcpTransporterMonitoringImplFCprimitiveFCf41ee02d(), "TcpTransporterMonitoringImpl", transport);
		// Nio is a composite nested in Transport that holds the client pool and the server.
		// NioTransporterImpl is created next to Nio in Transport, not inside it.
		final Component nio = create(new compositeFC59e31417(), "Nio", transport);
		final Component nioClientPool = create(new NioClientObjectPoolImplFCprimitiveFCb9de1cdf(), "NioClientObjectPoolImpl", nio);
		final Component nioServer = create(new NioServerImplFCprimitiveFCca161d8b(), "NioServerImpl", nio);
		final Component nioTransporter = create(new NioTransporterImplFCprimitiveFCc09d6fc6(), "NioTransporterImpl", transport);

		// JBI messaging
		final Component messaging = create(new compositeFCafa66545(), "JBIMessaging", this.microkernel);
		final Component router = create(new RouterServiceImplFCprimitiveFC9be62806(), "RouterServiceImpl", messaging);
		final Component endpointDirectory = create(new EndpointDirectoryServiceImplFCprimitiveFC2f6e05ac(), "EndpointDirectoryServiceImpl", messaging);
		final Component exchangeChecker = create(new JMXExchangeCheckerClientImplFCprimitiveFC16246b41(), "JMXExchangeCheckerClientImpl", messaging);

		// JBI management
		final Component management = create(new compositeFCb263d42a(), "JBIManagement", this.microkernel);
		final Component mbeanNameBuilder = create(new MBeanNameBuilderImplFCprimitiveFCaf6015e6(), "MBeanNameBuilderImpl", management);
		// Container is a composite within JBIManagement, so "containerService" reaches
		// ContainerServiceImpl through two exports.
		final Component container = create(new compositeFC404ea392(), "Container", management);
		final Component containerService = create(new ContainerServiceImplFCprimitiveFC3abf7310(), "ContainerServiceImpl", container);
		final Component admin = create(new AdminServiceImplFCprimitiveFCbb644027(), "AdminServiceImpl", management);
		final Component installation = create(new InstallationServiceImplFCprimitiveFC2ff3d07(), "InstallationServiceImpl", management);
		final Component deployment = create(new DeploymentServiceImplFCprimitiveFCd410ad8e(), "DeploymentServiceImpl", management);
		final Component atomicDeployment = create(new AtomicDeploymentServiceImplFCprimitiveFC97548d1d(), "AtomicDeploymentServiceImpl", management);
		final Component systemRecovery = create(new SystemRecoveryServiceImplFCprimitiveFC5b034be7(), "SystemRecoveryServiceImpl", management);

		// post-extensions
		final Component postExtensions = create(new compositeFCadba2e91(), "PostExtensions", this.microkernel);
		// The extensions test expects PostExtensions to list these two managers first, in this
		// order, followed by the autoloader added later. Launcher starts every child of the root
		// except PostExtensions before the recovery.
		final Component installationExtensionsManager = create(new InstallationExtensionsManagerImplFCprimitiveFCe336e42c(), "InstallationExtensionsManagerImpl", postExtensions);
		final Component postExtensionsManager = create(new PostExtensionsManagerImplFCprimitiveFC4fc81552(), "PostExtensionsManagerImpl", postExtensions);

		// administration
		final Component petalsAdmin = create(new PetalsAdminServiceImplFCprimitiveFCe204c350(), "PetalsAdminServiceImpl", this.microkernel);
		// The agent gets no bindings here. Launcher sets its attributes and calls expose after the
		// tree has started.
		final Component agent = create(new AgentFCprimitiveFCa11710f9(), "Agent", this.microkernel);

		// top-level bindings
		bind(repository, "configuration", configuration, "service");
		// These bindings join children of the root. Each composite client interface bound here is
		// what that composite's subcomponents reach through bindInternal further down.
		bind(systemState, "repository", repository, "service");
		bind(preExtensions, "configuration", configuration, "service");
		bind(communication, "configuration", configuration, "service");
		bind(communication, "petalsCompositeController", compositeController, "service");
		// PetalsCompositeControllerImpl's "container" reaches ContainerServiceImpl through two
		// exports: JBIManagement's "containerService", then Container's "containerService".
		bind(compositeController, "container", management, "containerService");
		bind(compositeController, "recovery", systemRecovery, "service");
		bind(communication, "router", messaging, "router");
		bind(transport, "configuration", configuration, "service");
		bind(transport, "transportlistener", messaging, "transportlistener");
		bind(transport, "router", messaging, "router");
		bind(messaging, "configuration", configuration, "service");
		bind(messaging, "admin", management, "adminService");
		bind(messaging, "topology", communication, "topology");
		bind(messaging, "jndi", communication, "jndi");
		bind(messaging, "jmx", communication, "jmx");
		// Traced example: RouterServiceImpl's "transporter-local" goes up through JBIMessaging's
		// internal interface and across this binding. It then comes down Transport's export to
		// LocalTransporterImpl's "service".
		bind(messaging, "transporter-local", transport, "transporter-local");
		bind(messaging, "transporter-tcp", transport, "transporter-tcp");
		bind(messaging, "sharedArea", communication, "sharedArea");
		bind(messaging, "container", management, "containerService");
		bind(management, "configuration", configuration, "service");
		bind(management, "systemstate", systemState, "service");
		bind(management, "classloader", classLoader, "service");
		bind(management, "repository", repository, "service");
		bind(management, "jmx", communication, "jmx");
		bind(management, "router", messaging, "router");
		bind(management, "endpointDirectory", messaging, "endpointDirectory");
		bind(management, "sharedArea", communication, "sharedArea");
		bind(management, "installationExtensionManager", postExtensions, "installationExtensionsManager");
		bind(management, "jndi", communication, "jndi");
		bind(management, "preExtensionsManager", preExtensions, "extensionsManager");
		bind(management, "postExtensionsManager", postExtensions, "extensionsManager");
		// These are client interfaces of the PostExtensions composite. Inside it, the only binding
		// this method makes is between its two managers.
		bind(postExtensions, "configuration", configuration, "service");
		bind(postExtensions, "deployment", management, "deploymentService");
		bind(postExtensions, "atomicDeployment", management, "atomicDeploymentService");
		bind(postExtensions, "installation", management, "installationService");
		bind(postExtensions, "jmx", communication, "jmx");
		bind(postExtensions, "systemstate", systemState, "service");
		bind(postExtensions, "admin", management, "adminService");
		bind(postExtensions, "containerService", management, "containerService");
		bind(postExtensions, "petalsAdmin", petalsAdmin, "service");
		bind(postExtensions, "topology", communication, "topology");
		bind(postExtensions, "endpointDirectory", messaging, "endpointDirectory");
		// PetalsAdminServiceImpl is a direct child of the root, so it reaches deployment and
		// installation through JBIManagement's exports.
		bind(petalsAdmin, "deployment", management, "deploymentService");
		bind(petalsAdmin, "installation", management, "installationService");
		bind(petalsAdmin, "topology", communication, "topology");
		bind(petalsAdmin, "configuration", configuration, "service");

		// pre-extensions
		export(preExtensions, "extensionsManager", preExtensionsManager, "service");

		// communication
		export(communication, "jndi", jndi, "service");
		// Each communication export names the composite interface that the top-level bindings
		// above use, such as "topology" for JBIMessaging and PostExtensions.
		export(communication, "topology", topology, "service");
		export(communication, "jmx", jmx, "service");
		export(communication, "sharedArea", sharedArea, "service");
		bindInternal(jmx, "configuration", communication, "configuration");
		// Siblings inside the same composite are joined with bind, not bindInternal, because both
		// ends are subcomponents of Communication.
		bind(remoteChecker, "jmx", jmx, "service");
		bindInternal(sharedArea, "configuration", communication, "configuration");
		export(sharedArea, "service", standaloneSharedArea, "service");
		bindInternal(standaloneSharedArea, "configuration", sharedArea, "configuration");
		bindInternal(topology, "configuration", communication, "configuration");
		// TopologyServiceImpl uses the SharedArea composite's exported "service", not
		// StandaloneSharedAreaImpl directly.
		bind(topology, "sharedArea", sharedArea, "service");
		bindInternal(topology, "router", communication, "router");
		bindInternal(topology, "petalsCompositeController", communication, "petalsCompositeController");
		bind(topology, "remote", remoteChecker, "service");

		// transport
		export(transport, "transporter-local", localTransporter, "service");
		export(transport, "transporter-tcp", nioTransporter, "service");
		bind(localTransporter, "localtransportermonitoring", localMonitoring, "service");
		bindInternal(localTransporter, "transportlistener", transport, "transportlistener");
		bindInternal(nio, "configuration", transport, "configuration");
		// Traced example: NioServerImpl's "receiver" goes to Nio's internal "receiver", then
		// across this binding to NioTransporterImpl's "receiver" in Transport.
		bind(nio, "receiver", nioTransporter, "receiver");
		bind(nio, "transportermonitoring", tcpMonitoring, "service");
		export(nio, "sender", nioClientPool, "service");
		export(nio, "server", nioServer, "service");
		bindInternal(nioTransporter, "router", transport, "router");
		bindInternal(nioTransporter, "configuration", transport, "configuration");
		bind(nioTransporter, "clientsPool", nio, "sender");
		bind(nioTransporter, "transportermonitoring", tcpMonitoring, "service");
		// TcpTransporterMonitoringImpl uses Nio's exported "sender" and "server", which lead to
		// the client pool and the server inside Nio.
		bind(tcpMonitoring, "clientsPool", nio, "sender");
		bind(tcpMonitoring, "server", nio, "server");
		bindInternal(nioClientPool, "configuration", nio, "configuration");
		bindInternal(nioClientPool, "transportermonitoring", nio, "transportermonitoring");
		bindInternal(nioServer, "configuration", nio, "configuration");
		bindInternal(nioServer, "receiver", nio, "receiver");
		bindInternal(nioServer, "transportermonitoring", nio, "transportermonitoring");
		// Traced example: NioTransporterImpl's "transportlistener" goes to Transport's internal
		// interface, then to JBIMessaging's "transportlistener". That is exported from
		// RouterServiceImpl's server interface of the same name.
		bindInternal(nioTransporter, "transportlistener", transport, "transportlistener");

		// JBI messaging
		export(messaging, "router", router, "service");
		// RouterServiceImpl supplies two composite interfaces of JBIMessaging: "router" and
		// "transportlistener".
		export(messaging, "transportlistener", router, "transportlistener");
		export(messaging, "endpointDirectory", endpointDirectory, "service");
		bind(router, "endpointDirectory", endpointDirectory, "service");
		bindInternal(router, "transporter-local", messaging, "transporter-local");
		bindInternal(router, "transporter-tcp", messaging, "transporter-tcp");
		bindInternal(router, "configuration", messaging, "configuration");
		bindInternal(router, "admin", messaging, "admin");
		bindInternal(router, "jmx", messaging, "jmx");
		bind(router, "exchangeChecker", exchangeChecker, "service");
		bindInternal(endpointDirectory, "sharedArea", messaging, "sharedArea");
		// EndpointDirectoryServiceImpl's "container" goes up to JBIMessaging and across to
		// JBIManagement's "containerService". It then goes down through Container to
		// ContainerServiceImpl.
		bindInternal(endpointDirectory, "container", messaging, "container");
		bindInternal(endpointDirectory, "configuration", messaging, "configuration");
		bindInternal(exchangeChecker, "jmx", messaging, "jmx");
		bindInternal(exchangeChecker, "admin", messaging, "admin");
		bindInternal(exchangeChecker, "configuration", messaging, "configuration");

		// JBI management
		export(management, "adminService", admin, "service");
		// The export goes to the nested Container composite, whose own export to
		// ContainerServiceImpl follows below.
		export(management, "containerService", container, "containerService");
		export(management, "deploymentService", deployment, "service");
		export(management, "installationService", installation, "service");
		export(management, "atomicDeploymentService", atomicDeployment, "service");
		bindInternal(mbeanNameBuilder, "configuration", management, "configuration");
		bindInternal(container, "configuration", management, "configuration");
		bind(container, "admin", admin, "service");
		bindInternal(container, "classloader", management, "classloader");
		bindInternal(container, "router", management, "router");
		bindInternal(container, "repository", management, "repository");
		bindInternal(container, "endpointDirectory", management, "endpointDirectory");
		bindInternal(container, "jndi", management, "jndi");
		bindInternal(container, "systemstate", management, "systemstate");
		bindInternal(container, "jmx", management, "jmx");
		bind(container, "mbean-name-builder", mbeanNameBuilder, "service");
		// This is the second level of the containerService chain; without it, calls on the
		// composite's interface would reach Container but not ContainerServiceImpl.
		export(container, "containerService", containerService, "service");
		bindInternal(containerService, "jmx", container, "jmx");
		bindInternal(containerService, "mbean-name-builder", container, "mbean-name-builder");
		bind(admin, "container", container, "containerService");
		bindInternal(admin, "jmx", management, "jmx");
		bind(admin, "mbean-name-builder", mbeanNameBuilder, "service");
		bindInternal(admin, "configuration", management, "configuration");
		bind(deployment, "container", container, "containerService");
		bindInternal(deployment, "configuration", management, "configuration");
		bindInternal(deployment, "endpointDirectory", management, "endpointDirectory");
		// Traced example: DeploymentServiceImpl's "installationExtensionManager" goes to
		// JBIManagement's internal interface and then to PostExtensions'
		// "installationExtensionsManager". From there it reaches
		// InstallationExtensionsManagerImpl.
		bindInternal(deployment, "installationExtensionManager", management, "installationExtensionManager");
		bindInternal(deployment, "repository", management, "repository");
		bindInternal(deployment, "systemstate", management, "systemstate");
		// AtomicDeploymentServiceImpl reaches DeploymentServiceImpl directly, since both sit in
		// JBIManagement.
		bind(atomicDeployment, "deployment", deployment, "service");
		bind(installation, "container", container, "containerService");
		bindInternal(installation, "repository", management, "repository");
		bindInternal(installation, "router", management, "router");
		bind(installation, "deployment", deployment, "service");
		bindInternal(installation, "systemstate", management, "systemstate");
		bindInternal(installation, "configuration", management, "configuration");
		bindInternal(installation, "installationExtensionManager", management, "installationExtensionManager");
		bind(installation, "mbean-name-builder", mbeanNameBuilder, "service");
		// SystemRecoveryServiceImpl, which PetalsCompositeControllerImpl reaches through its
		// "recovery" binding, gets its container from a sibling and its other services through
		// JBIManagement.
		bind(systemRecovery, "container", container, "containerService");
		bindInternal(systemRecovery, "repository", management, "repository");
		bindInternal(systemRecovery, "systemstate", management, "systemstate");
		bindInternal(systemRecovery, "endpointDirectory", management, "endpointDirectory");

		// post-extensions
		export(postExtensions, "extensionsManager", postExtensionsManager, "service");
		// Both managers are exported, under "extensionsManager" and
		// "installationExtensionsManager", to match the top-level bindings made earlier.
		export(postExtensions, "installationExtensionsManager", installationExtensionsManager, "service");
		// The two managers are siblings inside PostExtensions, so they are joined directly.
		bind(postExtensionsManager, "installationExtensionsManager", installationExtensionsManager, "service");
	}

	public org.objectweb.fractal.api.Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
		try {
			this.createFcInstance();
		} catch (org.objectweb.fractal.api.factory.InstantiationException e) {
			// InstantiationException and RuntimeException pass through unchanged. Any other
			// checked exception from naming, adding or binding is wrapped, with "<exception class
			// name>: <its message>" as the text.
			throw e;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
		}
		// The returned root has been created and bound but not started.
		return this.microkernel;
	}

	public org.objectweb.fractal.api.Type getFcInstanceType() {
		// A new root composite factory supplies the type, and it is the same factory class used
		// for the root in createFcInstance.
		return new compositeFC41dce636().getFcInstanceType();
	}
}
