package org.ow2.petals.microkernel.jbi.management.deployment;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;

/**
 * The atomic deployment service: each operation takes a service assembly all the way, through the
 * deployment service, or leaves it as it was, and answers whether it succeeded. Deploying also
 * starts the assembly; shutting down also stops it; undeploying also stops and shuts it down.
 */
@Component(provides = @Interface(name = "service", signature = AtomicDeploymentService.class))
public class AtomicDeploymentServiceImpl implements AtomicDeploymentService {

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.JBI-Management.AtomicDeploymentService"));

    @Requires(name = "deployment")
    protected DeploymentService deploymentService;

    /** Deploys and starts the assembly; when the start fails, the assembly is undeployed again. */
    @Override
    public synchronized boolean deploy(final URL saUrl) {
        final String saName;
        try (InputStream in = saUrl.openStream()) {
            saName = DeploymentServiceImpl.readDescriptor(in).getServiceAssembly().getIdentification().getName();
            this.deploymentService.deploy(saUrl.toString());
        } catch (final Exception e) {
            this.log.error("The deployment of " + saUrl + " fails", e);
            return false;
        }
        if (start(saName)) {
            return true;
        }
        try {
            this.deploymentService.shutDown(saName);
            this.deploymentService.undeploy(saName);
        } catch (final Exception e) {
            this.log.error("The service assembly " + saName + " can not be undeployed after its failed start", e);
        }
        return false;
    }

    @Override
    public synchronized boolean start(final String saName) {
        return run(saName, "Started");
    }

    @Override
    public synchronized boolean stop(final String saName) {
        return run(saName, "Stopped");
    }

    @Override
    public synchronized boolean shutdown(final String saName) {
        return run(saName, "Shutdown");
    }

    /** Stops, shuts down and undeploys the assembly; when that fails, its former state is restored. */
    @Override
    public synchronized boolean undeploy(final String saName) {
        final String formerState;
        try {
            formerState = this.deploymentService.getState(saName);
        } catch (final Exception e) {
            this.log.error("The service assembly " + saName + " is not deployed", e);
            return false;
        }
        try {
            this.deploymentService.shutDown(saName);
            this.deploymentService.undeploy(saName);
            return true;
        } catch (final Exception e) {
            this.log.error("The undeployment of " + saName + " fails", e);
            restore(saName, formerState);
            return false;
        }
    }

    /**
     * Brings the assembly into the given state; a failed step of the deployment service leaves its
     * state as it was.
     */
    private boolean run(final String saName, final String state) {
        try {
            if ("Started".equals(state)) {
                this.deploymentService.start(saName);
            } else if ("Stopped".equals(state)) {
                this.deploymentService.stop(saName);
            } else {
                this.deploymentService.shutDown(saName);
            }
            return true;
        } catch (final Exception e) {
            this.log.error("The service assembly " + saName + " can not be brought to " + state, e);
            return false;
        }
    }

    /** Brings a shut-down assembly back to its former state. */
    private void restore(final String saName, final String state) {
        try {
            if (!"Shutdown".equals(state)) {
                this.deploymentService.start(saName);
            }
            if ("Stopped".equals(state)) {
                this.deploymentService.stop(saName);
            }
        } catch (final Exception e) {
            this.log.error("The service assembly " + saName + " can not be brought back to " + state, e);
        }
    }
}
