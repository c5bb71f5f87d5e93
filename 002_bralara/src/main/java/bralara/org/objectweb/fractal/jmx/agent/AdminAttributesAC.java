/*
 * Stores the ten attributes of a JMX admin component and can copy them onto another attribute
 * controller. Each setter writes its value and raises a matching underscore-prefixed flag. Getters
 * return the raw field, so an attribute that was never set reads as null, 0 or false.
 * cloneFcAttributes consults the flags, so only attributes that were explicitly set are pushed to
 * the target. A value deliberately set to null, 0 or false is still copied.
 */
package bralara.org.objectweb.fractal.jmx.agent;

import javax.management.MBeanServer;

import org.objectweb.fractal.api.control.AttributeController;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.objectweb.fractal.julia.control.attribute.CloneableAttributeController;

public class AdminAttributesAC
    implements AdminAttributes,
      CloneableAttributeController {
    private String Address;

    private int Port;

    /**
     * No code here resets a flag to false once it is raised. The flags separate "set to the
     * default" from "never set": after setPort(0), cloneFcAttributes copies 0, while a Port that
     * was never set is skipped.
     */
    private boolean _Port;

    private boolean _Address;

    /**
     * Held by reference, so cloning hands this same MBeanServer object to the target, not a copy.
     */
    private MBeanServer RawMBeanServer;

    private String ItfPatterns;

    private boolean _ItfPatterns;

    private String MonitorStringPatterns;

    private boolean _MonitorStringPatterns;

    private String MonitorCounterPatterns;

    private boolean _MonitorCounterPatterns;

    private String MonitorGaugePatterns;

    private boolean _MonitorGaugePatterns;

    private boolean _RawMBeanServer;

    private String CurrencyTimeLimit;

    private boolean _CurrencyTimeLimit;

    private boolean ConnectorStarted;

    private boolean _ConnectorStarted;

    private String AdminId;

    private boolean _AdminId;

    public void setAdminId (String adminId) {
        AdminId = adminId;
        _AdminId = true;
    }

    public String getAddress () {
        return Address;
    }

    public MBeanServer getRawMBeanServer () {
        return RawMBeanServer;
    }

    public void setMonitorGaugePatterns (
        String monitorGaugePatterns)
    {
        MonitorGaugePatterns = monitorGaugePatterns;
        _MonitorGaugePatterns = true;
    }

    public void setMonitorCounterPatterns (
        String monitorCounterPatterns)
    {
        MonitorCounterPatterns = monitorCounterPatterns;
        _MonitorCounterPatterns = true;
    }

    public String getMonitorGaugePatterns () {
        return MonitorGaugePatterns;
    }

    /**
     * Declares UnsupportedOperationException, but this implementation always accepts the value and
     * marks it as set.
     */
    public void setRawMBeanServer (MBeanServer rawMBeanServer)
        throws UnsupportedOperationException
    {
        RawMBeanServer = rawMBeanServer;
        _RawMBeanServer = true;
    }

    public int getPort () {
        return Port;
    }

    public boolean getConnectorStarted () {
        return ConnectorStarted;
    }

    /**
     * Passing false still raises the flag, so a later clone pushes false to the target.
     */
    public void setConnectorStarted (boolean connectorStarted) {
        ConnectorStarted = connectorStarted;
        _ConnectorStarted = true;
    }

    public String getAdminId () {
        return AdminId;
    }

    public void setPort (int port) {
        Port = port;
        _Port = true;
    }

    public void setItfPatterns (String itfPatterns) {
        ItfPatterns = itfPatterns;
        _ItfPatterns = true;
    }

    public String getMonitorStringPatterns () {
        return MonitorStringPatterns;
    }

    public String getMonitorCounterPatterns () {
        return MonitorCounterPatterns;
    }

    public String getCurrencyTimeLimit () {
        return CurrencyTimeLimit;
    }

    public String getItfPatterns () {
        return ItfPatterns;
    }

    public void setCurrencyTimeLimit (String currencyTimeLimit) {
        CurrencyTimeLimit = currencyTimeLimit;
        _CurrencyTimeLimit = true;
    }

    public void setAddress (String address) {
        Address = address;
        _Address = true;
    }

    public void setMonitorStringPatterns (
        String monitorStringPatterns)
    {
        MonitorStringPatterns = monitorStringPatterns;
        _MonitorStringPatterns = true;
    }

    /**
     * Calls the target's setters in a fixed order, Port first and AdminId last, with one call per
     * raised flag. If no flag is raised, nothing is called and the target is never cast. A target
     * that is not an AdminAttributes therefore fails with ClassCastException only when at least
     * one attribute was set. If the target is another AdminAttributesAC, its own flags are raised
     * too, so cloning it again carries the same attributes.
     */
    public void cloneFcAttributes (
        AttributeController attributeController)
    {
        // Example: after only setPort(8080) and setAddress(null), the target receives
        // setPort(8080) and then setAddress(null), and nothing else.
        if (_Port)
            ((AdminAttributes)attributeController)
                .setPort(Port);
        if (_Address)
            ((AdminAttributes)attributeController)
                .setAddress(Address);
        if (_ItfPatterns)
            ((AdminAttributes)attributeController)
                .setItfPatterns(ItfPatterns);
        if (_MonitorStringPatterns)
            ((AdminAttributes)attributeController)
                .setMonitorStringPatterns(
                    MonitorStringPatterns);
        if (_MonitorCounterPatterns)
            ((AdminAttributes)attributeController)
                .setMonitorCounterPatterns(
                    MonitorCounterPatterns);
        if (_MonitorGaugePatterns)
            ((AdminAttributes)attributeController)
                .setMonitorGaugePatterns(
                    MonitorGaugePatterns);
        if (_RawMBeanServer)
            ((AdminAttributes)attributeController)
                .setRawMBeanServer(RawMBeanServer);
        if (_CurrencyTimeLimit)
            ((AdminAttributes)attributeController)
                .setCurrencyTimeLimit(
                    CurrencyTimeLimit);
        if (_ConnectorStarted)
            ((AdminAttributes)attributeController)
                .setConnectorStarted(
                    ConnectorStarted);
        if (_AdminId)
            ((AdminAttributes)attributeController)
                .setAdminId(AdminId);
    }
}
