/*
 * Exposes LocalTransporterMonitoring as a Fractal component interface, passing probe and
 * statistics calls on to the object in impl. incPendingMessageProbe returns a ProbeKey and
 * endsPendingMessagesProbe takes one; the wrapper stores no keys, so the caller must carry the key
 * from one call to the other. Each method throws NullPointerException while impl is null.
 */
package bralara.org.ow2.petals.microkernel.transport.local.monitoring;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

public class LocalTransporterMonitoringFcItf extends BasicComponentInterface implements LocalTransporterMonitoring {

	private LocalTransporterMonitoring impl;

	public LocalTransporterMonitoringFcItf() {
		super();
	}

	public LocalTransporterMonitoringFcItf(Component owner, String name,
			Type type, boolean isFcClientItf, Object impl) {
		super(owner, name, type, isFcClientItf, impl);
	}

	public org.ow2.petals.probes.api.key.ProbeKey incPendingMessageProbe() {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		ProbeKey ret = ((LocalTransporterMonitoring)this.impl).incPendingMessageProbe();
		return ret;
	}

	/**
	 * An OpenDataException from the target propagates unchanged, and the returned table is handed
	 * back as is.
	 */
	public javax.management.openmbean.TabularData getDeliveredMessagesCount() throws javax.management.openmbean.OpenDataException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		TabularData ret = ((LocalTransporterMonitoring)this.impl).getDeliveredMessagesCount();
		return ret;
	}

	/**
	 * Key and status go to the target unchecked; the wrapper does not verify that the key came
	 * from incPendingMessageProbe.
	 */
	public void endsPendingMessagesProbe(org.ow2.petals.probes.api.key.ProbeKey arg0, org.ow2.petals.probes.api.enums.ExecutionStatus arg1) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		((LocalTransporterMonitoring)this.impl).endsPendingMessagesProbe(arg0, arg1);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(Object arg0) {
		this.impl = (LocalTransporterMonitoring)arg0;
	}

}
