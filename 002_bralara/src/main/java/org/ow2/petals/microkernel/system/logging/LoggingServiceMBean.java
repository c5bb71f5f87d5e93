package org.ow2.petals.microkernel.system.logging;

/**
 * Service interface LoggingServiceMBean of the container.
 */
public interface LoggingServiceMBean {

    java.lang.String[][] getLoggers();

    java.lang.String[] getLevels();
}
