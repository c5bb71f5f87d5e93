/* Stand-in for the outside JBI service description library: only the members the container calls. */
package org.ow2.petals.jbi.servicedesc.endpoint;

import java.io.Serializable;

/**
 * Where an endpoint lives: the name of its container and of its component.
 */
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String containerName;

    private final String componentName;

    public Location(final String containerName, final String componentName) {
        this.containerName = containerName;
        this.componentName = componentName;
    }

    public String getContainerName() {
        return this.containerName;
    }

    public String getComponentName() {
        return this.componentName;
    }
}
