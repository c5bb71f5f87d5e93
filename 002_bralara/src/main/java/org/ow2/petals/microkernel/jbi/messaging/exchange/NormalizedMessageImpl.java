/*
 * Holds the XML content, named properties, attachments by id and security subject of one JBI
 * message, and makes the message serializable although Source and DataHandler values are not.
 * Properties and subject go through default serialization. writeObject then appends the content as
 * XML bytes, or null, and each attachment as id, content type and bytes. readObject reads these
 * back in the same order, rebuilding the content as a DOM source and each attachment over an
 * in-memory, read-only data source.
 */
package org.ow2.petals.microkernel.jbi.messaging.exchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.jbi.messaging.NormalizedMessage;
import javax.security.auth.Subject;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * A JBI normalized message: XML content, properties, attachments and security subject. Serialized,
 * the content is written as XML bytes and read back as a DOM source, and each attachment as its
 * content type and bytes.
 */
public class NormalizedMessageImpl implements NormalizedMessage, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient because a Source is not serializable; writeObject and readObject carry it as XML
     * bytes instead.
     */
    private transient Source content;

    /**
     * Serialized by default, so every value set here must itself be serializable or writing the
     * message fails with NotSerializableException.
     */
    private final Map<String, Object> properties = new HashMap<>();

    /**
     * Transient and rebuilt in readObject: deserialization does not run this initializer, so
     * without that step the map would be null after reading.
     */
    private transient Map<String, DataHandler> attachments = new HashMap<>();

    private Subject securitySubject;

    @Override
    public void addAttachment(final String id, final DataHandler handler) {
        this.attachments.put(id, handler);
    }

    @Override
    public DataHandler getAttachment(final String id) {
        return this.attachments.get(id);
    }

    @Override
    public Set<String> getAttachmentNames() {
        // Returns the HashMap's live key view, not a copy: removing a name from it removes the
        // attachment.
        return this.attachments.keySet();
    }

    @Override
    public void removeAttachment(final String id) {
        this.attachments.remove(id);
    }

    @Override
    public Source getContent() {
        return this.content;
    }

    @Override
    public void setContent(final Source content) {
        this.content = content;
    }

    @Override
    public Object getProperty(final String name) {
        return this.properties.get(name);
    }

    @Override
    public void setProperty(final String name, final Object value) {
        this.properties.put(name, value);
    }

    @Override
    public Set<String> getPropertyNames() {
        return this.properties.keySet();
    }

    @Override
    public Subject getSecuritySubject() {
        return this.securitySubject;
    }

    @Override
    public void setSecuritySubject(final Subject subject) {
        this.securitySubject = subject;
    }

    /**
     * The order written here (default fields, content bytes or null, attachment count, then id,
     * type and bytes for each attachment) is the order readObject reads back, so changing one side
     * alone breaks reading.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        if (this.content == null) {
            out.writeObject(null);
        } else {
            final ByteArrayOutputStream xml = new ByteArrayOutputStream();
            // The identity transform turns a DOM, SAX or stream source alike into serialized XML
            // bytes; a TransformerException surfaces as IOException.
            transform(this.content, new StreamResult(xml));
            out.writeObject(xml.toByteArray());
            if (this.content instanceof StreamSource) {
                // a stream is read once: the content stays readable (and serializable) from its bytes
                this.content = new StreamSource(new ByteArrayInputStream(xml.toByteArray()));
            }
        }
        // The count tells readObject how many entries follow; an empty map writes 0 and no
        // entries.
        out.writeInt(this.attachments.size());
        for (final Map.Entry<String, DataHandler> attachment : this.attachments.entrySet()) {
            // writeUTF refuses strings whose encoded form exceeds 65535 bytes, so the id and the
            // content type must stay under that size.
            out.writeUTF(attachment.getKey());
            out.writeUTF(attachment.getValue().getContentType());
            try (InputStream in = attachment.getValue().getInputStream()) {
                // The whole attachment is read into memory, and the try closes the handler's
                // stream once its bytes are copied.
                out.writeObject(in.readAllBytes());
            }
        }
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        final byte[] xml = (byte[]) in.readObject();
        if (xml != null) {
            final DOMResult document = new DOMResult();
            // Parses the bytes into a fresh DOM, so whatever Source kind was sent, the receiver
            // gets a DOMSource back.
            transform(new StreamSource(new ByteArrayInputStream(xml)), document);
            this.content = new DOMSource(document.getNode());
        }
        this.attachments = new HashMap<>();
        for (int count = in.readInt(); count > 0; count--) {
            final String id = in.readUTF();
            final String contentType = in.readUTF();
            final byte[] bytes = (byte[]) in.readObject();
            // Each attachment is backed by its copied bytes, and every getInputStream call starts
            // a new stream over them, so the attachment can be read any number of times; its name
            // is the id.
            this.attachments.put(id, new DataHandler(new DataSource() {

                @Override
                public InputStream getInputStream() {
                    return new ByteArrayInputStream(bytes);
                }

                @Override
                public OutputStream getOutputStream() throws IOException {
                    throw new IOException("A received attachment is read only");
                }

                @Override
                public String getContentType() {
                    return contentType;
                }

                @Override
                public String getName() {
                    return id;
                }
            }));
        }
    }

    private static void transform(final Source source, final Result result) throws IOException {
        try {
            // newTransformer() without a stylesheet copies the source to the result unchanged;
            // failures are wrapped so that the serialization hooks only throw IOException.
            TransformerFactory.newInstance().newTransformer().transform(source, result);
        } catch (final TransformerException e) {
            throw new IOException("Unreadable message content: " + e.getMessage(), e);
        }
    }
}
