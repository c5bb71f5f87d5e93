/*
 * Forwards NioServer calls to a delegate held in impl: connection events for accept, active, idle
 * and close, reads handed over as a PipedDeserializer, and per-container counts of active and idle
 * connections. Each method checks impl first and throws NullPointerException when setFcItfImpl has
 * not stored a delegate, so binding must come before use. Return values and checked exceptions
 * come from the delegate unchanged.
 */
package bralara.org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.io.IOException;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer;
import org.ow2.petals.microkernel.transport.platform.nio.selector.PipedDeserializer;

public class NioServerFcItf extends BasicComponentInterface implements NioServer {

    /**
     * Only state; read by every forwarding method and by getFcItfImpl.
     */
    private NioServer impl;

    public NioServerFcItf() {
    }

    /**
     * impl is not set from the delegate argument, which only the superclass receives.
     */
    public NioServerFcItf(Component component, String name, Type type, boolean isInternal, Object delegate) {
        super(component, name, type, isInternal, delegate);
    }

    public void onClose(final SocketChannel channel) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.onClose(channel);
    }

    /**
     * The container name is passed as is; this class gives no meaning to its content and does no
     * filtering.
     */
    public long getNumIdleConnections(final String containerName) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        long ret = impl.getNumIdleConnections(containerName);
        return ret;
    }

    /**
     * onConnectionActive and onConnectionIdle only pass the channel on; any bookkeeping behind
     * getNumActiveConnections and getNumIdleConnections happens in the delegate.
     */
    public void onConnectionActive(final SocketChannel channel) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.onConnectionActive(channel);
    }

    public void onConnectionIdle(final SocketChannel channel) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.onConnectionIdle(channel);
    }

    /**
     * The count is computed by the delegate; this class keeps no counters of its own.
     */
    public long getNumActiveConnections(final String containerName) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        long ret = impl.getNumActiveConnections(containerName);
        return ret;
    }

    /**
     * An IOException from the delegate while accepting on the given selector propagates to the
     * caller.
     */
    public void onConnectionIsAccepted(final SocketChannel channel,
            final Selector selector)
            throws IOException {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.onConnectionIsAccepted(channel, selector);
    }

    /**
     * The deserializer is passed by reference, so the delegate reads from the same object the
     * caller holds.
     */
    public void onRead(final PipedDeserializer deserializer) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.onRead(deserializer);
    }

    public Object getFcItfImpl() {
        return impl;
    }

    public void setFcItfImpl(final Object o) {
        // Non-NioServer objects fail here with ClassCastException; null unbinds.
        impl = (NioServer) o;
    }
}
