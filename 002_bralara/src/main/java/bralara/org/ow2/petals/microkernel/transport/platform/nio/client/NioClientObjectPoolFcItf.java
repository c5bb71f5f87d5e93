/*
 * Exposes a NioClientObjectPool as a Fractal component interface: borrowing, returning and the
 * per-key size queries all go to the pool in impl. Every method takes a String key first and the
 * wrapper passes it through untouched, so any grouping by key happens in the bound pool. Each
 * method throws NullPointerException while impl is null, before the pool is reached.
 */
package bralara.org.ow2.petals.microkernel.transport.platform.nio.client;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient;

public class NioClientObjectPoolFcItf extends BasicComponentInterface implements NioClientObjectPool {

	private NioClientObjectPool impl;

	public NioClientObjectPoolFcItf() {
		super();
	}

	public NioClientObjectPoolFcItf(Component owner, String name, Type type,
			boolean isFcClientItf, Object impl) {
		super(owner, name, type, isFcClientItf, impl);
	}

	/**
	 * Declared to throw Exception, so the caller must handle whatever the pool raises; the
	 * borrowed client is returned exactly as the pool gives it.
	 */
	public org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient borrowObject(java.lang.String arg0) throws java.lang.Exception {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		NioClient ret = ((NioClientObjectPool)this.impl).borrowObject(arg0);
		return ret;
	}

	/**
	 * The wrapper does not check that the client was borrowed under the same key; that pairing is
	 * left to the caller and the pool.
	 */
	public void returnObject(java.lang.String arg0, org.ow2.petals.microkernel.transport.platform.nio.selector.NioClient arg1) throws java.lang.Exception {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		((NioClientObjectPool)this.impl).returnObject(arg0, arg1);
	}

	/**
	 * The four count getters share one shape: binding check, then the pool's int returned as is,
	 * with nothing cached in the wrapper.
	 */
	public int getMinIdle(java.lang.String arg0) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		int ret = ((NioClientObjectPool)this.impl).getMinIdle(arg0);
		return ret;
	}

	public int getNumIdle(java.lang.String arg0) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		int ret = ((NioClientObjectPool)this.impl).getNumIdle(arg0);
		return ret;
	}

	public int getMaxActive(java.lang.String arg0) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		int ret = ((NioClientObjectPool)this.impl).getMaxActive(arg0);
		return ret;
	}

	public int getNumActive(java.lang.String arg0) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		int ret = ((NioClientObjectPool)this.impl).getNumActive(arg0);
		return ret;
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * An object of the wrong type fails the cast here; null unbinds the interface.
	 */
	public void setFcItfImpl(Object arg0) {
		this.impl = (NioClientObjectPool)arg0;
	}

}
