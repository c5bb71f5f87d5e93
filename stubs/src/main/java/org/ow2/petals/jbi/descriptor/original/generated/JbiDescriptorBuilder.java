/* Stand-in for the outside JBI descriptor library: only the members the container calls. */
package org.ow2.petals.jbi.descriptor.original.generated;

import java.io.InputStream;

import javax.jbi.JBIException;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

/**
 * Reads a JBI descriptor ({@code jbi.xml}, root element {@code jbi} in the namespace
 * {@code http://java.sun.com/xml/ns/jbi}) into a {@link Jbi}.
 */
public final class JbiDescriptorBuilder {

    private static final JAXBContext CONTEXT;

    static {
        try {
            CONTEXT = JAXBContext.newInstance(Jbi.class);
        } catch (final JAXBException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private JbiDescriptorBuilder() {
    }

    /**
     * Reads a JBI descriptor; the stream is not closed.
     *
     * @throws JBIException if the stream is not a well-formed JBI descriptor, or describes none of
     *             a component, a shared library and a service assembly
     */
    public static Jbi buildJavaJBIDescriptor(final InputStream jbiXml) throws JBIException {
        final Object root;
        try {
            root = CONTEXT.createUnmarshaller().unmarshal(jbiXml);
        } catch (final JAXBException e) {
            throw new JBIException("Invalid JBI descriptor: " + e, e);
        }
        if (!(root instanceof Jbi)) {
            throw new JBIException("Invalid JBI descriptor: the root element is not jbi");
        }
        final Jbi jbi = (Jbi) root;
        if (jbi.getComponent() == null && jbi.getSharedLibrary() == null && jbi.getServiceAssembly() == null) {
            throw new JBIException("Invalid JBI descriptor: no component, shared library or service assembly");
        }
        return jbi;
    }
}
