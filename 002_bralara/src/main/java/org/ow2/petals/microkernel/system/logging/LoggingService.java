package org.ow2.petals.microkernel.system.logging;

import java.util.List;

/**
 * Service interface LoggingService of the container.
 */
public interface LoggingService {

    List<String> getLevels();
}
