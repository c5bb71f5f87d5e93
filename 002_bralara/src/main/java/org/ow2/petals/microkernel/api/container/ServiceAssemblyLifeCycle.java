/*
 * Declares the lifecycle of one deployed service assembly. It holds the lifecycles of its service
 * units, which are registered and unregistered one at a time, and drives them through init, start,
 * stop and shutDown. It offers a state query for each stage and a current state as a string.
 */
package org.ow2.petals.microkernel.api.container;

import java.util.Collection;
import java.util.List;
import javax.jbi.JBIException;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;

/**
 * Service interface ServiceAssemblyLifeCycle of the container.
 */
public interface ServiceAssemblyLifeCycle {

    void registerSU(ServiceUnitLifeCycle serviceUnitLifeCycle) throws JBIException;

    void shutDown() throws JBIException;

    List<String> start() throws JBIException;

    Collection<ServiceUnitLifeCycle> getServiceUnitLifeCycles();

    /**
     * init comes in two forms: without an argument it answers a list of strings, as start does,
     * and with the assembly descriptor it answers nothing.
     */
    List<String> init() throws JBIException;

    void init(ServiceAssembly serviceAssembly) throws JBIException;

    boolean isShutdownState();

    void unregisterSU(ServiceUnitLifeCycle serviceUnitLifeCycle);

    boolean isStartedState();

    ServiceAssembly getServiceAssembly();

    String getCurrentState();

    void stop() throws JBIException;

    boolean isStoppedState();
}
