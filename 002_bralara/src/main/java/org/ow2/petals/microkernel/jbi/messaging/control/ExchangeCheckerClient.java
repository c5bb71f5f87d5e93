/*
 * Answers whether the component at a sender location may take part in a message exchange with a
 * target endpoint, asked once for a provider endpoint and once for a consumer endpoint.
 */
package org.ow2.petals.microkernel.jbi.messaging.control;

import javax.jbi.messaging.MessageExchange;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;

/**
 * Service interface ExchangeCheckerClient of the container.
 */
public interface ExchangeCheckerClient {

    boolean isExchangeWithProviderOkayForComponent(Location senderLocation, PetalsServiceEndpoint targetServiceEndpoint, MessageExchange exchange);

    boolean isExchangeWithConsumerOkayForComponent(Location senderLocation, PetalsServiceEndpoint targetServiceEndpoint, MessageExchange exchange);
}
