package org.ow2.petals.microkernel.container.lifecycle;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import javax.jbi.JBIException;
import javax.jbi.component.ComponentLifeCycle;
import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.exception.RoutingException;
import org.ow2.petals.microkernel.api.system.SystemStateService;

/**
 * The lifecycle of one installed JBI component, in the states "Shutdown" (at install), "Stopped"
 * and "Started". Starting a shut-down component first runs its lifecycle's {@code init}; shutting
 * down a started one first stops it. Shutting down takes the component out of the router with its
 * endpoints; starting it from there puts it back. Each state change is recorded in the system
 * state. The calls into the component run in its installer's thread.
 */
@Component(provides = @Interface(name = "service",
        signature = org.ow2.petals.microkernel.api.container.ComponentLifeCycle.class))
public class ComponentLifeCycleImpl implements org.ow2.petals.microkernel.api.container.ComponentLifeCycle {

    static final String SHUTDOWN = "Shutdown";

    private static final String STOPPED = "Stopped";

    private static final String STARTED = "Started";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Container.Lifecycle.ComponentLifeCycle"));

    @Requires(name = "systemstate")
    protected SystemStateService systemStateService;

    /** Loses the component and its endpoints at shut down, and gets it back at start. */
    @Requires(name = "router")
    protected RouterService routerService;

    private final Installer installer;

    private String state = SHUTDOWN;

    public ComponentLifeCycleImpl(final Installer installer) {
        this.installer = installer;
    }

    @Override
    public synchronized void start() throws JBIException {
        if (SHUTDOWN.equals(this.state)) {
            route(true);
            call(lifeCycle -> lifeCycle.init(this.installer.getComponentContext()));
            setState(STOPPED);
        }
        if (STOPPED.equals(this.state)) {
            call(ComponentLifeCycle::start);
            setState(STARTED);
        }
    }

    @Override
    public synchronized void stop() throws JBIException {
        if (STARTED.equals(this.state)) {
            call(ComponentLifeCycle::stop);
            setState(STOPPED);
        }
    }

    @Override
    public synchronized void shutDown() throws JBIException {
        stop();
        if (STOPPED.equals(this.state)) {
            call(ComponentLifeCycle::shutDown);
            route(false);
            setState(SHUTDOWN);
        }
    }

    /** Adds the component to the router, or removes it with its endpoints. */
    private void route(final boolean add) throws JBIException {
        try {
            if (add) {
                this.routerService.addComponent(this.installer.getComponentContext());
            } else {
                this.routerService.removeComponent(this.installer.getComponentContext());
            }
        } catch (final RoutingException e) {
            throw new JBIException(e.getMessage(), e);
        }
    }

    @Override
    public String getCurrentState() {
        return this.state;
    }

    @Override
    public ObjectName getExtensionMBeanName() throws JBIException {
        return this.installer.getComponentThread().call(
                () -> this.installer.getComponent().getLifeCycle().getExtensionMBeanName());
    }

    /**
     * When the container stops, the component is stopped and shut down; its recorded state stays,
     * for the next start of the container.
     */
    @Lifecycle(step = Step.STOP)
    public synchronized void stopFractalComponent() {
        try {
            if (STARTED.equals(this.state)) {
                call(ComponentLifeCycle::stop);
            }
            if (!SHUTDOWN.equals(this.state)) {
                call(ComponentLifeCycle::shutDown);
            }
        } catch (final JBIException e) {
            this.log.warning("The component '" + this.installer.getComponentName() + "' did not stop well", e);
        }
    }

    private interface Call {
        void run(ComponentLifeCycle lifeCycle) throws JBIException;
    }

    private void call(final Call step) throws JBIException {
        this.installer.getComponentThread().call(() -> {
            step.run(this.installer.getComponent().getLifeCycle());
            return null;
        });
    }

    private void setState(final String newState) throws JBIException {
        this.state = newState;
        try {
            this.systemStateService.updateComponentLifeCycleState(this.installer.getComponentName(), newState);
        } catch (final Exception e) {
            throw new JBIException("Can not record the state of the component '"
                    + this.installer.getComponentName() + "'", e);
        }
        this.log.info("Component '" + this.installer.getComponentName() + "': " + newState);
    }
}
