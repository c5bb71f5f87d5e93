/* Stand-in for the outside JBI messaging library: only the members the container calls. */
package org.ow2.petals.jbi.messaging.exchange;

import java.io.Serializable;

import javax.jbi.messaging.MessageExchange;

/**
 * A JBI message exchange as the container routes it, within a container and, serialized, between
 * the containers of a domain. The container implements it.
 */
public interface PetalsMessageExchange extends MessageExchange, Serializable {

    /** Whether the exchange is still going on, that is, its status is ACTIVE. */
    boolean isActive();

    /** Why the exchange was ended by the container, or null. */
    String getTermination();

    void setTermination(String termination);
}
