/*
 * Forwards deployment lifecycle calls to an AtomicDeploymentService delegate held in a single
 * field, after checking that the field is set. setFcItfImpl must store the delegate before any
 * lifecycle call. Each boolean result, and any PetalsException, comes back from the delegate
 * unchanged.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

public class AtomicDeploymentServiceFcItf extends org.objectweb.fractal.julia.BasicComponentInterface implements org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService {

  private org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService impl;

  public AtomicDeploymentServiceFcItf() {
  }

  public AtomicDeploymentServiceFcItf(org.objectweb.fractal.api.Component owner, String name, org.objectweb.fractal.api.Type type, boolean client, Object state) {
    super(owner, name, type, client, state);
  }

  /**
   * The boolean is whatever the delegate reports. No state is kept here, so two calls with the
   * same name both reach the delegate.
   */
  public boolean start(java.lang.String arg1)
   throws org.ow2.petals.basisapi.exception.PetalsException{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.start(
        arg1
    );
    return ret;
  }

  public boolean shutdown(java.lang.String arg1)
   throws org.ow2.petals.basisapi.exception.PetalsException{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.shutdown(
        arg1
    );
    return ret;
  }

  /**
   * This is the one method that takes a URL instead of a String; the URL reaches the delegate
   * unchanged, null included.
   */
  public boolean deploy(java.net.URL arg1)
   throws org.ow2.petals.basisapi.exception.PetalsException{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.deploy(
        arg1
    );
    return ret;
  }

  public boolean undeploy(java.lang.String arg1)
   throws org.ow2.petals.basisapi.exception.PetalsException{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.undeploy(
        arg1
    );
    return ret;
  }

  public boolean stop(java.lang.String arg1)
   throws org.ow2.petals.basisapi.exception.PetalsException{
    // The null check comes before the call, so with no delegate bound the caller gets a
    // NullPointerException rather than a PetalsException.
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.stop(
        arg1
    );
    return ret;
  }

  public Object getFcItfImpl() {
     return impl;
  }

  /**
   * An argument that is not an AtomicDeploymentService throws ClassCastException before the
   * assignment, so the old delegate survives; null unbinds it.
   */
  public void setFcItfImpl(Object _impl) {
    this.impl = (org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService) _impl;
  }
}
