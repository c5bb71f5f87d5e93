/*
 * Implements the JBI component, lifecycle and bootstrap contracts in one object, so every callback
 * the container makes lands here and is recorded. A callback that needs no result returns null,
 * and both exchange checks return true. Subclasses add steps through record and override single
 * callbacks, as TestDeployer does for the service-unit manager.
 */
package jbitest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jbi.component.Bootstrap;
import javax.jbi.component.Component;
import javax.jbi.component.ComponentContext;
import javax.jbi.component.ComponentLifeCycle;
import javax.jbi.component.InstallationContext;
import javax.jbi.component.ServiceUnitManager;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.ObjectName;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * A JBI component for the tests, which is also its own bootstrap and lifecycle. It records each
 * call with the class loaders it ran in, in a list that every copy of the class shares.
 */
public class TestEngine implements Component, ComponentLifeCycle, Bootstrap {

    /** The recorded calls: step, own (class loader), context (class loader), shared (the loader of SharedThing). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> events() {
        // The list lives in the system properties under "jbitest.events". Because List is a
        // java.util type, copies of this class loaded by different class loaders all share one
        // object. The first call creates it, and the cast is unchecked because properties hold
        // Object.
        return (List<Map<String, Object>>) System.getProperties().computeIfAbsent("jbitest.events",
                k -> Collections.synchronizedList(new ArrayList<>()));
    }

    protected void record(final String step) {
        final Map<String, Object> event = new HashMap<>();
        event.put("step", step);
        // own is the loader that defined the concrete class, and context is the thread's context
        // loader at the moment of the call, so tests can compare the two for each step.
        event.put("own", getClass().getClassLoader());
        event.put("context", Thread.currentThread().getContextClassLoader());
        try {
            // The lookup goes through this class's loader without running static initialisers. Its
            // result is the loader that actually defines SharedThing, for instance one it
            // delegated to.
            event.put("shared", Class.forName("jbitest.SharedThing", false, getClass().getClassLoader())
                    .getClassLoader());
        } catch (final ClassNotFoundException e) {
            // When the class cannot be found, the exception itself is stored in place of a loader.
            event.put("shared", e);
        }
        events().add(event);
    }

    @Override
    public void init(final InstallationContext installContext) {
        record("bootstrap-init");
    }

    @Override
    public void onInstall() {
        record("onInstall");
    }

    @Override
    public void onUninstall() {
        record("onUninstall");
    }

    @Override
    public void cleanUp() {
        record("cleanUp");
    }

    @Override
    public void init(final ComponentContext context) {
        // The component name is part of the step, so init calls of different components can be
        // told apart.
        record("init " + context.getComponentName());
    }

    @Override
    public void start() {
        record("start");
    }

    @Override
    public void stop() {
        record("stop");
    }

    @Override
    public void shutDown() {
        record("shutDown");
    }

    @Override
    public ComponentLifeCycle getLifeCycle() {
        // Lifecycle calls reach this same object and so are recorded alongside the component's
        // other calls.
        return this;
    }

    @Override
    public ObjectName getExtensionMBeanName() {
        return null;
    }

    @Override
    public ServiceUnitManager getServiceUnitManager() {
        // null means the component takes no service units; TestDeployer overrides this.
        return null;
    }

    @Override
    public Document getServiceDescription(final ServiceEndpoint endpoint) {
        return null;
    }

    @Override
    public boolean isExchangeWithConsumerOkay(final ServiceEndpoint endpoint, final MessageExchange exchange) {
        return true;
    }

    @Override
    public boolean isExchangeWithProviderOkay(final ServiceEndpoint endpoint, final MessageExchange exchange) {
        return true;
    }

    @Override
    public ServiceEndpoint resolveEndpointReference(final DocumentFragment epr) {
        return null;
    }
}
