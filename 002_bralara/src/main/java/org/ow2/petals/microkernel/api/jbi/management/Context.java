package org.ow2.petals.microkernel.api.jbi.management;

import java.io.File;

import org.ow2.petals.jbi.descriptor.original.generated.Jbi;

/**
 * What the management services give an installer when they initialise it: the component's JBI
 * descriptor, its folders in the repository and whether the component is brought back at a
 * restart (recovered) rather than installed.
 */
public class Context {

    private final Jbi descriptor;

    private final File installRoot;

    private final File workspaceRoot;

    private final boolean recovery;

    public Context(final Jbi descriptor, final File installRoot, final File workspaceRoot) {
        this(descriptor, installRoot, workspaceRoot, false);
    }

    /**
     * @param recovery
     *            true for a component that the system state records as installed and that is
     *            brought back from its repository folder: its bootstrap does not run again
     */
    public Context(final Jbi descriptor, final File installRoot, final File workspaceRoot, final boolean recovery) {
        this.descriptor = descriptor;
        this.installRoot = installRoot;
        this.workspaceRoot = workspaceRoot;
        this.recovery = recovery;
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

    public boolean isRecovery() {
        return this.recovery;
    }
}
