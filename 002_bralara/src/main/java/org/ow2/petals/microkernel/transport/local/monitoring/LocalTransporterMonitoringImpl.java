/*
 * Counts the messages that the local transporter delivers, grouped by delivery status, in one
 * keyed counter probe, and reports those counts as JMX open-type tabular data.
 * incPendingMessageProbe counts a message as PENDING and returns its key. endsPendingMessagesProbe
 * then takes that key and moves the count to the final status. start must run before counting, and
 * it calls init and then start on the probe; stop stops the probe and shuts it down. Probe
 * failures during counting are logged as warnings instead of thrown, so message delivery goes on
 * but the counts may be off.
 */
package org.ow2.petals.microkernel.transport.local.monitoring;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Map;
import java.util.logging.Logger;

import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.types.Step;
import org.ow2.petals.probes.api.KeyedProbesFactory;
import org.ow2.petals.probes.api.KeyedProbesFactoryBuilder;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.exceptions.MultipleProbesFactoriesFoundException;
import org.ow2.petals.probes.api.exceptions.NoProbesFactoryFoundException;
import org.ow2.petals.probes.api.exceptions.ProbeKeyMissingException;
import org.ow2.petals.probes.api.exceptions.ProbeNotInitializedException;
import org.ow2.petals.probes.api.exceptions.ProbeNotStartedException;
import org.ow2.petals.probes.api.key.ProbeKey;
import org.ow2.petals.probes.api.probes.KeyedCounterProbe;

/**
 * Implementation of the monitoring for local transporter component.
 * 
 */
@Component(provides = @Interface(name = "service", signature = LocalTransporterMonitoring.class))
public class LocalTransporterMonitoringImpl implements LocalTransporterMonitoring {
	
	/**
	 * The logger brackets start and stop with start and end entries and reports probe failures as
	 * warnings.
	 */
	private final LoggingUtil log = new LoggingUtil(Logger.getLogger("Petals.Transporter.LocalTransporter"));

	/**
	 * These names are shared by the row type and by every row built in getDeliveredMessagesCount,
	 * and their order matches the item types STRING and LONG.
	 */
	private static final String[] DELIVERED_MESSAGE_COUNT_ITEM_NAMES;
	private static final TabularType DELIVERED_MESSAGE_COUNT_TABULAR_TYPE;

