/*
 * Checks whether a named container can be reached over JMX by trying to obtain a JMX client for it
 * from the injected JMXService. start and stop only log.
 */
package org.ow2.petals.microkernel.communication;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.logging.Logger;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.JMXService;

@Component(provides = @Interface(name = "service", signature = RemoteCheckerClient.class))
public class JMXRemoteCheckerClientImpl implements RemoteCheckerClient {
	/**
	 * Logging
	 */
	private final LoggingUtil log = new LoggingUtil(
			Logger.getLogger("Petals.Communication.RemoteCheckerClient"));

	@Requires(name = "jmx")
	protected JMXService jmxService;

	@Lifecycle(step = Step.START)
	public void start() {
		this.log.call();
	}

	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.call();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see RemoteCheckerClient#ping(java.lang.String)
	 */
	@Override
	public boolean ping(final String containerName) {
		this.log.start();
		boolean result = true;

		// The container counts as reachable when getJMXClient returns without throwing. The client
		// is handed straight back because it is not used, and any exception from either call
		// yields false.
		try {
			JMXClient jmxClient = this.jmxService.getJMXClient(containerName);
			this.jmxService.returnJMXClient(containerName, jmxClient);
		} catch (final Exception e) {
			result = false;
		}

		this.log.end("Result : " + result);
		return result;
	}
}
