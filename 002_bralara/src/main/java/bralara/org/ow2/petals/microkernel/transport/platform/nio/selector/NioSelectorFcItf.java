/*
 * Forwards NioSelector.register to a delegate set through setFcItfImpl; with no delegate set,
 * register throws NullPointerException before anything is registered.
 */
package bralara.org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.nio.channels.ClosedChannelException;
import java.nio.channels.spi.AbstractSelectableChannel;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector;

public class NioSelectorFcItf extends BasicComponentInterface implements NioSelector {

    private NioSelector impl;

    public NioSelectorFcItf() {
    }

    public NioSelectorFcItf(Component component, String name, Type type, boolean isInternal, Object delegate) {
        super(component, name, type, isInternal, delegate);
    }

    /**
     * ioMode, channel and handler reach the delegate unchanged, and a ClosedChannelException it
     * throws propagates to the caller.
     */
    public void register(final int ioMode, final AbstractSelectableChannel channel,
            final Object handler)
            throws ClosedChannelException {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.register(ioMode, channel, handler);
    }

    public Object getFcItfImpl() {
        return impl;
    }

    public void setFcItfImpl(final Object o) {
        // A non-NioSelector object fails the cast with ClassCastException; null is stored and
        // makes register fail its null check.
        impl = (NioSelector) o;
    }
}
