import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * A container started for a test on a temporary home and free ports, with a JMX connection to it.
 */
public class RunningContainer implements AutoCloseable {

    public final File home;

    public final Launcher launcher;

    public final MBeanServerConnection jmx;

    public final int jmxPort;

    private final JMXConnector connector;

    public RunningContainer(final Path dir, final String name) throws Exception {
        this(dir, name, Map.of(name, new int[] { freePort(), freePort() }));
    }

    /**
     * A container of a domain whose topology holds the containers named in {@code ports}, each with
     * its JMX and TCP ports.
     */
    public RunningContainer(final Path dir, final String name, final Map<String, int[]> ports) throws Exception {
        this(dir, name, "<domain name=\"domain\">", ports);
    }

    /**
     * @param domain
     *            the start of the topology's domain, up to its first container
     */
    public RunningContainer(final Path dir, final String name, final String domain, final Map<String, int[]> ports)
            throws Exception {
        final int jmxPort = ports.get(name)[0];
        this.jmxPort = jmxPort;
        final Path conf = Files.createDirectories(dir.resolve(name).resolve("conf"));
        Files.writeString(conf.resolve("server.properties"), "petals.container.name=" + name + "\n");
        final StringBuilder topology = new StringBuilder("<topology>" + domain);
        for (final Map.Entry<String, int[]> container : ports.entrySet()) {
            topology.append("<container name=\"").append(container.getKey()).append("\"><host>localhost</host><jmx-port>")
                    .append(container.getValue()[0]).append("</jmx-port><jmx-user>admin</jmx-user>")
                    .append("<jmx-password>secret</jmx-password><tcp-port>").append(container.getValue()[1])
                    .append("</tcp-port></container>");
        }
        Files.writeString(conf.resolve("topology.xml"), topology.append("</domain></topology>"));
        this.home = conf.getParent().toFile();
        this.launcher = new Launcher(this.home);
        this.launcher.start();
        this.connector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:"
                + jmxPort + "/jmxrmi"), Map.of(JMXConnector.CREDENTIALS, new String[] { "admin", "secret" }));
        this.jmx = this.connector.getMBeanServerConnection();
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The MBean of a JBI management service, e.g. "installationService". */
    public static ObjectName service(final String name) throws Exception {
        return new ObjectName("FractalJMX:component=/Microkernel/JBIManagement,interface=" + name);
    }

    /** Invokes an MBean operation whose parameters are of the arguments' classes (boolean for a Boolean). */
    public Object invoke(final ObjectName name, final String operation, final Object... args) throws Exception {
        final String[] signature = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            signature[i] = args[i] instanceof Boolean ? "boolean" : args[i].getClass().getName();
        }
        return this.jmx.invoke(name, operation, args, signature);
    }

    /** The content of the system-state file. */
    public String systemState() throws Exception {
        return Files.readString(this.home.toPath().resolve("repository/system-state.xml"));
    }

    /** The messages of an exception and of its causes. */
    public static String messages(final Throwable thrown) {
        final StringBuilder messages = new StringBuilder();
        for (Throwable t = thrown; t != null; t = t.getCause()) {
            messages.append(t.getMessage()).append('\n');
        }
        return messages.toString();
    }

    @Override
    public void close() throws Exception {
        this.connector.close();
        this.launcher.stop();
    }
}
