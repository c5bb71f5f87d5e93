/*
 * Exposes a ClassLoaderService as a Fractal component interface: each service call goes unchanged
 * to the object stored in impl, which setFcItfImpl sets and getFcItfImpl returns. A call made
 * before setFcItfImpl has supplied a non-null target fails fast with a NullPointerException
 * instead of reaching any class loader logic.
 */
package bralara.org.ow2.petals.microkernel.system.classloader;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderService;

public class ClassLoaderServiceFcItf extends BasicComponentInterface implements ClassLoaderService {

	/**
	 * Target of every forwarded call; while it is null the interface is unbound, so every service
	 * method throws.
	 */
	private ClassLoaderService impl;

	public ClassLoaderServiceFcItf() {
		super();
	}

	/**
	 * The impl argument goes only to the superclass constructor; in this class the impl field is
	 * assigned only inside setFcItfImpl.
	 */
	public ClassLoaderServiceFcItf(Component owner, String name, Type type,
			boolean isFcClientItf, Object impl) {
		super(owner, name, type, isFcClientItf, impl);
	}

	public void deleteClassLoader(java.lang.String arg0) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		((ClassLoaderService)this.impl).deleteClassLoader(arg0);
	}

	public boolean containsClassLoader(java.lang.String arg0) {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		boolean ret = ((ClassLoaderService)this.impl).containsClassLoader(arg0);
		return ret;
	}

	/**
	 * Returns whatever loader the target creates and lets its PetalsException propagate unchanged;
	 * the URL array and name list are passed through without checks or copies.
	 */
	public java.net.URLClassLoader createSharedLibraryClassLoader(java.lang.String arg0, java.net.URL[] arg1, java.util.List<java.lang.String> arg2, boolean arg3) throws org.ow2.petals.basisapi.exception.PetalsException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		URLClassLoader ret = ((ClassLoaderService)this.impl).createSharedLibraryClassLoader(arg0, arg1, arg2, arg3);
		return ret;
	}

	public java.net.URLClassLoader createComponentClassLoader(java.lang.String arg0, java.net.URL[] arg1, java.util.List<java.lang.String> arg2, boolean arg3, java.util.List<java.lang.String> arg4) throws org.ow2.petals.basisapi.exception.PetalsException {
		if (this.impl == null)
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		URLClassLoader ret = ((ClassLoaderService)this.impl).createComponentClassLoader(arg0, arg1, arg2, arg3, arg4);
		return ret;
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * The cast makes a target that is not a ClassLoaderService fail here with ClassCastException
	 * rather than on a later call; null is accepted and returns the interface to its unbound
	 * state.
	 */
	public void setFcItfImpl(Object arg0) {
		this.impl = (ClassLoaderService)arg0;
	}

}
