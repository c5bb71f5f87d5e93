package org.ow2.petals.microkernel.jbi.management.recovery;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.microkernel.api.jbi.management.recovery.SystemRecoveryService;

/**
 * The system recovery service: at restart, brings back the installed components, shared
 * libraries and service assemblies in their recorded states. It comes with the recovery job;
 * until then recovery is refused.
 */
@Component(provides = @Interface(name = "service", signature = SystemRecoveryService.class))
public class SystemRecoveryServiceImpl implements SystemRecoveryService {

    @Override
    public void recoverAllEntities() {
        throw new UnsupportedOperationException("J5: recovery at restart");
    }
}
