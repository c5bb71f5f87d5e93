/*
 * Asks the container of a component, over JMX through its exposed admin service when it is another
 * container, whether the component allows a message exchange. start and stop only log.
 */
package org.ow2.petals.microkernel.jbi.messaging.control;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.ObjectName;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.clientserverapi.jbi.management.admin.AdminService;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Implementation of the exchange checker client over JMX.
 */
@Component(provides = @Interface(name = "service", signature = ExchangeCheckerClient.class))
public class JMXExchangeCheckerClientImpl implements ExchangeCheckerClient {

	/** The admin service that each container exposes over JMX. */
	private static final String ADMIN_SERVICE = "FractalJMX:component=/Microkernel/JBIManagement,interface=adminService";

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
		return ask("isExchangeWithProviderOkayForComponent", senderLocation, targetServiceEndpoint, exchange);
	}

	@Override
	public boolean isExchangeWithConsumerOkayForComponent(final Location senderLocation,
			final PetalsServiceEndpoint targetServiceEndpoint, final MessageExchange exchange) {
		return ask("isExchangeWithConsumerOkayForComponent", senderLocation, targetServiceEndpoint, exchange);
	}

	/**
	 * Asks the admin service of the location's container whether the location's component takes
	 * the exchange: this container's directly, another's over JMX.
	 *
	 * @return the component's answer; false when it cannot be asked
	 */
	private boolean ask(final String operation, final Location location, final PetalsServiceEndpoint endpoint,
			final MessageExchange exchange) {
		final String container = location.getContainerName();
		try {
			if (container.equals(this.configuration.getContainerConfiguration().getName())) {
				return "isExchangeWithProviderOkayForComponent".equals(operation)
						? this.admin.isExchangeWithProviderOkayForComponent(location.getComponentName(), endpoint, exchange)
						: this.admin.isExchangeWithConsumerOkayForComponent(location.getComponentName(), endpoint, exchange);
			}
			final JMXClient client = this.jmx.getJMXClient(container);
			try {
				return (Boolean) client.getMBeanServerConnection().invoke(new ObjectName(ADMIN_SERVICE), operation,
						new Object[] { location.getComponentName(), endpoint, exchange }, new String[] {
								String.class.getName(), ServiceEndpoint.class.getName(), MessageExchange.class.getName() });
			} finally {
				this.jmx.returnJMXClient(container, client);
			}
		} catch (final Exception e) {
			this.log.warning("Component " + location.getComponentName() + " of container " + container
					+ " cannot be asked about exchange " + exchange.getExchangeId(), e);
			return false;
		}
	}
}
