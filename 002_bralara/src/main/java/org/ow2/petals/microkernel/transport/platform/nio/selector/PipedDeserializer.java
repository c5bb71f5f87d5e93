package org.ow2.petals.microkernel.transport.platform.nio.selector;

/**
 * Reads back the objects whose bytes arrive on a connection of the NIO server; handed to
 * {@link NioServer#onRead(PipedDeserializer)}.
 */
public class PipedDeserializer {
}
