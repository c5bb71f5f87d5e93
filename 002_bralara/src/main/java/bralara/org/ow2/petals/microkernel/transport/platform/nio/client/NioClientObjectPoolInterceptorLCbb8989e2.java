/*
 * Pool operations for NIO clients go to a delegate pool. Each operation is counted on the owning
 * component's lifecycle controller while it runs. Every operation takes a string key arg0, and the
 * int getters return the delegate's figures unchanged. initFcController and setFcItfDelegate must
 * both be called before any pool operation.
 */
package bralara.org.ow2.petals.microkernel.transport.platform.nio.client;

import bralara.LifeCycleControllerNoFracletImpl;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient;

/**
 * Interceptor of a NioClientObjectPool server interface: hands each call to the delegate, counted as a call
 * in progress by the lifecycle controller of the owning component.
 */
public class NioClientObjectPoolInterceptorLCbb8989e2 implements NioClientObjectPool, Interceptor {

  /**
   * The pool that does the work. The same reference is kept by any clone.
   */
  private NioClientObjectPool impl;

  private LifeCycleControllerNoFracletImpl lc;

  public void initFcController(final InitializationContext ic) {
    this.lc = LifeCycleControllerNoFracletImpl.of(ic);
  }

  public Object getFcItfDelegate() {
    return this.impl;
  }

  public void setFcItfDelegate(final Object delegate) {
    // The cast throws ClassCastException if the object is not a NioClientObjectPool.
    this.impl = (NioClientObjectPool) delegate;
  }

  /**
   * The clone shares the pool and controller references with this object.
   */
  public Object clone() {
    final NioClientObjectPoolInterceptorLCbb8989e2 clone = new NioClientObjectPoolInterceptorLCbb8989e2();
    clone.impl = this.impl;
    clone.lc = this.lc;
    return clone;
  }

  /**
   * The borrow and the later return are separate counted calls. The time a client stays out
   * between them is not counted as a call in progress.
   */
  public org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient borrowObject(java.lang.String arg0) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.borrowObject(arg0);
    } finally {
      // Any Exception from the pool still lowers the counter here before it propagates.
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * The key and client are passed on as given; nothing here checks that the client came from this
   * key.
   */
  public void returnObject(java.lang.String arg0, org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient arg1) throws java.lang.Exception {
    this.lc.incrementFcInvocationCounter();
    try {
      this.impl.returnObject(arg0, arg1);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  /**
   * Each of the four getters brackets a single int read with the counter and returns the
   * delegate's value unchanged.
   */
  public int getMinIdle(java.lang.String arg0) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getMinIdle(arg0);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public int getNumIdle(java.lang.String arg0) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getNumIdle(arg0);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public int getMaxActive(java.lang.String arg0) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getMaxActive(arg0);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }

  public int getNumActive(java.lang.String arg0) {
    this.lc.incrementFcInvocationCounter();
    try {
      return this.impl.getNumActive(arg0);
    } finally {
      this.lc.decrementFcInvocationCounter();
    }
  }
}
