/*
 * Builds instances of a Fractal composite component that offers five server interfaces (admin,
 * container, deployment, installation and atomic deployment services) and requires twelve client
 * interfaces, among them configuration, router, JNDI and the extension managers. getFcInstanceType
 * reports that functional type, and newFcInstance() gets a null content from newFcContent and
 * hands it to newFcInstance(Object). That method takes an initialization context from the
 * inherited newFcInitializationContext and records the content and controller description in it.
 * It also sets a wider type that adds six control interfaces, and creates an external and an
 * internal interface object for each of the seventeen functional interfaces. Only after all of
 * this does it call initFcController and return the component it read from the context under
 * "component".
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.jndi.client.JNDIServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.extension.InstallationExtensionsManagerFcItf;
import bralara.org.ow2.petals.microkernel.extension.PostExtensionsManagerFcItf;
import bralara.org.ow2.petals.microkernel.extension.PreExtensionsManagerFcItf;
import bralara.org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceFcItf;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Acts as the Factory for one fixed component type. It has no fields, so every call builds fresh
 * type objects and a fresh context; newFcInitializationContext and initFcController are inherited,
 * since this class does not define them.
 */
public class compositeFCb263d42a extends composite implements Factory {

    /**
     * Builds a new BasicComponentType on each call from seventeen BasicInterfaceType entries, each
     * given as name, signature and three flags (client, optional, collection). The first five have
     * the client flag false, so they are server interfaces the component offers; the other twelve
     * have it true, so they are interfaces it requires. None is optional or a collection, so each
     * is one mandatory interface. This list must match the functional part of the type built in
     * newFcInstance(Object).
     */
    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(new InterfaceType[] { new BasicInterfaceType("adminService", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false), new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false), new BasicInterfaceType("deploymentService", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", false, false, false), new BasicInterfaceType("installationService", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", false, false, false), new BasicInterfaceType("atomicDeploymentService", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", false, false, false), new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false), new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false), new BasicInterfaceType("sharedArea", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", true, false, false), new BasicInterfaceType("installationExtensionManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false), new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false), new BasicInterfaceType("preExtensionsManager", "org.ow2.petals.microkernel.extension.PreExtensionsManager", true, false, false), new BasicInterfaceType("postExtensionsManager", "org.ow2.petals.microkernel.extension.PostExtensionsManager", true, false, false) });
        } catch (org.objectweb.fractal.api.factory.InstantiationException _e) {
            // The type constructors declare the checked InstantiationException, which this
            // method's signature does not allow, so it is rethrown inside the unchecked Bralara
            // RuntimeException, passing the original exception along.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(_e);
        }
    }

    /**
     * Same string that newFcInstance(Object) stores under "/controllerDesc"; the two must stay
     * equal, since both name the controller configuration used for this component.
     */
    public Object getFcControllerDesc() {
        return "composite";
    }

    /**
     * No content class is described, which matches newFcContent returning null: a composite works
     * through its subcomponents rather than through a content object of its own.
     */
    public Object getFcContentDesc() {
        return null;
    }

