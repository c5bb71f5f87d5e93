package org.ow2.petals.microkernel.jbi.messaging.exchange;

import javax.jbi.messaging.Fault;

/**
 * A JBI fault: a normalized message that tells of a failure of the service.
 */
public class FaultImpl extends NormalizedMessageImpl implements Fault {

    private static final long serialVersionUID = 1L;
}
