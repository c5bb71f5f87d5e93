package org.objectweb.fractal.jmx.agent;

import javax.management.JMException;

/**
 * Service interface Admin of the container.
 */
public interface Admin {

    void expose() throws JMException;
}
