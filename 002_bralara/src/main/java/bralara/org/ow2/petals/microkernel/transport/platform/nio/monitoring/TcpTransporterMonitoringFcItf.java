/*
 * Forwards each TcpTransporterMonitoring call (message probes, connection counts and tabular
 * monitoring data) to a delegate stored in impl, and returns its result unchanged. The delegate
 * comes from setFcItfImpl, so that call must come before any monitoring call. Until then, or after
 * null is set, every forwarding method throws NullPointerException instead of calling through.
 * impl is the only state, and getFcItfImpl reads it back.
 */
package bralara.org.ow2.petals.microkernel.transport.platform.nio.monitoring;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.transport.platform.nio.monitoring.TcpTransporterMonitoring;
import org.ow2.petals.probes.api.enums.ExecutionStatus;
import org.ow2.petals.probes.api.key.ProbeKey;

public class TcpTransporterMonitoringFcItf extends BasicComponentInterface implements TcpTransporterMonitoring {

    /**
     * Target of every forwarded call; null until setFcItfImpl stores an object.
     */
    private TcpTransporterMonitoring impl;

    /**
     * Leaves impl null, so a delegate must be set through setFcItfImpl before any monitoring call.
     */
    public TcpTransporterMonitoringFcItf() {
    }

    /**
     * The delegate argument goes only to the superclass; impl is not set here and stays null.
     */
    public TcpTransporterMonitoringFcItf(Component component, String name, Type type, boolean isInternal, Object delegate) {
        super(component, name, type, isInternal, delegate);
    }

    public void incPendingIncomingMessagesProbe(final String containerName) {
        // Guard repeated in each forwarding method: with no delegate set, the call fails here with
        // a message about an unbound complementary interface rather than reaching impl.
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.incPendingIncomingMessagesProbe(containerName);
    }

    public void endsPendingOutgoingMessagesProbe(final ProbeKey key, final ExecutionStatus status) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.endsPendingOutgoingMessagesProbe(key, status);
    }

    public void newOutgoingConnection(final String containerName) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.newOutgoingConnection(containerName);
    }

    public void pickIncomingConnectionNumbers(final String containerName) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.pickIncomingConnectionNumbers(containerName);
    }

    /**
     * Unlike incPendingIncomingMessagesProbe, this returns the delegate's ProbeKey unchanged,
     * which is the type endsPendingOutgoingMessagesProbe takes.
     */
    public ProbeKey incPendingOutgoingMessagesProbe(final String containerName) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        ProbeKey ret = impl.incPendingOutgoingMessagesProbe(containerName);
        return ret;
    }

    /**
     * An OpenDataException from the delegate passes straight to the caller; the null check runs
     * first, so an unset delegate gives NullPointerException instead.
     */
    public TabularData getOutgoingMessagesCount()
            throws OpenDataException {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        TabularData ret = impl.getOutgoingMessagesCount();
        return ret;
    }

    public void pickOutgoingConnectionNumbers(final String containerName) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.pickOutgoingConnectionNumbers(containerName);
    }

    public TabularData getOutgoingConnections()
            throws OpenDataException {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        TabularData ret = impl.getOutgoingConnections();
        return ret;
    }

    public TabularData getIncomingConnections()
            throws OpenDataException {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        TabularData ret = impl.getIncomingConnections();
        return ret;
    }

    public void newIncomingConnection(final String containerName) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.newIncomingConnection(containerName);
    }

    /**
     * As with the other getters, the TabularData built by the delegate is returned without change.
     */
    public TabularData getIncomingMessagesCount()
            throws OpenDataException {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        TabularData ret = impl.getIncomingMessagesCount();
        return ret;
    }

    /**
     * Incoming probes are ended by container name and status, unlike outgoing ones, which are ended
     * by the ProbeKey returned when they started.
     */
    public void endsPendingIncomingMessagesProbe(final String containerName,
            final ExecutionStatus status) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.endsPendingIncomingMessagesProbe(containerName, status);
    }

    /**
     * Returns the current delegate, or null when none has been set.
     */
    public Object getFcItfImpl() {
        return impl;
    }

    public void setFcItfImpl(final Object o) {
        // The cast checks the type at set time: an object that is not a TcpTransporterMonitoring
        // throws ClassCastException here and impl keeps its old value, while null is accepted and
        // makes later calls fail the null check.
        impl = (TcpTransporterMonitoring) o;
    }
}
