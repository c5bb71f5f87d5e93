package org.ow2.petals.microkernel.api.jbi.management;

import java.io.File;

import org.ow2.petals.jbi.descriptor.original.generated.Jbi;

/**
 * What the management services give an installer when they initialise it: the component's JBI
 * descriptor and its folders in the repository.
 */
public class Context {

    private final Jbi descriptor;

    private final File installRoot;

    private final File workspaceRoot;

    public Context(final Jbi descriptor, final File installRoot, final File workspaceRoot) {
        this.descriptor = descriptor;
        this.installRoot = installRoot;
        this.workspaceRoot = workspaceRoot;
    }

    public Jbi getDescriptor() {
        return this.descriptor;
    }

    public File getInstallRoot() {
        return this.installRoot;
    }

    public File getWorkspaceRoot() {
        return this.workspaceRoot;
    }
}
