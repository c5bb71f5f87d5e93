/*
 * Declares the operations of a component's extended lifecycle: start, stop, shut down, read its
 * current state, get its extension MBean name and set a forced-state flag.
 */
package org.ow2.petals.microkernel.container.lifecycle;

import javax.jbi.JBIException;
import javax.management.ObjectName;

/**
 * Service interface ExtendedComponentLifeCycle of the container.
 */
public interface ExtendedComponentLifeCycle {

    void shutDown() throws JBIException, NullPointerException;

    void start() throws JBIException, NullPointerException;

    String getCurrentState() throws NullPointerException;

    ObjectName getExtensionMBeanName() throws JBIException, NullPointerException;

    void stop() throws JBIException, NullPointerException;

    void setForcedState(boolean forcedState) throws NullPointerException;
}
