package jbitest;

import java.io.File;

import javax.jbi.management.DeploymentException;
import javax.jbi.component.ServiceUnitManager;

/**
 * A test component that takes service units: it records each call of its service-unit manager
 * ("deploy su1", ...; a deployment also tells whether the unit's files are in its root folder)
 * and refuses to deploy a unit whose name starts with "broken".
 */
public class TestDeployer extends TestEngine implements ServiceUnitManager {

    @Override
    public ServiceUnitManager getServiceUnitManager() {
        return this;
    }

    @Override
    public String deploy(final String suName, final String suRootPath) throws DeploymentException {
        if (suName.startsWith("broken")) {
            throw new DeploymentException("the unit " + suName + " is broken");
        }
        record("deploy " + suName + " " + new File(suRootPath, "META-INF/jbi.xml").isFile());
        return "deployed";
    }

    @Override
    public void init(final String suName, final String suRootPath) {
        record("init " + suName);
    }

    @Override
    public void start(final String suName) {
        record("start " + suName);
    }

    @Override
    public void stop(final String suName) {
        record("stop " + suName);
    }

    @Override
    public void shutDown(final String suName) {
        record("shutDown " + suName);
    }

    @Override
    public String undeploy(final String suName, final String suRootPath) {
        record("undeploy " + suName);
        return "undeployed";
    }
}
