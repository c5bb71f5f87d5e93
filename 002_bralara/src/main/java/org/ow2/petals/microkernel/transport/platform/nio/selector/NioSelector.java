/*
 * Contract for registering a selectable channel under an I/O mode, together with an object that
 * handles it.
 */
package org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.nio.channels.ClosedChannelException;
import java.nio.channels.spi.AbstractSelectableChannel;

/**
 * Service interface NioSelector of the container.
 */
public interface NioSelector {

    void register(int ioMode, AbstractSelectableChannel channel, Object handler) throws ClosedChannelException;
}
