package org.ow2.petals.systemstate;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.ow2.petals.systemstate.generated.SystemState;
import org.xml.sax.SAXException;

/**
 * Utility class providing helper methods to build {@link SystemState} instances to/from a XML file.
 */
public final class SystemStateBuilder {

    public static final String NAMESPACE_XSD = "http://www.w3.org/2001/XMLSchema";

    public static final String SYSTEMSTATE_XSD = "petalsSystemState.xsd";

    private static Unmarshaller unmarshaller = null;

    private static SystemStateException unmarshallerCreationEx = null;

    private static Marshaller marshaller = null;

    private static SystemStateException marshallerCreationEx = null;

    static {
        // load the system state XSD
        final InputStream xsd = SystemStateBuilder.class.getResourceAsStream("/"+SystemStateBuilder.SYSTEMSTATE_XSD);

        // parse the system state XSD
        Schema schema = null;
        try {
            final SchemaFactory schemaFactory = SchemaFactory.newInstance(SystemStateBuilder.NAMESPACE_XSD);
            final Source source = new StreamSource(xsd);
            schema = schemaFactory.newSchema(source);
            // create the XML binding unmarshaller
            try {
                final JAXBContext jaxbContext = JAXBContext.newInstance(SystemState.class);
                unmarshaller = jaxbContext.createUnmarshaller();
                unmarshaller.setSchema(schema);
            } catch (final JAXBException e) {
                unmarshallerCreationEx = new SystemStateException("Failed to create the JAXB unmarshaller", e);
            }
            // create the XML binding marshaller
            try {
                final JAXBContext jaxbContext = JAXBContext.newInstance(SystemState.class);
                marshaller = jaxbContext.createMarshaller();
                marshaller.setSchema(schema);
            } catch (final JAXBException e) {
                marshallerCreationEx = new SystemStateException("Failed to create the JAXB marshaller", e);
            }
        } catch (final SAXException e) {
            final SystemStateException schemaCreationEx = new SystemStateException("Failed to parse resource '"
                    + SystemStateBuilder.SYSTEMSTATE_XSD + "'", e);
            unmarshallerCreationEx = new SystemStateException("Failed to create the JAXB unmarshaller", schemaCreationEx);
            marshallerCreationEx = new SystemStateException("Failed to create the JAXB marshaller", schemaCreationEx);
        } finally {
            if (xsd != null) {
                try {
                    xsd.close();
                } catch (final IOException e) {
                    // the schema is already read, or its failure recorded above
                }
            }
        }
    }

    // prevent instantiation
    private SystemStateBuilder() {
    }

    /**
     * @param xmlFileName
     *            name of the XML file which should respect <i>petalsSystemState.xsd</i>.
     * @return a {@link SystemState} filled with the data of the given file
     * @throws SystemStateException
     *             when the runtime is not allowed to create the JAXB unmarshaller, or when unmarshalling fails.
     */
    public static SystemState createSystemState(final String xmlFileName) throws SystemStateException {
        return createSystemState(new File(xmlFileName));
    }

    /**
     * @param xmlFile
     *            the XML file which should respect <i>petalsSystemState.xsd</i>.
     * @return a {@link SystemState} filled with the data of the given file
     * @throws SystemStateException
     *             when the runtime is not allowed to create the JAXB unmarshaller, or when unmarshalling fails.
     */
    public static SystemState createSystemState(final File xmlFile) throws SystemStateException {
        if (unmarshaller == null) {
            throw unmarshallerCreationEx;
        }

        try {
            JAXBElement<SystemState> root;
            synchronized (unmarshaller) {
                root = unmarshaller.unmarshal(new StreamSource(xmlFile), SystemState.class);
            }
            return root.getValue();
        } catch (final JAXBException e) {
            throw new SystemStateException("Failed to build System State", e);
        }
    }

    /**
     *
     * @throws SystemStateException
     *             when the runtime is not allowed to create the JAXB marshaller, or when marshalling fails.
     */
    public static String buildXmlStringSystemState(final SystemState systemState) throws SystemStateException {
        if (marshaller == null) {
            throw marshallerCreationEx;
        }

        try {
            final StringWriter stringWriter = new StringWriter();
            synchronized (marshaller) {
                marshaller.marshal(systemState, stringWriter);
            }
            return stringWriter.toString();
        } catch (final JAXBException e) {
            throw new SystemStateException("Failed to build XML binding from System State Java classes", e);
        }
    }

    /**
     *
     * @throws SystemStateException
     *             when the runtime is not allowed to create the JAXB marshaller, or when marshalling fails.
     */
    public static void buildXmlFileSystemState(final SystemState systemState, final File systemStateFile)
            throws SystemStateException {
        if (marshaller == null) {
            throw marshallerCreationEx;
        }

        try {
            synchronized (marshaller) {
                marshaller.marshal(systemState, systemStateFile);
            }
        } catch (final JAXBException e) {
            throw new SystemStateException("Failed to build XML binding from System State Java classes", e);
        }
    }
}
