/*
 * Socket channel events and connection queries go to a delegate NIO server. Each one is counted on
 * the owning component's lifecycle controller while it runs. The events are channel closing,
 * activity, idleness, acceptance with its selector, and reads through a PipedDeserializer. The
 * queries return per-container counts of idle and active connections. initFcController and
 * setFcItfDelegate must both be called before events arrive.
 */
package bralara.org.ow2.petals.microkernel.transport.platform.nio.selector;

import bralara.LifeCycleControllerNoFracletImpl;
import java.io.IOException;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioServer;
import org.ow2.petals.microkernel.transport.platform.nio.selector.PipedDeserializer;

/**
 * Interceptor of a NioServer server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class NioServerInterceptorLCbb8989e2 implements NioServer, Interceptor {

  /**
   * Handles every event and query. The same reference is kept by any clone.
   */
  private NioServer impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException if the delegate does not implement NioServer.
    this.impl = (NioServer) delegate;
  }

  /**
   * The clone shares the delegate and controller, so events through either object use one counter.
   */
  public Object clone() {
    final NioServerInterceptorLCbb8989e2 clone = new NioServerInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * The channel is passed on untouched; closing it is left to the delegate.
   */
  public void onClose(SocketChannel channel) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onClose(channel);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The long count from the delegate is returned as is for the given container name.
   */
  public long getNumIdleConnections(String containerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getNumIdleConnections(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void onConnectionActive(SocketChannel channel) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onConnectionActive(channel);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public void onConnectionIdle(SocketChannel channel) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onConnectionIdle(channel);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public long getNumActiveConnections(String containerName) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getNumActiveConnections(containerName);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * An IOException from the delegate is rethrown only after the finally block lowers the counter.
   */
  public void onConnectionIsAccepted(SocketChannel channel, Selector selector) throws IOException {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onConnectionIsAccepted(channel, selector);
    } finally {
      // Keeping the decrement in finally stops an accept failure from leaving the counter raised.
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The deserializer is handed over unchanged, and the read is counted until the delegate returns.
   */
  public void onRead(PipedDeserializer deserializer) {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.onRead(deserializer);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
