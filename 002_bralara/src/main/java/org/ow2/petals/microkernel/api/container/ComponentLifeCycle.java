/*
 * Declares the JBI lifecycle of one installed component: start, stop and shutDown, each of which
 * can fail with JBIException. It also gives its current state as a string and its extension MBean
 * name.
 */
package org.ow2.petals.microkernel.api.container;

import javax.jbi.JBIException;
import javax.management.ObjectName;

/**
 * Service interface ComponentLifeCycle of the container.
 */
public interface ComponentLifeCycle {

    void shutDown() throws JBIException;

    void start() throws JBIException;

    String getCurrentState();

    ObjectName getExtensionMBeanName() throws JBIException;

    void stop() throws JBIException;
}
