package org.ow2.petals.microkernel.api.container;

import javax.jbi.JBIException;

/**
 * The lifecycle of one service unit deployed on its target component, driven by the lifecycle of
 * its service assembly.
 */
public interface ServiceUnitLifeCycle {

    String getSuName();

    String getTargetComponentName();

    /** Deploys the service unit to its component; answers the component's deployment message. */
    String deploy() throws JBIException;

    /** Undeploys the service unit from its component; answers the component's message. */
    String undeploy() throws JBIException;

    void init() throws JBIException;

    void start() throws JBIException;

    void stop() throws JBIException;

    void shutDown() throws JBIException;
}
