package org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * Reads back the objects whose bytes arrive on a connection of the NIO server; handed to
 * {@link NioServer#onRead(PipedDeserializer)}. The selector thread pipes in the bytes that the
 * connection brings ({@link #pipe()}); a reader takes out the objects whose bytes are all there
 * ({@link #readObject()}). On the wire each object is a frame: its length on four bytes, then its
 * Java serialization ({@link #frame(Object)}). The first object of a connection is the name of
 * the container that opened it.
 */
public class PipedDeserializer {

    private final SocketChannel channel;

    /** The bytes piped in and not yet taken out, ready to be read from. */
    private ByteBuffer buffer = ByteBuffer.allocate(8192).flip();

    /** Whether a reader is taking objects out (or has been asked to). */
    private boolean reading;

    /** The container that opened the connection, null until it has named itself. */
    private volatile String containerName;

    public PipedDeserializer(final SocketChannel channel) {
        this.channel = channel;
    }

    public SocketChannel getChannel() {
        return this.channel;
    }

    public String getContainerName() {
        return this.containerName;
    }

    public void setContainerName(final String containerName) {
        this.containerName = containerName;
    }

    /**
     * Pipes in the bytes that the connection has brought.
     *
     * @return -1 if the connection is closed by the other side; 1 if a whole object is there and
     *         no reader is taking objects out, who must now be started; 0 otherwise
     */
    public synchronized int pipe() throws IOException {
        this.buffer.compact();
        if (!this.buffer.hasRemaining()) {
            this.buffer = ByteBuffer.allocate(this.buffer.capacity() * 2).put(this.buffer.flip());
        }
        final int read = this.channel.read(this.buffer);
        this.buffer.flip();
        if (read < 0) {
            return -1;
        }
        if (this.reading || frameLength() < 0) {
            return 0;
        }
        this.reading = true;
        return 1;
    }

    /** The length of the frame at the head of the buffer if all its bytes are there, else -1. */
    private int frameLength() {
        if (this.buffer.remaining() < 4) {
            return -1;
        }
        final int length = this.buffer.getInt(this.buffer.position());
        return this.buffer.remaining() - 4 >= length ? length : -1;
    }

    /**
     * Takes out the next object whose bytes are all there. When none is, the reader's turn ends:
     * the next {@link #pipe()} that completes an object asks for a reader again.
     *
     * @return the object, or null if no whole object is there
     * @throws IOException if the bytes of the object (which are dropped) cannot be read back
     */
    public Object readObject() throws IOException {
        final byte[] bytes;
        synchronized (this) {
            final int length = frameLength();
            if (length < 0) {
                this.reading = false;
                return null;
            }
            bytes = new byte[length];
            this.buffer.position(this.buffer.position() + 4);
            this.buffer.get(bytes);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (final ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /** The frame of an object: its serialized length on four bytes, then its serialization. */
    public static ByteBuffer frame(final Object object) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        final ByteArrayOutputStream frame = new ByteArrayOutputStream(bytes.size() + 4);
        new DataOutputStream(frame).writeInt(bytes.size());
        bytes.writeTo(frame);
        return ByteBuffer.wrap(frame.toByteArray());
    }
}
