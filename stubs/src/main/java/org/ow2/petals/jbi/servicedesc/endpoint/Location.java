/* Stand-in for the outside JBI service description library: only the members the container calls. */
package org.ow2.petals.jbi.servicedesc.endpoint;

import java.io.Serializable;
import java.util.Objects;

/**
 * Where an endpoint lives, or where an exchange comes from: a container of the domain and a JBI
 * component in it. Two locations are equal when both names are.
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

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Location)) {
            return false;
        }
        final Location other = (Location) obj;
        return Objects.equals(this.containerName, other.containerName)
                && Objects.equals(this.componentName, other.componentName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.containerName, this.componentName);
    }

    @Override
    public String toString() {
        return this.containerName + "/" + this.componentName;
    }
}
