import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.jmx.agent.Admin;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.admin.PetalsAdminInterface;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.server.PetalsCompositeController;
import org.ow2.petals.topology.generated.Topology;
import org.ow2.petals.topology.generated.TopologyBuilder;

/**
 * Starts a container from its home folder ({@code conf/server.properties} and
 * {@code conf/topology.xml}), brings back what its system state records, and keeps it up until it
 * is stopped: by the administration's stopContainer or shutdownContainer, or by a signal.
 */
public class Launcher {

    /**
     * The interfaces that the Fractal JMX agent exposes: the container administration, JBI management,
     * the endpoint directory and the counts of the local and TCP transporters; and the topology,
     * configuration and composite controller services, through which the containers of a dynamic
     * domain attach and detach.
     */
    public static final String EXPOSED_INTERFACES = "/Microkernel/PetalsAdminServiceImpl:service /Microkernel/JBIManagement:*Service"
            + " /Microkernel/JBIMessaging:endpointDirectory /Microkernel/Transport/LocalTransporterMonitoringImpl:service"
            + " /Microkernel/Transport/TcpTransporterMonitoringImpl:service"
            + " /Microkernel/Communication/TopologyServiceImpl:service /Microkernel/ConfigurationServiceImpl:service"
            + " /Microkernel/PetalsCompositeControllerImpl:service";

    private final File home;

    private final CountDownLatch stopped = new CountDownLatch(1);

    private Component microkernel;

    public Launcher(final File home) {
        this.home = home.getAbsoluteFile();
    }

    /**
     * Loads the configuration, creates the assembly, starts it but its extensions, runs the system
     * recovery, starts the extensions and exposes its administration.
     */
    public void start() throws Exception {
        final Properties properties = new Properties();
        try (InputStream in = new FileInputStream(setting("server.properties"))) {
            properties.load(in);
        }
        properties.setProperty("petals.home", this.home.getPath());
        final Topology topology;
        try (InputStream in = new FileInputStream(setting("topology.xml"))) {
            topology = TopologyBuilder.createTopology(in);
        }

        this.microkernel = new Microkernel().newFcInstance();
        ((ConfigurationService) find("ConfigurationServiceImpl").getFcInterface("service")).loadConfiguration(properties,
                topology);
        // the extensions (the autoloader) start once the recovery has brought back what is recorded
        final Component postExtensions = find("PostExtensions");
        for (final Component sub : Fractal.getContentController(this.microkernel).getFcSubComponents()) {
            if (sub != postExtensions) {
                Fractal.getLifeCycleController(sub).startFc();
            }
        }
        ((PetalsCompositeController) find("PetalsCompositeControllerImpl").getFcInterface("service"))
                .startSystemRecoveryService();
        Fractal.getLifeCycleController(this.microkernel).startFc();

        ((PetalsAdminInterface) find("PetalsAdminServiceImpl").getFcInterface("service"))
                .setPetalsStopThread(new Thread(this::stop, "container-stop"));
        final Component agent = find("Agent");
        final AdminAttributes attributes = (AdminAttributes) agent.getFcInterface("attribute-controller");
        attributes.setRawMBeanServer(((JMXService) find("JMXServiceImpl").getFcInterface("service")).getLocalJMXServer());
        attributes.setItfPatterns(EXPOSED_INTERFACES);
        ((Admin) agent.getFcInterface("admin")).expose();
    }

    /** Stops the assembly; the container is then ended. */
    public void stop() {
        try {
            if (this.microkernel != null) {
                Fractal.getLifeCycleController(this.microkernel).stopFc();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            this.stopped.countDown();
        }
    }

    /** Waits until the container is stopped. */
    public void awaitStop() throws InterruptedException {
        this.stopped.await();
    }

    /** A settings file of the home folder, which must exist. */
    private File setting(final String name) {
        final File file = new File(new File(this.home, "conf"), name);
        if (!file.isFile()) {
            throw new IllegalArgumentException("Missing settings file: " + file);
        }
        return file;
    }

    /** The component of the assembly that bears this name, at any depth. */
    public Component find(final String name) throws Exception {
        final Component found = find(this.microkernel, name);
        if (found == null) {
            throw new IllegalStateException("No component named " + name);
        }
        return found;
    }

    private static Component find(final Component parent, final String name) throws Exception {
        for (final Component sub : Fractal.getContentController(parent).getFcSubComponents()) {
            if (name.equals(((NameController) sub.getFcInterface("name-controller")).getFcName())) {
                return sub;
            }
            try {
                final Component found = find(sub, name);
                if (found != null) {
                    return found;
                }
            } catch (final org.objectweb.fractal.api.NoSuchInterfaceException primitive) {
                // a primitive has no content controller
            }
        }
        return null;
    }

    public static void main(final String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: Launcher <container home folder>");
            System.exit(2);
        }
        final Launcher launcher = new Launcher(new File(args[0]));
        launcher.start();
        final Thread onSignal = new Thread(launcher::stop, "container-signal");
        Runtime.getRuntime().addShutdownHook(onSignal);
        System.out.println("Container started from " + launcher.home);
        launcher.awaitStop();
        try {
            Runtime.getRuntime().removeShutdownHook(onSignal);
        } catch (final IllegalStateException shuttingDown) {
            // the stop came from the signal itself
        }
        System.out.println("Container stopped");
    }
}
