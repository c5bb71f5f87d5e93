/* Stand-in for the outside Fractal JMX agent: only the members the container calls. */
package org.objectweb.fractal.jmx.agent;

import javax.management.MBeanServer;

/**
 * The attributes of the Fractal JMX agent (its attribute-controller interface).
 */
public interface AdminAttributes {

    void setAdminId(String adminId);

    String getAddress();

    MBeanServer getRawMBeanServer();

    void setMonitorGaugePatterns(String monitorGaugePatterns);

    void setMonitorCounterPatterns(String monitorCounterPatterns);

    String getMonitorGaugePatterns();

    void setRawMBeanServer(MBeanServer rawMBeanServer) throws UnsupportedOperationException;

    int getPort();

    boolean getConnectorStarted();

    void setConnectorStarted(boolean connectorStarted);

    String getAdminId();

    void setPort(int port);

    void setItfPatterns(String itfPatterns);

    String getMonitorStringPatterns();

    String getMonitorCounterPatterns();

    String getCurrencyTimeLimit();

    String getItfPatterns();

    void setCurrencyTimeLimit(String currencyTimeLimit);

    void setAddress(String address);

    void setMonitorStringPatterns(String monitorStringPatterns);
}
