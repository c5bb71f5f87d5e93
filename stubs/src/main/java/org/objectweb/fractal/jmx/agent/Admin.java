/* Stand-in for the outside Fractal JMX agent: only the members the container calls. */
package org.objectweb.fractal.jmx.agent;

import javax.management.JMException;

/**
 * The server interface of the Fractal JMX agent: exposes the interfaces of the components as MBeans.
 */
public interface Admin {

    /**
     * Registers an MBean for each component interface that the agent's attributes select.
     */
    void expose() throws JMException;
}