	static {
		// An OpenDataException from an invalid type definition becomes a RuntimeException, which
		// makes the class itself fail to initialise.
		try {
			DELIVERED_MESSAGE_COUNT_ITEM_NAMES = new String[] { "deliveryStatus", "value" };
			CompositeType deliveredMessageCountCompositeType = new CompositeType(
					"DeliveredMessagesCount",
					"Number of messages sent locally by the container.",
					DELIVERED_MESSAGE_COUNT_ITEM_NAMES,
					new String[] {
							"the delivery status: PENDING, SUCCEEDED or ERROR",
							"number of messages sent locally by the current container, since the last start of the transporter." },
					new OpenType<?>[] { SimpleType.STRING,
							SimpleType.LONG });
			// Rows are indexed by deliveryStatus, so each status may appear in only one row;
			// putting a second row with the same status makes TabularDataSupport throw.
			DELIVERED_MESSAGE_COUNT_TABULAR_TYPE = new TabularType(
					"DeliveredMessagesCount",
					"Tabular representation of the number of messages sent locally by the container.",
					deliveredMessageCountCompositeType,
					new String[] { "deliveryStatus" });
		} catch (OpenDataException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A single probe holds a separate counter for each status key.
	 */
	private final KeyedCounterProbe<ProbeKey> deliveredMessagesCount;

	
	public LocalTransporterMonitoringImpl() throws MultipleProbesFactoriesFoundException, NoProbesFactoryFoundException {
		// Creating the factory fails with one of the declared exceptions when no probes factory or
		// more than one is found.
		KeyedProbesFactoryBuilder<ProbeKey, Long, Long> probesFactoryBuilder = new KeyedProbesFactoryBuilder<>();
		KeyedProbesFactory<ProbeKey, Long, Long> probesFactory = probesFactoryBuilder.getKeyedProbesFactory();
		this.deliveredMessagesCount = probesFactory.createKeyedCounterProbe();
	}
	
	/**
	 * Counts a message delivered in pending state.
	 * 
	 * @return the key used to increment the message count probe
	 */
	@Override
	public ProbeKey incPendingMessageProbe() {
		// Add the message in "pending" state to the counter of pending messages
		ProbeKey messageSentProbeKey = new LocalTransporterProbeKey(
				ExecutionStatus.PENDING);
		// When the probe is not started, the message goes uncounted and only a warning is logged.
		// The key is still returned, so the caller can pass it to endsPendingMessagesProbe.
		try {
			this.deliveredMessagesCount.inc(messageSentProbeKey);
		} catch (ProbeNotStartedException nsce) {
			this.log.warning("Probe counting messages delivered by local transporter "
					+ "is not started. Values of probes could be incorrect.");
		}
		return messageSentProbeKey;
	}

	/**
	 * Moves a pending message to the counter of its final execution status.
	 * 
	 * @param probeKey : the probe key returned by incPendingMessageProbe
	 * @param status : execution status of the message
	 */
	@Override
	public void endsPendingMessagesProbe(ProbeKey probeKey, ExecutionStatus status) {
		// Move the message from "pending" state to the other corresponding state counter
		try {
			// The move takes one from the counter of the pending key and adds it to the counter of
			// the final status. A key that the probe has no entry for raises
			// ProbeKeyMissingException, which is only logged.
			this.deliveredMessagesCount.move(probeKey,
					new LocalTransporterProbeKey(status));
		} catch (ProbeNotStartedException nsce) {
			this.log.warning("Probe counting messages delivered by local transporter "
					+ "is not started. Values of probe could be incorrect.");
		} catch (ProbeKeyMissingException pkme) {
			this.log.warning("Probe key missing. Values of probe counting message delivered "
					+ "by local transporter could be incorrect.");
		}
	}

	/**
	 * Returns the number of delivered messages grouped by {@link ExecutionStatus}.
	 */
	@Override
	public TabularData getDeliveredMessagesCount() throws OpenDataException {
		try {
			assert DELIVERED_MESSAGE_COUNT_TABULAR_TYPE != null;
			// Each map key is an array of strings that should hold exactly one element, the status
			// name.
			Map<String[], Long> count = this.deliveredMessagesCount.getConvertedValues();
			TabularDataSupport tabMessageCount = new TabularDataSupport(
					DELIVERED_MESSAGE_COUNT_TABULAR_TYPE);
			for (Map.Entry<String[], Long> e : count.entrySet()) {
				String[] keys = e.getKey();
				assert keys.length == 1;
				// For example, the entry {"PENDING"} -> 3 becomes the row
				// deliveryStatus="PENDING", value=3L.
				CompositeDataSupport support = new CompositeDataSupport(
						DELIVERED_MESSAGE_COUNT_TABULAR_TYPE.getRowType(),
						DELIVERED_MESSAGE_COUNT_ITEM_NAMES, new Object[] { keys[0],
								e.getValue() });
				tabMessageCount.put(support);
			}
			return tabMessageCount;
		} catch (ProbeNotInitializedException pnie) {
			this.log.warning("Probe counting message exchanges sent is not initialized. "
					+ "No value available.");
			// Returning an empty table of the same type means callers always get valid
			// TabularData, even before the probe is initialised.
			return new TabularDataSupport(DELIVERED_MESSAGE_COUNT_TABULAR_TYPE);
		}
	}

	/**
	 * The probe must be initialised before it is started; any failure here is thrown to the
	 * caller.
	 */
	@Lifecycle(step = Step.START)
	public void start() throws Exception {
		this.log.start();
		this.deliveredMessagesCount.init();
		this.deliveredMessagesCount.start();
		this.log.end();
	}

	/**
	 * The probe is stopped before it is shut down. A failure in either step is logged, and log.end
	 * still runs.
	 */
	@Lifecycle(step = Step.STOP)
	public void stop() {
		this.log.start();
		try {
			// Shutdown the counter
			this.deliveredMessagesCount.stop();
			this.deliveredMessagesCount.shutdown();
		} catch (Exception e) {
			this.log.warning("Can't stop and/or shutdown the counter ", e);
		}
		this.log.end();
	}
}
