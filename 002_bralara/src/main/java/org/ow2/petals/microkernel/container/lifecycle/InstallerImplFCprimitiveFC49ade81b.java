/*
 * Builds Fractal components whose content is a new InstallerImpl. getFcInstanceType describes the
 * functional type: one provided Installer interface named "service" and nine client interfaces
 * (admin, classloader, router, repository, endpointDirectory, jndi, container, systemstate,
 * configuration). newFcInstance() creates the content through newFcContent and passes it to
 * newFcInstance(Object). That method fills an initialization context from the inherited primitive
 * base with the content, the full type, an interceptor on the service interface and one interface
 * object per client name. It then calls initFcController and returns the component proxy. Each
 * interface name and signature is repeated in both type arrays and in its interface object, so a
 * change must be made in all three places.
 */
package org.ow2.petals.microkernel.container.lifecycle;

import bralara.primitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Acts as the Factory for these components and holds no fields, so every call builds an
 * independent content object and context.
 */
public class InstallerImplFCprimitiveFC49ade81b extends primitive implements Factory {
    /**
     * Returns only the functional interfaces. The three BasicInterfaceType flags are isClient,
     * isOptional and isCollection, so "service" is the single server interface and the rest are
     * mandatory, single client interfaces.
     */
    public Type getFcInstanceType () {
        try {
            return new BasicComponentType(new InterfaceType[]{
                new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.Installer", false, false, false), 
                new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false), 
                new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false), 
                new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), 
                new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), 
                new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false), 
                new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false), 
                new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), 
                new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), 
                new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
            });
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // The checked InstantiationException from BasicComponentType is wrapped in an
            // unchecked exception because this method declares none.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }
    /**
     * The same "primitive" value that newFcInstance(Object) stores under "/controllerDesc".
     */
    public Object getFcControllerDesc () {
        return "primitive";
    }
    /**
     * Names the class that newFcContent instantiates, so the two must stay in step.
     */
    public Object getFcContentDesc () {
        return "org.ow2.petals.microkernel.container.lifecycle.InstallerImpl";
    }
    /**
     * Any Throwable from the InstallerImpl constructor, errors included, becomes a
     * ChainedInstantiationException with no component and an empty message, so callers see a
     * single checked exception type.
     */
    public Object newFcContent () throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            Object content = new InstallerImpl();
            return content;
        } catch (Throwable t) {
            throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(
                t,
                null,
                ""
            );
        }
    }
    /**
     * Creates a fresh content object and then runs the full wiring; a failure in either step
     * surfaces as InstantiationException and no component is returned.
     */
    public Component newFcInstance () throws org.objectweb.fractal.api.factory.InstantiationException {
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }
    public Component newFcInstance (Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // Null passes this check, so a component can be wired without content; any non-null
        // content must implement Installer because the service interceptor delegates to it.
        if (content != null && ! (content instanceof org.ow2.petals.microkernel.api.container.Installer)) {
            String msg = "org.ow2.petals.microkernel.container.lifecycle.InstallerImpl should implement org.ow2.petals.microkernel.api.container.Installer";
            throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
        }
        // The context comes from the inherited primitive base; the steps below only add to its
        // interfaces, controllers, content and type before initFcController consumes it.
        org.objectweb.fractal.julia.InitializationContext ic = newFcInitializationContext(content);
        // The "/content" and "/controllerDesc" keys sit in the same map as the named interface
        // objects but hold the raw content and the controller description.
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // Every interface object built below gets this proxy as its owner, and the method returns
        // it, so callers receive the component view rather than the content.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        // The full type adds five control interfaces to the functional ones; the functional
        // entries must match getFcInstanceType exactly.
        ic.type = new BasicComponentType(new InterfaceType[]{
            new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false), 
            new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false), 
            new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false), 
            new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false), 
            new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false), 
            new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.Installer", false, false, false), 
            new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false), 
            new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false), 
            new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), 
            new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), 
            new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false), 
            new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false), 
            new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), 
            new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), 
            new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
        });
        // Only the provided service interface gets an interceptor. It is registered among the
        // controllers and delegates to the content, so calls through "service" pass through it
        // before reaching InstallerImpl.
        java.lang.Object intercept = new bralara.org.ow2.petals.microkernel.api.container.InstallerInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((org.objectweb.fractal.julia.Interceptor)intercept).setFcItfDelegate(content);
        // The last constructor argument is the call target; for "service" it is the interceptor,
        // which places that interceptor between callers and the content.
        bralara.org.ow2.petals.microkernel.api.container.InstallerFcItf serviceItf = new bralara.org.ow2.petals.microkernel.api.container.InstallerFcItf(proxyForCompCtrl, "service", new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.Installer", false, false, false), false, intercept);
        ic.interfaces.put("service", serviceItf);
        // Reset to null so the client interfaces below are created without the content interceptor
        // and do not point at InstallerImpl.
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf adminItf = new bralara.org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf(proxyForCompCtrl, "admin", new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false), false, intercept);
        ic.interfaces.put("admin", adminItf);
        intercept = null;
        bralara.org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceFcItf classloaderItf = new bralara.org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceFcItf(proxyForCompCtrl, "classloader", new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false), false, intercept);
        ic.interfaces.put("classloader", classloaderItf);
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf routerItf = new bralara.org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf(proxyForCompCtrl, "router", new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), false, intercept);
        ic.interfaces.put("router", routerItf);
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf repositoryItf = new bralara.org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf(proxyForCompCtrl, "repository", new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), false, intercept);
        ic.interfaces.put("repository", repositoryItf);
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf endpointDirectoryItf = new bralara.org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryServiceFcItf(proxyForCompCtrl, "endpointDirectory", new BasicInterfaceType("endpointDirectory", "org.ow2.petals.microkernel.api.jbi.messaging.endpoint.EndpointDirectoryService", true, false, false), false, intercept);
        ic.interfaces.put("endpointDirectory", endpointDirectoryItf);
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.communication.jndi.client.JNDIServiceFcItf jndiItf = new bralara.org.ow2.petals.microkernel.api.communication.jndi.client.JNDIServiceFcItf(proxyForCompCtrl, "jndi", new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService", true, false, false), false, intercept);
        ic.interfaces.put("jndi", jndiItf);
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf containerItf = new bralara.org.ow2.petals.microkernel.api.container.ContainerServiceFcItf(proxyForCompCtrl, "container", new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), false, intercept);
        ic.interfaces.put("container", containerItf);
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf systemstateItf = new bralara.org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf(proxyForCompCtrl, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), false, intercept);
        ic.interfaces.put("systemstate", systemstateItf);
        intercept = null;
        bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf configurationItf = new bralara.org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, intercept);
        ic.interfaces.put("configuration", configurationItf);
        // Called last, once interfaces, controllers, content and type are all in the context, so
        // the controllers are initialized from the finished context.
        initFcController(ic);
        // Returns the proxy read from the context under "component", not a newly created object.
        return proxyForCompCtrl;
    }
}
