/*
 * Exposes the AdminAttributes attribute interface of a Fractal component as an interface object
 * that forwards every getter and setter to the implementation held in impl. Every method checks
 * impl on each call rather than once, so a replacement made through setFcItfImpl affects the next
 * call. With no implementation, each call throws NullPointerException before anything is read or
 * written. Results and exceptions from the implementation pass through unchanged, and no value is
 * cached here.
 */
package bralara.org.objectweb.fractal.jmx.agent;

import javax.management.MBeanServer;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class AdminAttributesFcItf
    extends BasicComponentInterface
    implements AdminAttributes {
    /**
     * Typed as AdminAttributes so that calls need no cast. It is null until setFcItfImpl stores a
     * value; the five-argument constructor does not assign it in this class.
     */
    private AdminAttributes impl;

    /**
     * Passes nothing to the superclass; impl stays null until setFcItfImpl is called.
     */
    public AdminAttributesFcItf () {
    }

    public AdminAttributesFcItf (Component component,
        String name, Type type, boolean isInternal, Object impl)
    {
        super(component, name, type, isInternal, impl);
    }

    /**
     * Every setter follows this pattern: a null check, then a void call on impl whose exceptions
     * reach the caller.
     */
    public void setAdminId (String adminId) {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setAdminId(adminId);
            return;
        }
    }

    /**
     * Every getter returns the value from impl as is. If impl is an AdminAttributesAC, getAddress
     * yields null until setAddress has been called on it.
     */
    public String getAddress () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            String ret = impl.getAddress();
            return ret;
        }
    }

    /**
     * Returns the implementation's MBeanServer reference itself, so callers work on the same
     * server object.
     */
    public MBeanServer getRawMBeanServer () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            MBeanServer ret = impl.getRawMBeanServer();
            return ret;
        }
    }

    public void setMonitorGaugePatterns (String monitorGaugePatterns)
    {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setMonitorGaugePatterns(monitorGaugePatterns);
            return;
        }
    }

    public void setMonitorCounterPatterns (String monitorCounterPatterns)
    {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setMonitorCounterPatterns(
                monitorCounterPatterns);
            return;
        }
    }

    public String getMonitorGaugePatterns () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            String ret = impl.getMonitorGaugePatterns();
            return ret;
        }
    }

    /**
     * UnsupportedOperationException is only declared here; whether it occurs depends on impl, and
     * it reaches the caller from impl unchanged.
     */
    public void setRawMBeanServer (MBeanServer rawMBeanServer)
        throws UnsupportedOperationException
    {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setRawMBeanServer(rawMBeanServer);
            return;
        }
    }

    /**
     * The result is a primitive, so an unbound interface throws instead of returning 0, and a
     * caller cannot mistake the unbound case for port 0.
     */
    public int getPort () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            int ret = impl.getPort();
            return ret;
        }
    }

    /**
     * Likewise, a false result always comes from impl, because the unbound case throws.
     */
    public boolean getConnectorStarted () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            boolean ret = impl.getConnectorStarted();
            return ret;
        }
    }

    /**
     * The boolean is passed straight through. With an AdminAttributesAC behind it, even false
     * marks the attribute as set for cloning.
     */
    public void setConnectorStarted (boolean connectorStarted) {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setConnectorStarted(connectorStarted);
            return;
        }
    }

    public String getAdminId () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            String ret = impl.getAdminId();
            return ret;
        }
    }

    /**
     * Any int value, including 0 or a negative number, is forwarded without checks here.
     */
    public void setPort (int port) {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setPort(port);
            return;
        }
    }

    /**
     * The pattern string is forwarded verbatim, null included; impl alone decides how it is read.
     */
    public void setItfPatterns (String itfPatterns) {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setItfPatterns(itfPatterns);
            return;
        }
    }

    public String getMonitorStringPatterns () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            String ret = impl.getMonitorStringPatterns();
            return ret;
        }
    }

    public String getMonitorCounterPatterns () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            String ret = impl.getMonitorCounterPatterns();
            return ret;
        }
    }

    /**
     * CurrencyTimeLimit is a String throughout, so no numeric parsing happens at this layer.
     */
    public String getCurrencyTimeLimit () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            String ret = impl.getCurrencyTimeLimit();
            return ret;
        }
    }

    public String getItfPatterns () {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            String ret = impl.getItfPatterns();
            return ret;
        }
    }

    public void setCurrencyTimeLimit (String currencyTimeLimit) {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setCurrencyTimeLimit(currencyTimeLimit);
            return;
        }
    }

    public void setAddress (String address) {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setAddress(address);
            return;
        }
    }

    public void setMonitorStringPatterns (String monitorStringPatterns)
    {
        if (impl == null) {
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        } else {
            impl.setMonitorStringPatterns(
                monitorStringPatterns);
            return;
        }
    }

    /**
     * Returns the current delegate, or null when unbound, so callers can test the binding state
     * without triggering the exception.
     */
    public Object getFcItfImpl () {
        return impl;
    }

    /**
     * Casting here makes a wrong type fail at binding time with ClassCastException rather than at
     * the first forwarded call; passing null unbinds.
     */
    public void setFcItfImpl (Object itfImpl) {
        impl = (AdminAttributes)itfImpl;
    }
}
