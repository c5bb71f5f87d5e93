/*
 * Creates Agent components. newFcInstance() builds a new Agent as content and hands it to
 * newFcInstance(content). That method checks the content type, fills an InitializationContext with
 * the content, the full component type and one object per functional interface, and then calls
 * initFcController. getFcInstanceType gives only the functional type (admin, the client listener
 * and attribute-controller), while the context type also lists the control interfaces. The
 * returned Component is the proxy found under "component" in the context, not the Agent itself.
 */
package org.objectweb.fractal.jmx.agent;

import bralara.javax.management.NotificationListenerFcItf;
import bralara.org.objectweb.fractal.jmx.agent.AdminAttributesFcItf;
import bralara.org.objectweb.fractal.jmx.agent.AdminFcItf;
import bralara.org.objectweb.fractal.jmx.agent.AdminInterceptorLCbb8989e2;
import bralara.primitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

public class AgentFCprimitiveFCa11710f9 extends primitive implements Factory {

    public Type getFcInstanceType() {
        try {
            return new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("admin",
                "org.objectweb.fractal.jmx.agent.Admin", false, false, false),
                new BasicInterfaceType("listener", "javax.management.NotificationListener", true, true, false),
                new BasicInterfaceType("attribute-controller", "org.objectweb.fractal.jmx.agent.AdminAttributes",
                    false, false, false)});
        } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
            // Wraps the checked InstantiationException in an unchecked one, since
            // getFcInstanceType declares no exceptions.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
        }
    }

    public Object getFcControllerDesc() {
        return "primitive";
    }

    public Object getFcContentDesc() {
        return "org.objectweb.fractal.jmx.agent.Agent";
    }

    public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
        try {
            Object content = new Agent();
            return content;
        } catch (Throwable t) {
            // Any Throwable from the Agent constructor, Errors included, becomes a
            // ChainedInstantiationException with a null component and an empty message.
            throw new ChainedInstantiationException(t, null, "");
        }
    }

    public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }

    public Component newFcInstance(final Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
        // A null content skips both checks; a non-null one must implement Admin and
        // AdminAttributes, or InstantiationException is thrown before any context is created.
        if (content != null && !(content instanceof Admin)) {
            String msg = "org.objectweb.fractal.jmx.agent.Agent should implement org.objectweb.fractal.jmx.agent.Admin";
            throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
        }
        if (content != null && !(content instanceof AdminAttributes)) {
            String msg = "org.objectweb.fractal.jmx.agent.Agent should implement org.objectweb.fractal.jmx.agent.AdminAttributes";
            throw new org.objectweb.fractal.api.factory.InstantiationException(msg);
        }
        InitializationContext ic = newFcInitializationContext(content);
        // The content and controller descriptor are stored under names starting with a slash, next
        // to the interface entries.
        ic.interfaces.put("/content", content);
        ic.interfaces.put("/controllerDesc", "primitive");
        ic.content = content;
        // Read after newFcInitializationContext has filled the context; this proxy owns every
        // interface made below and is the value returned.
        Component proxyForCompCtrl = (Component) ic.interfaces.get("component");
        ic.type = new BasicComponentType(new InterfaceType[]{new BasicInterfaceType("component",
            "org.objectweb.fractal.api.Component", false, false, false),
            new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController",
                false, false, false),
            new BasicInterfaceType("super-controller",
                "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
            new BasicInterfaceType("lifecycle-controller",
                "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
            new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false,
                false, false),
            new BasicInterfaceType("admin", "org.objectweb.fractal.jmx.agent.Admin", false, false, false),
            new BasicInterfaceType("listener", "javax.management.NotificationListener", true, true, false),
            new BasicInterfaceType("attribute-controller", "org.objectweb.fractal.jmx.agent.AdminAttributes", false,
                false, false)});
        // Admin calls pass through this interceptor, whose delegate is the content, and it is
        // added to ic.controllers alongside the other controllers.
        Object intercept = new AdminInterceptorLCbb8989e2();
        ic.controllers.add(intercept);
        ((Interceptor) intercept).setFcItfDelegate(content);
        AdminFcItf adminItf = new AdminFcItf(proxyForCompCtrl, "admin",
            new BasicInterfaceType("admin", "org.objectweb.fractal.jmx.agent.Admin", false, false, false), false,
            intercept);
        ic.interfaces.put("admin", adminItf);
        // Reset so the listener, a client interface, gets a null delegate rather than the admin
        // interceptor.
        intercept = null;
        NotificationListenerFcItf listenerItf = new NotificationListenerFcItf(proxyForCompCtrl, "listener",
            new BasicInterfaceType("listener", "javax.management.NotificationListener", true, true, false), false,
            intercept);
        ic.interfaces.put("listener", listenerItf);
        // The attribute-controller delegates straight to the content, with no interceptor in
        // between.
        intercept = content;
        AdminAttributesFcItf attributeItf = new AdminAttributesFcItf(proxyForCompCtrl, "attribute-controller",
            new BasicInterfaceType("attribute-controller", "org.objectweb.fractal.jmx.agent.AdminAttributes", false,
                false, false), false, intercept);
        ic.interfaces.put("attribute-controller", attributeItf);
        // Runs last, once the context holds the content, descriptor, type, controllers and all
        // interfaces.
        initFcController(ic);
        return proxyForCompCtrl;
    }
}
