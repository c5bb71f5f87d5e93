/*
 * Stand-in for the outside Fractal JMX agent: only the members the container calls.
 *
 * Which components: the agent walks the whole assembly that it is part of. It knows its own
 * component through its field annotated @Controller(name = "component"), which the membrane sets
 * to the component's "component" interface; from there it goes up through the super controllers
 * to the top-level components, then down through the content controllers to every component.
 * Which MBean server: the rawMBeanServer attribute, or the platform MBean server while that is
 * null.
 */
package org.objectweb.fractal.jmx.agent;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.control.SuperController;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.fraclet.extensions.Controller;

/**
 * The content of the Fractal JMX agent component. {@link #expose()} registers in the MBean server
 * one {@link StandardMBean} for each server interface, of any component of the assembly, whose
 * name, or whose {@code <path>:<name>}, matches one of the {@code itfPatterns}: whitespace-separated
 * patterns in which {@code *} stands for any characters and {@code ?} for one (e.g.
 * {@code "service admin"}, {@code "/top/admin:service"}, {@code "*"}).
 * The MBean has the interface's Java signature as management interface and the interface object
 * as implementation; it is named {@code <adminId>:component=<path>,interface=<name>}, where the
 * path is the component's name after those of its parents ({@code /top/communication/jmx}) and
 * the domain is {@code FractalJMX} while {@code adminId} is not set. Each call of
 * {@link #expose()} first unregisters the MBeans of the previous call. Interfaces whose signature
 * cannot be an MBean interface are skipped.
 * <p>
 * The other attributes (address, port, connectorStarted, the monitor patterns and
 * currencyTimeLimit) are kept and given back but not used: the container's JMX service runs the
 * JMX connector, and this agent makes no monitors.
 */
public class Agent implements Admin, AdminAttributes {

    /** The agent's own component, set by the membrane. */
    @Controller(name = "component")
    private Component component;

    private String adminId;

    private String address;

    private int port;

    private boolean connectorStarted;

    private MBeanServer rawMBeanServer;

    private String itfPatterns;

    private String monitorStringPatterns;

    private String monitorCounterPatterns;

    private String monitorGaugePatterns;

    private String currencyTimeLimit;

    /** The server and names of the MBeans that the last expose registered. */
    private MBeanServer exposedIn;

    private final List<ObjectName> exposed = new ArrayList<>();

    @Override
    public synchronized void expose() throws JMException {
        if (this.component == null) {
            throw new JMException("The agent does not know its component");
        }
        final MBeanServer server = this.rawMBeanServer != null ? this.rawMBeanServer
                : ManagementFactory.getPlatformMBeanServer();
        unexpose();
        this.exposedIn = server;
        final List<Pattern> patterns = patterns();
        final String domain = this.adminId == null || this.adminId.isEmpty() ? "FractalJMX" : this.adminId;
        final Map<Component, String> paths = new LinkedHashMap<>();
        final Set<Component> seen = new HashSet<>();
        for (final Component root : roots(this.component, new HashSet<>())) {
            walk(root, "", paths, seen);
        }
        for (final Map.Entry<Component, String> e : paths.entrySet()) {
            for (final Object o : e.getKey().getFcInterfaces()) {
                final Interface itf = (Interface) o;
                final InterfaceType type = (InterfaceType) itf.getFcItfType();
                if (type.isFcClientItf() || !(matches(patterns, itf.getFcItfName())
                        || matches(patterns, e.getValue() + ":" + itf.getFcItfName()))) {
                    continue;
                }
                final Class<?> signature = find(itf.getClass(), type.getFcItfSignature());
                if (signature == null) {
                    continue;
                }
                final StandardMBean mbean;
                try {
                    mbean = mbean(itf, signature);
                } catch (final NotCompliantMBeanException ex) {
                    continue;
                }
                final ObjectName name = new ObjectName(domain + ":component=" + value(e.getValue()) + ",interface="
                        + value(itf.getFcItfName()));
                server.registerMBean(mbean, name);
                this.exposed.add(name);
            }
        }
    }

    /** Unregisters the MBeans of the last expose that are still registered. */
    private void unexpose() throws JMException {
        for (final ObjectName name : this.exposed) {
            if (this.exposedIn.isRegistered(name)) {
                this.exposedIn.unregisterMBean(name);
            }
        }
        this.exposed.clear();
    }

