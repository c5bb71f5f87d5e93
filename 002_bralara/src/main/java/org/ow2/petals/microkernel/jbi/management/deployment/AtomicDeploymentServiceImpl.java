package org.ow2.petals.microkernel.jbi.management.deployment;

import java.net.URL;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService;

/**
 * The atomic deployment service: deploys, starts, stops, shuts down and undeploys a service
 * assembly as one step. It comes with the deployment job; until then every operation is refused.
 */
@Component(provides = @Interface(name = "service", signature = AtomicDeploymentService.class))
public class AtomicDeploymentServiceImpl implements AtomicDeploymentService {

    private static final String JOB = "J4: deploy service assemblies";

    @Override
    public boolean deploy(final URL saUrl) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean start(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean stop(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean shutdown(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean undeploy(final String saName) {
        throw new UnsupportedOperationException(JOB);
    }
}
