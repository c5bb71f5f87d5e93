/*
 * Asks, over JMX, the container of a message exchange's sender whether its component allows the
 * exchange. This belongs to the remote domain job; start and stop only log.
 */
package org.ow2.petals.microkernel.jbi.messaging.control;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import javax.jbi.messaging.MessageExchange;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.clientserverapi.jbi.management.admin.AdminService;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Implementation of the exchange checker client over JMX.
 */
@Component(provides = @Interface(name = "service", signature = ExchangeCheckerClient.class))
public class JMXExchangeCheckerClientImpl implements ExchangeCheckerClient {

	/**
	 * Logging
	 */
	private final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.JBI-Messaging.ExchangeCheckerClient"));

	@Requires(name = "jmx")
	protected JMXService jmx;

	@Requires(name = "admin")
	protected AdminService admin;

	@Requires(name = "configuration")
	protected ConfigurationService configuration;

	@Lifecycle(step = Step.START)
	public void start() {
		this.log.call();
	}

	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.call();
	}

	@Override
	public boolean isExchangeWithProviderOkayForComponent(final Location senderLocation,
			final PetalsServiceEndpoint targetServiceEndpoint, final MessageExchange exchange) {
		throw new UnsupportedOperationException("J8: exchange checks against a remote container");
	}

	@Override
	public boolean isExchangeWithConsumerOkayForComponent(final Location senderLocation,
			final PetalsServiceEndpoint targetServiceEndpoint, final MessageExchange exchange) {
		throw new UnsupportedOperationException("J8: exchange checks against a remote container");
	}
}
