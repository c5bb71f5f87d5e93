package bralara;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.lifecycle.ChainedIllegalLifeCycleException;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.util.Fractal;

/**
 * Lifecycle controller that does not look at the content: STOPPED until started. Starting a
 * composite starts its sub-components, in the order they were added, and stopping it stops them
 * in the reverse order.
 * The interceptors of the component's server interfaces count the calls in progress; stopping
 * waits until none is left, not counting those of the stopping thread itself (a component may be
 * stopped from within one of its own calls).
 */
public class LifeCycleControllerNoFracletImpl implements LifeCycleCoordinator, Controller {

    protected InitializationContext ic;

    private ContentController contentController;

    private volatile String state = STOPPED;

    private final Object lifeCycleLock = new Object();

    private int invocations;

    private final ThreadLocal<int[]> ownInvocations = ThreadLocal.withInitial(() -> new int[1]);

    /**
     * Returns the lifecycle controller among the controllers of ic; the interceptors call it to
     * find the counter they update.
     */
    public static LifeCycleControllerNoFracletImpl of(InitializationContext ic) {
        for (Object ctrl : ic.controllers) {
            if (ctrl instanceof LifeCycleControllerNoFracletImpl) {
                return (LifeCycleControllerNoFracletImpl) ctrl;
            }
        }
        throw new IllegalStateException("No lifecycle controller in the membrane");
    }

    public void initFcController(InitializationContext ic) {
        this.ic = ic;
        this.contentController = (ContentController) ic.interfaces.get("content-controller");
    }

    public String getFcState() {
        return this.state;
    }

    public void startFc() throws IllegalLifeCycleException {
        synchronized (this.lifeCycleLock) {
            if (STARTED.equals(this.state)) {
                return;
            }
            if (this.contentController != null) {
                for (Component sub : this.contentController.getFcSubComponents()) {
                    lifeCycleController(sub).startFc();
                }
            }
            startContent();
            this.state = STARTED;
        }
    }

    public void stopFc() throws IllegalLifeCycleException {
        synchronized (this.lifeCycleLock) {
            if (STOPPED.equals(this.state)) {
                return;
            }
            if (this.contentController != null) {
                Component[] subs = this.contentController.getFcSubComponents();
                for (int i = subs.length - 1; i >= 0; i--) {
                    lifeCycleController(subs[i]).stopFc();
                }
            }
            awaitNoInvocation();
            stopContent();
            this.state = STOPPED;
        }
    }

    /** Called by startFc before the component becomes STARTED; nothing to do here. */
    protected void startContent() throws IllegalLifeCycleException {
    }

    /** Called by stopFc once no call is in progress, before the component becomes STOPPED. */
    protected void stopContent() throws IllegalLifeCycleException {
    }

    /** The component these controllers belong to, for exception messages. */
    protected Component getFcComponent() {
        return (Component) this.ic.interfaces.get("component");
    }

    public synchronized void incrementFcInvocationCounter() {
        this.invocations++;
        this.ownInvocations.get()[0]++;
    }

    public synchronized void decrementFcInvocationCounter() {
        this.invocations--;
        this.ownInvocations.get()[0]--;
        notifyAll();
    }

    private synchronized void awaitNoInvocation() throws IllegalLifeCycleException {
        int own = this.ownInvocations.get()[0];
        while (this.invocations > own) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new ChainedIllegalLifeCycleException(e, getFcComponent(),
                        "Interrupted while waiting for the calls in progress");
            }
        }
    }

    private LifeCycleController lifeCycleController(Component sub) throws IllegalLifeCycleException {
        try {
            return Fractal.getLifeCycleController(sub);
        } catch (NoSuchInterfaceException e) {
            throw new ChainedIllegalLifeCycleException(e, sub, "No lifecycle controller");
        }
    }

    public boolean setFcStarted() {
        boolean changed = !STARTED.equals(this.state);
        this.state = STARTED;
        return changed;
    }

    public void setFcStopping(LifeCycleCoordinator coordinator) throws IllegalLifeCycleException {
        awaitNoInvocation();
    }

    public boolean setFcStopped() {
        boolean changed = !STOPPED.equals(this.state);
        this.state = STOPPED;
        return changed;
    }

    public boolean fcActivated(LifeCycleCoordinator coordinator) {
        return true;
    }

    public void fcInactivated(LifeCycleCoordinator coordinator) {
    }
}
