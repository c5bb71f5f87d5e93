/* Stand-in for the outside JBI service description library: only the members the container calls. */
package org.ow2.petals.jbi.servicedesc.endpoint;

import java.io.Serializable;

/**
 * Where an endpoint lives: the name of its container.
 */
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String containerName;

    public Location(final String containerName) {
        this.containerName = containerName;
    }

    public String getContainerName() {
        return this.containerName;
    }
}
