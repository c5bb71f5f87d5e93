/*
 * Builds a Fractal composite component that offers one server interface, containerService, and
 * requires ten client interfaces: configuration, admin, classloader, router, repository,
 * endpointDirectory, jndi, systemstate, jmx and mbean-name-builder. getFcInstanceType reports that
 * functional type. newFcInstance() asks newFcContent for content, which is always null here, and
 * passes it to newFcInstance(Object). That method fills an InitializationContext with the full
 * type and with an external and an internal interface object for each functional interface, then
 * hands the context to initFcController. Every interface object is owned by the component proxy
 * read from the context, and that proxy is what callers receive.
 */
package bralara;

import bralara.org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.communication.jndi.client.JNDIServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf;
import bralara.org.ow2.petals.microkernel.jbi.management.MBeanNameBuilderFcItf;
import bralara.org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * The functional type appears twice, once in getFcInstanceType and once inside the full type in
 * newFcInstance(Object), so adding or renaming an interface means editing both lists and adding a
 * matching external and internal object.
 */
public class compositeFC404ea392 extends composite
implements Factory {

    // implementation of the Factory interface

    public Type getFcInstanceType () {
        // The third constructor flag is the client flag. Only containerService has false, so it is
        // the only server interface. The optional and collection flags are false for all eleven
        // entries, so every client interface is mandatory and single.
        try {
            return new BasicComponentType(       new InterfaceType[] {
                    new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false),
                    new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                    new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false),
                    new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false),
                    new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
                    new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
                    new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false),
                    new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false),
                    new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
                    new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
                    new BasicInterfaceType("mbean-name-builder", "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder", true, false, false)
            });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // BasicComponentType may throw the checked InstantiationException while checking its
            // interface list; getFcInstanceType declares no exceptions, so it is rethrown wrapped
            // in an unchecked exception.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    /**
     * newFcInstance(Object) stores this same "composite" string under "/controllerDesc" in the
     * initialization context.
     */
    public Object getFcControllerDesc () {
        return "composite";
    }

    /**
     * No content description is given, which matches newFcContent creating no content object.
     */
    public Object getFcContentDesc () {
        return null;
    }

    /**
     * Returns null, so on the newFcInstance() path the containerService interface objects get a
     * null target as well.
     */
    public Object newFcContent ()
    throws org.objectweb.fractal.api.factory.InstantiationException {
        return null;
    }

    /**
     * This is the no-argument path: it builds the content first (null here), then leaves all
     * wiring to newFcInstance(Object), which returns the component proxy.
     */
    public Component newFcInstance () throws org.objectweb.fractal.api.factory.InstantiationException {
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }

    /**
     * Each functional interface gets two objects: an external one placed in ic.interfaces, used by
     * whatever binds to the composite, and an internal one placed in ic.internalInterfaces, used
     * by its subcomponents. initFcController(ic) is called only after the type, the content and
     * both maps have been filled.
     */
    public Component newFcInstance (Object content)
    throws org.objectweb.fractal.api.factory.InstantiationException {
        // The context comes from the inherited newFcInitializationContext, and the rest of this
        // method only adds to it.
        InitializationContext ic = newFcInitializationContext(content);
        // Stores the content and the descriptor string under slash-prefixed keys in the same map
        // as the interface objects; the content is also set on ic.content below.
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "composite");
        ic.content = content;
        // The component interface is read from the context rather than built here, so the context
        // must already hold a "component" entry. It owns every interface object created below and
        // is the value returned at the end.
        Component proxyForCompCtrl = (Component)ic.interfaces.get("component");
        // The full type puts the six control interfaces ahead of the eleven functional ones, 17 in
        // all. The functional part repeats getFcInstanceType entry for entry.
        ic.type = new BasicComponentType(       new InterfaceType[] {
                new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false),
                new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
                new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false),
                new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false),
                new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false),
                new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
                new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
                new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false),
                new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false),
                new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
                new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
                new BasicInterfaceType("mbean-name-builder", "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder", true, false, false)
        });
        // Only the server interface containerService forwards to the content. Before each of the
        // ten client pairs below, intercept is set back to null.
        Object intercept = content;
        // The external containerService keeps the server role (client flag false) and is not
        // internal (fourth argument false).
        ContainerServiceFcItf containerServiceItf = new ContainerServiceFcItf (
                proxyForCompCtrl, 
                "containerService", 
                new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false),
                false,
                intercept);
        ic.interfaces.put("containerService", containerServiceItf);
        // The internal copy flips the role. Its type has the client flag true, because inside the
        // composite this is the side that gets bound to the subcomponent that actually provides
        // the service. For example, external containerService is (client=false, internal=false)
        // and its internal copy is (client=true, internal=true).
        ContainerServiceFcItf containerServiceInternalItf = new ContainerServiceFcItf (
                proxyForCompCtrl, 
                "containerService", 
                new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("containerService", containerServiceInternalItf);
        // Null from here on, so no client interface object forwards to the content.
        intercept = null;
        // The external configuration is a client interface (flag true); its internal copy below
        // flips to server (flag false).
        ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf (
                proxyForCompCtrl, 
                "configuration", 
                new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("configuration", configurationItf);
        // Because the internal configuration is a server interface, a subcomponent can bind its
        // own configuration client to it and so reach whatever the composite's external
        // configuration client is bound to.
        ConfigurationServiceFcItf configurationInternalItf = new ConfigurationServiceFcItf (
                proxyForCompCtrl, 
                "configuration", 
                new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("configuration", configurationInternalItf);
        // The same pattern repeats for admin and for every later client interface: the external
        // type has client flag true with internal flag false, the internal type has client flag
        // false with internal flag true, and both have a null target.
        intercept = null;
        AdminServiceFcItf adminItf = new AdminServiceFcItf (
                proxyForCompCtrl, 
                "admin", 
                new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("admin", adminItf);
        AdminServiceFcItf adminInternalItf = new AdminServiceFcItf (
                proxyForCompCtrl, 
                "admin", 
                new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("admin", adminInternalItf);
        intercept = null;
        ClassLoaderServiceFcItf classloaderItf = new ClassLoaderServiceFcItf (
                proxyForCompCtrl, 
                "classloader", 
                new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("classloader", classloaderItf);
        ClassLoaderServiceFcItf classloaderInternalItf = new ClassLoaderServiceFcItf (
                proxyForCompCtrl, 
                "classloader", 
                new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("classloader", classloaderInternalItf);
        intercept = null;
        // The name string "router" is used three times: as the interface name, in the type, and as
        // the map key. All three must equal the entry in both type lists.
        RouterServiceFcItf routerItf = new RouterServiceFcItf (
                proxyForCompCtrl, 
                "router", 
                new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("router", routerItf);
        RouterServiceFcItf routerInternalItf = new RouterServiceFcItf (
                proxyForCompCtrl, 
                "router", 
                new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("router", routerInternalItf);
        intercept = null;
        RepositoryServiceFcItf repositoryItf = new RepositoryServiceFcItf (
                proxyForCompCtrl, 
                "repository", 
                new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("repository", repositoryItf);
        RepositoryServiceFcItf repositoryInternalItf = new RepositoryServiceFcItf (
                proxyForCompCtrl, 
                "repository", 
                new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("repository", repositoryInternalItf);
        intercept = null;
        EndpointDirectoryServiceFcItf endpointDirectoryItf = new EndpointDirectoryServiceFcItf (
                proxyForCompCtrl, 
                "endpointDirectory", 
                new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("endpointDirectory", endpointDirectoryItf);
        EndpointDirectoryServiceFcItf endpointDirectoryInternalItf = new EndpointDirectoryServiceFcItf (
                proxyForCompCtrl, 
                "endpointDirectory", 
                new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("endpointDirectory", endpointDirectoryInternalItf);
        intercept = null;
        // jndi follows the same pattern; both objects are registered under the key "jndi" in their
        // own map, so the external and internal copies never overwrite each other.
        JNDIServiceFcItf jndiItf = new JNDIServiceFcItf (
                proxyForCompCtrl, 
                "jndi", 
                new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("jndi", jndiItf);
        JNDIServiceFcItf jndiInternalItf = new JNDIServiceFcItf (
                proxyForCompCtrl, 
                "jndi", 
                new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("jndi", jndiInternalItf);
        intercept = null;
        SystemStateServiceFcItf systemstateItf = new SystemStateServiceFcItf (
                proxyForCompCtrl, 
                "systemstate", 
                new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("systemstate", systemstateItf);
        SystemStateServiceFcItf systemstateInternalItf = new SystemStateServiceFcItf (
                proxyForCompCtrl, 
                "systemstate", 
                new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("systemstate", systemstateInternalItf);
        intercept = null;
        JMXServiceFcItf jmxItf = new JMXServiceFcItf (
                proxyForCompCtrl, 
                "jmx", 
                new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
                false,
                intercept);
        ic.interfaces.put("jmx", jmxItf);
        JMXServiceFcItf jmxInternalItf = new JMXServiceFcItf (
                proxyForCompCtrl, 
                "jmx", 
                new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("jmx", jmxInternalItf);
        intercept = null;
        // The hyphenated name means the variable is named mbeanNameBuilderItf, but the map key and
        // type name stay "mbean-name-builder", matching both type lists.
        MBeanNameBuilderFcItf mbeanNameBuilderItf = new MBeanNameBuilderFcItf (
                proxyForCompCtrl, 
                "mbean-name-builder", 
                new BasicInterfaceType("mbean-name-builder", "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder", true, false, false),
                false,
                intercept);
        ic.interfaces.put("mbean-name-builder", mbeanNameBuilderItf);
        MBeanNameBuilderFcItf mbeanNameBuilderInternalItf = new MBeanNameBuilderFcItf (
                proxyForCompCtrl, 
                "mbean-name-builder", 
                new BasicInterfaceType("mbean-name-builder", "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder", false, false, false),
                true,
                intercept);
        ic.internalInterfaces.put("mbean-name-builder", mbeanNameBuilderInternalItf);
        // Called last, once both maps hold all eleven external and internal pairs, so the
        // controllers are initialised from a complete context.
        initFcController(ic);
        // Callers get the component proxy read from the context, not the content, which is null on
        // the newFcInstance() path.
        return proxyForCompCtrl;

    }
}
