/* Stand-in for the outside topology library: only the members the container calls. */
package org.ow2.petals.topology.generated;

import java.io.InputStream;
import java.io.OutputStream;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import org.ow2.petals.basisapi.exception.PetalsException;

/**
 * Reads a topology file into a {@link Topology}, and writes one back.
 */
public final class TopologyBuilder {

    private static final JAXBContext CONTEXT;

    static {
        try {
            CONTEXT = JAXBContext.newInstance(Topology.class);
        } catch (final JAXBException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TopologyBuilder() {
    }

    /**
     * Reads a topology; the stream is not closed.
     *
     * @throws PetalsException if the stream is not a well-formed topology, or names no domain
     */
    public static Topology createTopology(final InputStream topologyXml) throws PetalsException {
        final Object root;
        try {
            root = CONTEXT.createUnmarshaller().unmarshal(topologyXml);
        } catch (final JAXBException e) {
            throw new PetalsException("Invalid topology: " + e, e);
        }
        if (!(root instanceof Topology) || ((Topology) root).getDomain() == null) {
            throw new PetalsException("Invalid topology: no topology element with a domain");
        }
        return (Topology) root;
    }

    /**
     * Writes a topology; the stream is not closed.
     *
     * @throws PetalsException if the topology cannot be written
     */
    public static void writeTopology(final Topology topology, final OutputStream topologyXml) throws PetalsException {
        try {
            final Marshaller marshaller = CONTEXT.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(topology, topologyXml);
        } catch (final JAXBException e) {
            throw new PetalsException("The topology cannot be written: " + e, e);
        }
    }
}