    private List<Pattern> patterns() {
        final List<Pattern> patterns = new ArrayList<>();
        if (this.itfPatterns != null) {
            for (final String p : this.itfPatterns.trim().split("\\s+")) {
                if (!p.isEmpty()) {
                    patterns.add(Pattern.compile(("\\Q" + p + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q")));
                }
            }
        }
        return patterns;
    }

    private static boolean matches(final List<Pattern> patterns, final String name) {
        for (final Pattern p : patterns) {
            if (p.matcher(name).matches()) {
                return true;
            }
        }
        return false;
    }

    /** The top-level components above a component (the component itself if it has no parent). */
    private static List<Component> roots(final Component c, final Set<Component> visited) {
        final List<Component> roots = new ArrayList<>();
        if (!visited.add(c)) {
            return roots;
        }
        Component[] parents = {};
        try {
            parents = ((SuperController) c.getFcInterface("super-controller")).getFcSuperComponents();
        } catch (final NoSuchInterfaceException e) {
            // no super controller: a top-level component
        }
        if (parents.length == 0) {
            roots.add(c);
        }
        for (final Component parent : parents) {
            for (final Component root : roots(parent, visited)) {
                if (!roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }

    /** Records the path of a component and of those under it; a shared one keeps its first path. */
    private static void walk(final Component c, final String parentPath, final Map<Component, String> paths,
            final Set<Component> seen) {
        if (!seen.add(c)) {
            return;
        }
        String name = "";
        try {
            name = ((NameController) c.getFcInterface("name-controller")).getFcName();
        } catch (final NoSuchInterfaceException e) {
            // an unnamed component
        }
        final String path = parentPath + "/" + name;
        paths.put(c, path);
        try {
            for (final Component sub : ((ContentController) c.getFcInterface("content-controller"))
                    .getFcSubComponents()) {
                walk(sub, path, paths, seen);
            }
        } catch (final NoSuchInterfaceException e) {
            // a primitive component
        }
    }

    /** The interface named signature among those that a class implements, or null. */
    private static Class<?> find(final Class<?> cls, final String signature) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (final Class<?> itf : c.getInterfaces()) {
                if (itf.getName().equals(signature)) {
                    return itf;
                }
                final Class<?> found = find(itf, signature);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> StandardMBean mbean(final Object impl, final Class<T> type) throws NotCompliantMBeanException {
        return new StandardMBean(type.cast(impl), type);
    }

    /** An ObjectName value, quoted when it holds characters that a plain value may not. */
    private static String value(final String s) {
        return s.matches("[^,=:\"*?\\n]*") ? s : ObjectName.quote(s);
    }

    @Override
    public void setAdminId(final String adminId) {
        this.adminId = adminId;
    }

    @Override
    public String getAdminId() {
        return this.adminId;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public void setAddress(final String address) {
        this.address = address;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public void setPort(final int port) {
        this.port = port;
    }

    @Override
    public boolean getConnectorStarted() {
        return this.connectorStarted;
    }

    @Override
    public void setConnectorStarted(final boolean connectorStarted) {
        this.connectorStarted = connectorStarted;
    }

    @Override
    public MBeanServer getRawMBeanServer() {
        return this.rawMBeanServer;
    }

    @Override
    public void setRawMBeanServer(final MBeanServer rawMBeanServer) {
        this.rawMBeanServer = rawMBeanServer;
    }

    @Override
    public String getItfPatterns() {
        return this.itfPatterns;
    }

    @Override
    public void setItfPatterns(final String itfPatterns) {
        this.itfPatterns = itfPatterns;
    }

    @Override
    public String getMonitorStringPatterns() {
        return this.monitorStringPatterns;
    }

    @Override
    public void setMonitorStringPatterns(final String monitorStringPatterns) {
        this.monitorStringPatterns = monitorStringPatterns;
    }

    @Override
    public String getMonitorCounterPatterns() {
        return this.monitorCounterPatterns;
    }

    @Override
    public void setMonitorCounterPatterns(final String monitorCounterPatterns) {
        this.monitorCounterPatterns = monitorCounterPatterns;
    }

    @Override
    public String getMonitorGaugePatterns() {
        return this.monitorGaugePatterns;
    }

    @Override
    public void setMonitorGaugePatterns(final String monitorGaugePatterns) {
        this.monitorGaugePatterns = monitorGaugePatterns;
    }

    @Override
    public String getCurrencyTimeLimit() {
        return this.currencyTimeLimit;
    }

    @Override
    public void setCurrencyTimeLimit(final String currencyTimeLimit) {
        this.currencyTimeLimit = currencyTimeLimit;
    }
}
