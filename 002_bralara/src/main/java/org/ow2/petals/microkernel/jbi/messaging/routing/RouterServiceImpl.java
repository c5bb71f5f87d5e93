package org.ow2.petals.microkernel.jbi.messaging.routing;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.ow2.petals.jbi.messaging.exchange.PetalsMessageExchange;
import org.ow2.petals.microkernel.api.jbi.component.PetalsComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.transport.TransportListener;

/**
 * The router of the container: it routes the message exchanges of the components in the NMR
 * ("service") and takes the exchanges that the transporters receive ("transportlistener").
 * It knows the contexts of the installed components; routing comes with the local messaging job,
 * until then every other operation is refused.
 */
@Component(provides = {
        @Interface(name = "service", signature = RouterService.class),
        @Interface(name = "transportlistener", signature = TransportListener.class) })
public class RouterServiceImpl implements RouterService, TransportListener {

    private static final String JOB = "J6: local message exchanges";

    /** The contexts of the installed components, by component name. */
    private final Map<String, PetalsComponentContext> componentContexts = new ConcurrentHashMap<>();

    @Override
    public void addComponent(final PetalsComponentContext componentContext) {
        this.componentContexts.put(componentContext.getComponentName(), componentContext);
    }

    @Override
    public void removeComponent(final PetalsComponentContext componentContext) {
        this.componentContexts.remove(componentContext.getComponentName());
    }

    @Override
    public void sendInNMR(final PetalsMessageExchange exchange) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void stopTraffic() {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public boolean waitEndOfPendingExchange(final long timeout) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void onExchange(final PetalsMessageExchange exchange) {
        throw new UnsupportedOperationException(JOB);
    }

    @Override
    public void exchangeSent(final PetalsMessageExchange exchange) {
        throw new UnsupportedOperationException(JOB);
    }
}
