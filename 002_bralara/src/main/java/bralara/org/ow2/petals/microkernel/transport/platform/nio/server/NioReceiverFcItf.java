/*
 * Forwards NioReceiver.onMessage to a delegate set through setFcItfImpl, throwing
 * NullPointerException if none is set; the message object is passed on as is, with no type check.
 */
package bralara.org.ow2.petals.microkernel.transport.platform.nio.server;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver;

public class NioReceiverFcItf extends BasicComponentInterface implements NioReceiver {

    private NioReceiver impl;

    public NioReceiverFcItf() {
    }

    public NioReceiverFcItf(Component component, String name, Type type, boolean isInternal, Object delegate) {
        super(component, name, type, isInternal, delegate);
    }

    public void onMessage(final Object message) {
        if (impl == null)
            throw new NullPointerException(""
                    + "Trying to invoke a method on a client or server interface"
                    + " whose complementary interface is not bound.");
        impl.onMessage(message);
    }

    public Object getFcItfImpl() {
        return impl;
    }

    public void setFcItfImpl(final Object o) {
        // The cast rejects a non-NioReceiver with ClassCastException; null is stored and makes
        // onMessage fail.
        impl = (NioReceiver) o;
    }
}
