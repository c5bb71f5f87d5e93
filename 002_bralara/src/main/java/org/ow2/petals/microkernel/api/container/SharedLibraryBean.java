package org.ow2.petals.microkernel.api.container;

import java.util.Objects;

/**
 * Identifies an installed shared library by its name and version; the key of the shared libraries
 * that the container service holds.
 */
public class SharedLibraryBean {

    private final String name;

    private final String version;

    public SharedLibraryBean(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SharedLibraryBean)) {
            return false;
        }
        final SharedLibraryBean other = (SharedLibraryBean) obj;
        return Objects.equals(this.name, other.name) && Objects.equals(this.version, other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.version);
    }
}
