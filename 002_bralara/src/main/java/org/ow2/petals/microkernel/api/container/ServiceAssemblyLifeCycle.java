package org.ow2.petals.microkernel.api.container;

/**
 * Service interface ServiceAssemblyLifeCycle of the container.
 */
public interface ServiceAssemblyLifeCycle {

    void registerSU(org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle serviceUnitLifeCycle) throws javax.jbi.JBIException;

    void shutDown() throws javax.jbi.JBIException;

    java.util.List<java.lang.String> start() throws javax.jbi.JBIException;

    java.util.Collection<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle> getServiceUnitLifeCycles();

    java.util.List<java.lang.String> init() throws javax.jbi.JBIException;

    void init(org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly serviceAssembly) throws javax.jbi.JBIException;

    boolean isShutdownState();

    void unregisterSU(org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle serviceUnitLifeCycle);

    boolean isStartedState();

    org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly getServiceAssembly();

    java.lang.String getCurrentState();

    void stop() throws javax.jbi.JBIException;

    boolean isStoppedState();
}