    /**
     * Always null, so the no-argument newFcInstance builds the component with null content, and
     * its five server interface objects get null as their intercept target.
     */
    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        return null;
    }

    public org.objectweb.fractal.api.Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        // The content is fetched first because newFcInstance(Object) needs it twice: for the
        // initialization context and as the target given to the server interface objects.
        Object _content = newFcContent();
        org.objectweb.fractal.api.Component _result = newFcInstance(_content);
        return _result;
    }

    /**
     * Can also be called directly with a caller-supplied content object. In that case the five
     * server interface pairs receive that object as their target, while the twelve client pairs
     * still receive null.
     */
    public org.objectweb.fractal.api.Component newFcInstance(Object _content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // Everything below fills this context's interfaces map, internalInterfaces map, content
        // and type before initFcController is given it.
        org.objectweb.fractal.julia.InitializationContext _initializationContext = newFcInitializationContext(_content);
        // Keys starting with "/" sit beside the real interface names in the same map; this one
        // stores the content object, which is null on the newFcInstance() path.
        _initializationContext.interfaces.put("/content", _content);
        // Must equal what getFcControllerDesc returns.
        _initializationContext.interfaces.put("/controllerDesc", "composite");
        _initializationContext.content = _content;
        // The component reference is read before any functional interface exists because every
        // interface object below is built with it as owner. It is also the value this method
        // returns, so if the context holds nothing under "component", both the owners and the
        // result are null.
        org.objectweb.fractal.api.Component _comp = (org.objectweb.fractal.api.Component) _initializationContext.interfaces.get("component");
        // Unlike getFcInstanceType, this type starts with six control interfaces (component,
        // binding, content, super, life cycle and name), giving 6 + 17 = 23 entries. The seventeen
        // functional entries after them must stay in step with getFcInstanceType and with the
        // interface objects created below.
        _initializationContext.type = new BasicComponentType(new InterfaceType[] { new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false), new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false), new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false), new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false), new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false), new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController" , false, false, false), new BasicInterfaceType("adminService", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false), new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false), new BasicInterfaceType("deploymentService", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", false, false, false), new BasicInterfaceType("installationService", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", false, false, false), new BasicInterfaceType("atomicDeploymentService", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", false, false, false), new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false), new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false), new BasicInterfaceType("sharedArea", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", true, false, false), new BasicInterfaceType("installationExtensionManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false), new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false), new BasicInterfaceType("preExtensionsManager", "org.ow2.petals.microkernel.extension.PreExtensionsManager", true, false, false), new BasicInterfaceType("postExtensionsManager", "org.ow2.petals.microkernel.extension.PostExtensionsManager", true, false, false) });
        // _intercept is the target object given to each interface pair and is reset before every
        // pair: the five server pairs get the content, the twelve client pairs get null.
        Object _intercept = _content;
        // External side of a server interface. Its type keeps the client flag false as declared,
        // and the fourth argument false marks it as not internal; it is stored in interfaces.
        org.objectweb.fractal.api.Interface _adminService = new AdminServiceFcItf(_comp, "adminService", new BasicInterfaceType("adminService", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false), false, _intercept);
        _initializationContext.interfaces.put("adminService", _adminService);
        // Internal side of the same interface, stored in internalInterfaces under the same key.
        // Its type flips the client flag to true, because inside a composite the counterpart of a
        // server interface acts as a client that is bound to a subcomponent. The fourth argument
        // true marks it internal.
        org.objectweb.fractal.api.Interface _adminServiceInternal = new AdminServiceFcItf(_comp, "adminService", new BasicInterfaceType("adminService", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("adminService", _adminServiceInternal);
        // Each pair repeats this pattern. In each pair the map key, the name argument and the
        // BasicInterfaceType name are one string, and keeping them equal keeps both maps
        // consistent with the declared type.
        _intercept = _content;
        org.objectweb.fractal.api.Interface _containerService = new ContainerServiceFcItf(_comp, "containerService", new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false), false, _intercept);
        _initializationContext.interfaces.put("containerService", _containerService);
        org.objectweb.fractal.api.Interface _containerServiceInternal = new ContainerServiceFcItf(_comp, "containerService", new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("containerService", _containerServiceInternal);
        _intercept = _content;
        org.objectweb.fractal.api.Interface _deploymentService = new DeploymentServiceFcItf(_comp, "deploymentService", new BasicInterfaceType("deploymentService", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", false, false, false), false, _intercept);
        _initializationContext.interfaces.put("deploymentService", _deploymentService);
        org.objectweb.fractal.api.Interface _deploymentServiceInternal = new DeploymentServiceFcItf(_comp, "deploymentService", new BasicInterfaceType("deploymentService", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", true, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("deploymentService", _deploymentServiceInternal);
        _intercept = _content;
        org.objectweb.fractal.api.Interface _installationService = new InstallationServiceFcItf(_comp, "installationService", new BasicInterfaceType("installationService", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", false, false, false), false, _intercept);
        _initializationContext.interfaces.put("installationService", _installationService);
        org.objectweb.fractal.api.Interface _installationServiceInternal = new InstallationServiceFcItf(_comp, "installationService", new BasicInterfaceType("installationService", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", true, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("installationService", _installationServiceInternal);
        _intercept = _content;
        // Last server pair. All five server pairs, external and internal alike, share the same
        // content target.
        org.objectweb.fractal.api.Interface _atomicDeploymentService = new AtomicDeploymentServiceFcItf(_comp, "atomicDeploymentService", new BasicInterfaceType("atomicDeploymentService", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", false, false, false), false, _intercept);
        _initializationContext.interfaces.put("atomicDeploymentService", _atomicDeploymentService);
        org.objectweb.fractal.api.Interface _atomicDeploymentServiceInternal = new AtomicDeploymentServiceFcItf(_comp, "atomicDeploymentService", new BasicInterfaceType("atomicDeploymentService", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", true, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("atomicDeploymentService", _atomicDeploymentServiceInternal);
        // From here on every pair is a required interface, and no intercept target is passed,
        // whatever content was supplied.
        _intercept = null;
        // External side of a client interface keeps the client flag true as declared in the type,
        // and the fourth argument is false as for every external side.
        org.objectweb.fractal.api.Interface _configuration = new ConfigurationServiceFcItf(_comp, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("configuration", _configuration);
        // Its internal counterpart flips the flag to false, because inside the composite it acts
        // as a server that subcomponents bind to. The same flip recurs for each of the twelve
        // client pairs below.
        org.objectweb.fractal.api.Interface _configurationInternal = new ConfigurationServiceFcItf(_comp, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("configuration", _configurationInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _systemstate = new SystemStateServiceFcItf(_comp, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("systemstate", _systemstate);
        org.objectweb.fractal.api.Interface _systemstateInternal = new SystemStateServiceFcItf(_comp, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("systemstate", _systemstateInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _classloader = new ClassLoaderServiceFcItf(_comp, "classloader", new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("classloader", _classloader);
        org.objectweb.fractal.api.Interface _classloaderInternal = new ClassLoaderServiceFcItf(_comp, "classloader", new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("classloader", _classloaderInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _repository = new RepositoryServiceFcItf(_comp, "repository", new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("repository", _repository);
        org.objectweb.fractal.api.Interface _repositoryInternal = new RepositoryServiceFcItf(_comp, "repository", new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("repository", _repositoryInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _jmx = new JMXServiceFcItf(_comp, "jmx", new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("jmx", _jmx);
        org.objectweb.fractal.api.Interface _jmxInternal = new JMXServiceFcItf(_comp, "jmx", new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("jmx", _jmxInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _router = new RouterServiceFcItf(_comp, "router", new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("router", _router);
        org.objectweb.fractal.api.Interface _routerInternal = new RouterServiceFcItf(_comp, "router", new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("router", _routerInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _endpointDirectory = new EndpointDirectoryServiceFcItf(_comp, "endpointDirectory", new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("endpointDirectory", _endpointDirectory);
        org.objectweb.fractal.api.Interface _endpointDirectoryInternal = new EndpointDirectoryServiceFcItf(_comp, "endpointDirectory", new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("endpointDirectory", _endpointDirectoryInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _sharedArea = new SharedAreaServiceFcItf(_comp, "sharedArea", new BasicInterfaceType("sharedArea", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("sharedArea", _sharedArea);
        org.objectweb.fractal.api.Interface _sharedAreaInternal = new SharedAreaServiceFcItf(_comp, "sharedArea", new BasicInterfaceType("sharedArea", "org.ow2.petals.microkernel.api.communication.sharedarea.SharedAreaService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("sharedArea", _sharedAreaInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _installationExtensionManager = new InstallationExtensionsManagerFcItf(_comp, "installationExtensionManager", new BasicInterfaceType("installationExtensionManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("installationExtensionManager", _installationExtensionManager);
        org.objectweb.fractal.api.Interface _installationExtensionManagerInternal = new InstallationExtensionsManagerFcItf(_comp, "installationExtensionManager", new BasicInterfaceType("installationExtensionManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("installationExtensionManager", _installationExtensionManagerInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _jndi = new JNDIServiceFcItf(_comp, "jndi", new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("jndi", _jndi);
        org.objectweb.fractal.api.Interface _jndiInternal = new JNDIServiceFcItf(_comp, "jndi", new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("jndi", _jndiInternal);
        _intercept = null;
        org.objectweb.fractal.api.Interface _preExtensionsManager = new PreExtensionsManagerFcItf(_comp, "preExtensionsManager", new BasicInterfaceType("preExtensionsManager", "org.ow2.petals.microkernel.extension.PreExtensionsManager", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("preExtensionsManager", _preExtensionsManager);
        org.objectweb.fractal.api.Interface _preExtensionsManagerInternal = new PreExtensionsManagerFcItf(_comp, "preExtensionsManager", new BasicInterfaceType("preExtensionsManager", "org.ow2.petals.microkernel.extension.PreExtensionsManager", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("preExtensionsManager", _preExtensionsManagerInternal);
        _intercept = null;
        // Final pair. By the end of it this method has added 17 interface entries plus "/content"
        // and "/controllerDesc" to interfaces, and 17 entries to internalInterfaces: 34 interface
        // objects in all.
        org.objectweb.fractal.api.Interface _postExtensionsManager = new PostExtensionsManagerFcItf(_comp, "postExtensionsManager", new BasicInterfaceType("postExtensionsManager", "org.ow2.petals.microkernel.extension.PostExtensionsManager", true, false, false), false, _intercept);
        _initializationContext.interfaces.put("postExtensionsManager", _postExtensionsManager);
        org.objectweb.fractal.api.Interface _postExtensionsManagerInternal = new PostExtensionsManagerFcItf(_comp, "postExtensionsManager", new BasicInterfaceType("postExtensionsManager", "org.ow2.petals.microkernel.extension.PostExtensionsManager", false, false, false), true, _intercept);
        _initializationContext.internalInterfaces.put("postExtensionsManager", _postExtensionsManagerInternal);
        // Called only after the content, the type and all 34 interface objects are in the context,
        // so the initialization it performs receives the complete set. Moving it earlier would
        // hand it a partial context.
        initFcController(_initializationContext);
        // Returns the same reference that was read from the context under "component", not a newly
        // built object.
        return _comp;
    }
}
