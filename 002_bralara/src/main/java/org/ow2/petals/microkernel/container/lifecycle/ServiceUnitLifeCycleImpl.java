package org.ow2.petals.microkernel.container.lifecycle;

import javax.jbi.JBIException;
import javax.jbi.component.ServiceUnitManager;

import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;

/**
 * The lifecycle of one service unit: each step is handed to the service-unit manager of its
 * target component, in the component's thread.
 */
public class ServiceUnitLifeCycleImpl implements ServiceUnitLifeCycle {

    private final String suName;

    private final String suRootPath;

    /** The installer of the target component, which runs the calls into it. */
    private final Installer installer;

    /**
     * @param suRootPath
     *            the folder that holds the unpacked service unit
     */
    public ServiceUnitLifeCycleImpl(final String suName, final String suRootPath, final Installer installer) {
        this.suName = suName;
        this.suRootPath = suRootPath;
        this.installer = installer;
    }

    @Override
    public String getSuName() {
        return this.suName;
    }

    @Override
    public String getTargetComponentName() {
        return this.installer.getComponentName();
    }

    @Override
    public String deploy() throws JBIException {
        return call(manager -> manager.deploy(this.suName, this.suRootPath));
    }

    @Override
    public String undeploy() throws JBIException {
        return call(manager -> manager.undeploy(this.suName, this.suRootPath));
    }

    @Override
    public void init() throws JBIException {
        call(manager -> {
            manager.init(this.suName, this.suRootPath);
            return null;
        });
    }

    @Override
    public void start() throws JBIException {
        call(manager -> {
            manager.start(this.suName);
            return null;
        });
    }

    @Override
    public void stop() throws JBIException {
        call(manager -> {
            manager.stop(this.suName);
            return null;
        });
    }

    @Override
    public void shutDown() throws JBIException {
        call(manager -> {
            manager.shutDown(this.suName);
            return null;
        });
    }

    /** One step of the service-unit manager. */
    private interface Step {
        String on(ServiceUnitManager manager) throws Exception;
    }

    /** Runs a step on the component's service-unit manager in the component's thread. */
    private String call(final Step step) throws JBIException {
        return this.installer.getComponentThread().call(() -> {
            final ServiceUnitManager manager = this.installer.getComponent().getServiceUnitManager();
            if (manager == null) {
                throw new JBIException("The component " + getTargetComponentName() + " takes no service units");
            }
            return step.on(manager);
        });
    }
}
