import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds a JBI archive for a test: a zip holding a {@code META-INF/jbi.xml} and test classes.
 */
public final class JbiArchive {

    private JbiArchive() {
    }

    /**
     * @param jbiXml
     *            the content of {@code META-INF/jbi.xml}, or null for an archive without one
     * @return the URL of the archive
     */
    public static String build(final Path dir, final String fileName, final String jbiXml, final Class<?>... classes)
            throws Exception {
        final File archive = dir.resolve(fileName).toFile();
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(archive.toPath()))) {
            if (jbiXml != null) {
                zip.putNextEntry(new ZipEntry("META-INF/jbi.xml"));
                zip.write(jbiXml.getBytes(StandardCharsets.UTF_8));
            }
            for (final Class<?> cls : classes) {
                final String path = cls.getName().replace('.', '/') + ".class";
                zip.putNextEntry(new ZipEntry(path));
                try (InputStream in = cls.getClassLoader().getResourceAsStream(path)) {
                    in.transferTo((OutputStream) zip);
                }
            }
        }
        return archive.toURI().toString();
    }

    /**
     * A service assembly: its {@code jbi.xml} and the archives of its service units, named
     * {@code <unit>.zip}, each holding a {@code META-INF/jbi.xml}.
     *
     * @return the URL of the archive
     */
    public static String assembly(final Path dir, final String name, final String component, final String... units)
            throws Exception {
        return assembly(dir, name, component, units, "");
    }

    /** A service assembly whose {@code jbi.xml} also holds the {@code connections} element given. */
    public static String assembly(final Path dir, final String name, final String component, final String[] units,
            final String connections) throws Exception {
        final StringBuilder xml = new StringBuilder("<jbi version=\"1.0\" xmlns=\"http://java.sun.com/xml/ns/jbi\">"
                + "<service-assembly><identification><name>" + name + "</name><description/></identification>");
        for (final String unit : units) {
            xml.append("<service-unit><identification><name>").append(unit).append("</name><description/>")
                    .append("</identification><target><artifacts-zip>").append(unit).append(".zip</artifacts-zip>")
                    .append("<component-name>").append(component).append("</component-name></target></service-unit>");
        }
        final File archive = dir.resolve(name + ".zip").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(archive.toPath()))) {
            zip.putNextEntry(new ZipEntry("META-INF/jbi.xml"));
            zip.write(xml.append(connections).append("</service-assembly></jbi>").toString().getBytes(StandardCharsets.UTF_8));
            for (final String unit : units) {
                zip.putNextEntry(new ZipEntry(unit + ".zip"));
                Files.copy(Path.of(java.net.URI.create(build(dir, unit + ".zip",
                        "<jbi version=\"1.0\" xmlns=\"http://java.sun.com/xml/ns/jbi\"><services/></jbi>"))), zip);
            }
        }
        return archive.toURI().toString();
    }

    /** The {@code jbi.xml} of a shared library whose classes are at the root of its archive. */
    public static String sharedLibrary(final String name, final String version) {
        return "<jbi version=\"1.0\" xmlns=\"http://java.sun.com/xml/ns/jbi\"><shared-library version=\"" + version
                + "\" class-loader-delegation=\"self-first\"><identification><name>" + name
                + "</name><description/></identification><shared-library-class-path><path-element>.</path-element>"
                + "</shared-library-class-path></shared-library></jbi>";
    }

    /**
     * The {@code jbi.xml} of a self-first component whose classes are at the root of its archive and
     * whose class is also its bootstrap.
     */
    public static String component(final String name, final String type, final Class<?> componentClass,
            final String... sharedLibraries) {
        final StringBuilder xml = new StringBuilder("<jbi version=\"1.0\" xmlns=\"http://java.sun.com/xml/ns/jbi\">"
                + "<component type=\"" + type + "\" component-class-loader-delegation=\"self-first\""
                + " bootstrap-class-loader-delegation=\"self-first\"><identification><name>" + name
                + "</name><description/></identification><component-class-name>" + componentClass.getName()
                + "</component-class-name><component-class-path><path-element>.</path-element>"
                + "</component-class-path><bootstrap-class-name>" + componentClass.getName()
                + "</bootstrap-class-name><bootstrap-class-path><path-element>.</path-element>"
                + "</bootstrap-class-path>");
        for (final String sharedLibrary : sharedLibraries) {
            xml.append("<shared-library>").append(sharedLibrary).append("</shared-library>");
        }
        return xml.append("</component></jbi>").toString();
    }
}
