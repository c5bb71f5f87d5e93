package org.ow2.petals.microkernel.system.logging;

/**
 * Service interface LoggingServiceMBean of the container.
 */
public interface LoggingServiceMBean {

    String[][] getLoggers();

    String[] getLevels();
}
