/*
 * Tracks the JBI state of one service assembly (Shutdown, Stopped or Started) and drives its
 * registered service-unit lifecycles through init, start, stop and shutdown. SUs are kept in
 * registration order in a synchronized LinkedHashMap keyed by SU name; init and start walk a copy
 * of it forward, while stop and shutdown walk a reversed copy. Every state change goes through setState,
 * which validates the value and persists it through systemstate, so init(ServiceAssembly) must run
 * after that binding and before any transition. The two Fractal hooks replay or undo SU work
 * without changing the recorded state.
 */
package org.ow2.petals.microkernel.container.lifecycle;

import com.ebmwebsourcing.easycommons.lang.ExceptionHelper;
import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.jbi.JBIException;

import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.jbi.management.util.ManagementMessageUtil;

/**
 * A ServiceAssembly automaton. The automaton treats the SU lifecycles.
 * 
 */
@org.objectweb.fractal.fraclet.annotations.Component (
    provides = @org.objectweb.fractal.fraclet.annotations.Interface (
        name = "service",
        signature = org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle.class
    )
)
public class ServiceAssemblyLifeCycleImpl implements ServiceAssemblyLifeCycle {

    /** The log collector. */
    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Container.Lifecycle."
            + ServiceAssemblyLifeCycle.class.getSimpleName()));

    /** The Service Assembly name. */
    private String name;

    /** The current Service Assembly state. */
    private String state;

    /** The system state service. */
    @org.objectweb.fractal.fraclet.annotations.Requires (name = "systemstate")
    private SystemStateService systemState;

    /** The Service Assembly of the deployment. */
    private ServiceAssembly serviceAssembly;

    /** The list of the deployed Service Units Lifecycles (ordered map: key = SU name, needed for shutdown). */
    private final Map<String, ServiceUnitLifeCycle> serviceUnitsLifeCycles = Collections
            .synchronizedMap(new LinkedHashMap<String, ServiceUnitLifeCycle>());

    /**
     * Indicates if the component has been started or not. The first time the component is started, the SUs are
     * neither initialized nor started.
     */
    private boolean firstStart = true;

    @Override
    public void init(final ServiceAssembly serviceAssembly) throws JBIException {
        this.serviceAssembly = serviceAssembly;
        // The name is also the key under which setState persists the state, so it must be set
        // before the setState call below.
        this.name = serviceAssembly.getIdentification().getName();
        // A freshly loaded assembly starts in Shutdown; this call persists that state, so a
        // systemstate failure makes this method throw.
        setState("Shutdown");
    }

    // Acts only from Shutdown; in any other state it returns an empty list and changes nothing.
    @Override
    public synchronized List<String> init() throws JBIException {
        final List<String> results = new ArrayList<>();
        if (isShutdownState()) {
            doInit(results);
            // Reached only when doInit did not throw, so an assembly whose SUs all failed stays in
            // Shutdown.
            setState("Stopped");
        }
        return results;
    }

    // Tolerates partial failure: each SU gets a SUCCESS or FAILED result and each failure is
    // logged. It throws only when every SU failed, with each failure added as suppressed. Example:
    // with three SUs of which two fail, results hold one SUCCESS and two FAILED entries and
    // nothing is thrown. With no SUs, allFailed stays true but exceptions is empty, so nothing is
    // thrown either.
    private void doInit(final List<String> results) throws JBIException {
        boolean allFailed = true;
        final List<Exception> exceptions = new ArrayList<>();
        for (final ServiceUnitLifeCycle suLifeCycle : new ArrayList<>(this.serviceUnitsLifeCycles.values())) {
            try {
                suLifeCycle.init();
                results.add(ManagementMessageUtil.getComponentTaskResult(suLifeCycle.getTargetComponentName(),
                        "init", "SUCCESS"));
                allFailed = false;
            } catch (final Exception e) {
                exceptions.add(e);
                results.add(ManagementMessageUtil
                        .getComponentTaskResult(suLifeCycle.getTargetComponentName(), "init", "FAILED",
                                "ERROR", "2", "Failed to initialise SU: {1}", new String[] {
                                        suLifeCycle.getSuName() }, ExceptionHelper.getStackTrace(e)));
                this.log.error(
                        String.format("The initialization of service unit '%s' fails.", suLifeCycle.getSuName()), e);
            }
        }
        if (allFailed && !exceptions.isEmpty()) {
            final JBIException ex = new JBIException("SA start failed");
            for (final Exception e : exceptions) {
                ex.addSuppressed(e);
            }
            throw ex;
        }
    }

    @Override
    public synchronized void shutDown() throws JBIException {
        // The two checks run in sequence, so from Started one call stops the SUs, persists
        // Stopped, then shuts them down and persists Shutdown; from Shutdown it does nothing.
        if (isStartedState()) {
            doStop();
            setState("Stopped");
        }
        if (isStoppedState()) {
            doShutdown();
            setState("Shutdown");
        }
    }

    // Walks a reversed snapshot so SUs shut down in the reverse order of registration; each
    // failure is logged and the loop continues, so one failing SU does not keep the others from
    // shutting down.
    public void doShutdown() {
        final List<ServiceUnitLifeCycle> reversedSuLifeCycles = new ArrayList<>(this.serviceUnitsLifeCycles.values());
        Collections.reverse(reversedSuLifeCycles);
        for (final ServiceUnitLifeCycle suLifeCycle : reversedSuLifeCycles) {
            try {
                suLifeCycle.shutDown();
            } catch (final Exception e) {
                this.log.error(
                        String.format("The shutdown of service unit '%s' fails.", suLifeCycle.getSuName()), e);
            }
        }
    }

    @Override
    public synchronized List<String> start() throws JBIException {
        final List<String> results = new ArrayList<>();
        // Accepts both Shutdown and Stopped; from Started it returns an empty list.
        if (isShutdownState() || isStoppedState()) {
            doStart(results);
            setState("Started");
        }
        return results;
    }

    private void doStart(final List<String> results) throws JBIException {
        // doInit runs first on every start, including from Stopped, and its results come before
        // the start results in the same list. If every SU fails init, the exception leaves before
        // any SU is started and the state is unchanged.
        doInit(results);
        boolean allFailed = true;
        final List<Exception> exceptions = new ArrayList<>();
        for (final ServiceUnitLifeCycle suLifeCycle : new ArrayList<>(this.serviceUnitsLifeCycles.values())) {
            try {
                suLifeCycle.start();
                results.add(ManagementMessageUtil.getComponentTaskResult(suLifeCycle.getTargetComponentName(),
                        "start", "SUCCESS"));
                allFailed = false;
            } catch (final Exception e) {
                exceptions.add(e);
                results.add(ManagementMessageUtil
                        .getComponentTaskResult(suLifeCycle.getTargetComponentName(), "start", "FAILED",
                                "ERROR", "2", "Failed to start SU: {1}", new String[] {
                                        suLifeCycle.getSuName() }, ExceptionHelper.getStackTrace(e)));
                this.log.error(
                        String.format("The start-up of service unit '%s' fails.", suLifeCycle.getSuName()), e);
            }
        }
        // Same rule as doInit, so a start that fails for only some SUs still moves the assembly to
        // Started.
        if (allFailed && !exceptions.isEmpty()) {
            final JBIException ex = new JBIException("SA start failed");
            for (final Exception e : exceptions) {
                ex.addSuppressed(e);
            }
            throw ex;
        }
    }

    @Override
    public synchronized void stop() throws JBIException {
        // Acts only from Started; Stopped and Shutdown are left as they are.
        if (isStartedState()) {
            doStop();
            setState("Stopped");
        }
    }

    private void doStop() {
        // SU failures are logged and skipped, so the caller never sees an SU error and the state
        // still becomes Stopped.
        final List<ServiceUnitLifeCycle> reversedSuLifeCycles = new ArrayList<>(this.serviceUnitsLifeCycles.values());
        Collections.reverse(reversedSuLifeCycles);
        for (final ServiceUnitLifeCycle suLifeCycle : reversedSuLifeCycles) {
            try {
                suLifeCycle.stop();
            } catch (final Exception e) {
                this.log.error(String.format("The stop of service unit '%s' fails.", suLifeCycle.getSuName()), e);
            }
        }
    }

    @Override
    public ServiceAssembly getServiceAssembly() {
        return this.serviceAssembly;
    }

    @Override
    public Collection<ServiceUnitLifeCycle> getServiceUnitLifeCycles() {
        // A read-only view over the live map values, so it reflects later register and unregister
        // calls and iterates in registration order.
        return Collections.unmodifiableCollection(this.serviceUnitsLifeCycles.values());
    }

    @Override
    public void registerSU(final ServiceUnitLifeCycle serviceUnitLifeCycle) throws JBIException {
        final String suName = serviceUnitLifeCycle.getSuName();
        // A duplicate name is rejected before the put, which leaves the existing lifecycle in
        // place; registration order fixes the init and start order.
        if (this.serviceUnitsLifeCycles.containsKey(suName)) {
            throw new JBIException("Duplicate service unit: same name (" + suName + ")");
        }
        this.serviceUnitsLifeCycles.put(suName, serviceUnitLifeCycle);
    }

    @Override
    public void unregisterSU(final ServiceUnitLifeCycle serviceUnitLifeCycle) {
        // Removes by name only, so whatever lifecycle is registered under that name is dropped; an
        // unknown name does nothing.
        this.serviceUnitsLifeCycles.remove(serviceUnitLifeCycle.getSuName());
    }

    @Override
    public String getCurrentState() {
        return this.state;
    }

    @Override
    public boolean isShutdownState() {
        return "Shutdown".equals(getCurrentState());
    }

    @Override
    public boolean isStartedState() {
        return "Started".equals(getCurrentState());
    }

    @Override
    public boolean isStoppedState() {
        return "Stopped".equals(getCurrentState());
    }

    private void setState(final String state) throws JBIException {
        // Rejects any value other than the three JBI states before touching the field or the
        // store.
        if (!"Shutdown".equals(state) && !"Started".equals(state) && !"Stopped".equals(state)) {
            throw new JBIException("State '" + state + "' isn't defined by the JBI specification."
                    + " No state changement done.");
        }
        // The field is assigned before the state is persisted, so if persisting fails the
        // exception propagates while the in-memory state already holds the new value.
        this.state = state;

        try {
            // Persist the new state
            this.systemState.updateServiceAssemblyState(this.name, state);
        } catch (final Exception e) {
            throw new JBIException("Failed to persist the state of the Service Assembly '" + this.name + "'", e);
        }
    }

    /**
     * Start the component lifecycle.
     * 
     * @throws JBIException
     *             Someone has thrown an exception
     */
    @Lifecycle(step = Step.START)
    public void startFractalComponent() throws JBIException {
        this.log.call();
        // The first call only clears firstStart and leaves SUs untouched. Later calls re-apply the
        // recorded state: Started runs init and start, Stopped runs init only, and Shutdown does
        // nothing. The state itself is not changed here, and doStart or doInit may throw if every
        // SU fails.
        if (this.firstStart == false) {
            final List<String> results = new ArrayList<>();
            if (isStartedState()) {
                doStart(results);
            } else if (isStoppedState()) {
                doInit(results);
            }
            if (this.log.isInfoEnabled()) {
                this.log.info("started service assembly lifecycle for " + this.name + ": " + results);
            }
        } else {
            this.firstStart = false;
        }
    }

    /**
     * Stop the component lifecycle.
     */
    @Lifecycle(step = Step.STOP)
    public void stopFractalComponent() {
        this.log.start();
        // Takes the SUs down to shutdown without calling setState, so the recorded state survives
        // for startFractalComponent to replay. The state does not change between the two checks,
        // so a Started assembly is shut down only once.
        if (isStartedState()) {
            doStop();
            doShutdown();
        }
        if (isStoppedState()) {
            doShutdown();
        }
        this.log.end();
    }
}
