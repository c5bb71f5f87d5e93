/*
 * Puts an AdminService behind a Julia component interface: each management call first checks that
 * a delegate has been set, then passes its arguments on unchanged and returns the delegate's
 * result untouched. The delegate field is the only state. setFcItfImpl writes it and every other
 * method reads it, so setFcItfImpl must run before any forwarding call. Until then, or after it is
 * given null, each forwarding method throws NullPointerException and never reaches a delegate.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

/**
 * The Julia base class receives the owner, name, type, client flag and state; this class adds only
 * the delegate field and the forwarding methods.
 */
public class AdminServiceFcItf extends org.objectweb.fractal.julia.BasicComponentInterface implements org.ow2.petals.microkernel.api.jbi.management.AdminService {

  /**
   * Target of every forwarding call; it stays null until setFcItfImpl stores an AdminService, and
   * the null check at the top of each method depends on that.
   */
  private org.ow2.petals.microkernel.api.jbi.management.AdminService impl;

  /**
   * Passes nothing to the base class and leaves the delegate null, so setFcItfImpl is still needed
   * before any call.
   */
  public AdminServiceFcItf() {
  }

  public AdminServiceFcItf(org.objectweb.fractal.api.Component owner, String name, org.objectweb.fractal.api.Type type, boolean client, Object state) {
    super(owner, name, type, client, state);
  }

  /**
   * A JBIException thrown by the delegate reaches the caller unchanged, because nothing here
   * catches it.
   */
  public boolean isExchangeWithProviderOkayForComponent(
    java.lang.String arg1,
    javax.jbi.servicedesc.ServiceEndpoint arg2,
    javax.jbi.messaging.MessageExchange arg3)
   throws javax.jbi.JBIException{
    // An explicit NullPointerException with a message tells the caller that the binding is
    // missing, not that one of the arguments was null.
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // Arguments keep their order. A null endpoint or exchange, for example, reaches the delegate
    // as null, since no argument is checked here.
    boolean ret = impl.isExchangeWithProviderOkayForComponent(
        arg1,
        arg2,
        arg3
    );
    return ret;
  }

  public String getSystemInfo() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    String ret = impl.getSystemInfo();
    return ret;
  }

  public boolean isExchangeWithConsumerOkayForComponent(
    java.lang.String arg1,
    javax.jbi.servicedesc.ServiceEndpoint arg2,
    javax.jbi.messaging.MessageExchange arg3)
   throws javax.jbi.JBIException{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.isExchangeWithConsumerOkayForComponent(
        arg1,
        arg2,
        arg3
    );
    return ret;
  }

  public boolean isEngine(java.lang.String arg1) {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // The name is not inspected here, so whether it is known and what an unknown name yields are
    // both decided by the delegate.
    boolean ret = impl.isEngine(
        arg1
    );
    return ret;
  }

  public javax.jbi.management.MBeanNames getMBeanNames() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    javax.jbi.management.MBeanNames ret = impl.getMBeanNames();
    return ret;
  }

  public javax.management.ObjectName getComponentByName(java.lang.String arg1) {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    javax.management.ObjectName ret = impl.getComponentByName(
        arg1
    );
    return ret;
  }

  public boolean isBinding(java.lang.String arg1) {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.isBinding(
        arg1
    );
    return ret;
  }

  public javax.management.MBeanServer getMBeanServer() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    javax.management.MBeanServer ret = impl.getMBeanServer();
    return ret;
  }

  /**
   * The array goes back exactly as the delegate returned it; no copy is taken here.
   */
  public javax.management.ObjectName[] getSystemServices() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    javax.management.ObjectName[] ret = impl.getSystemServices();
    return ret;
  }

  public javax.management.ObjectName[] getEngineComponents() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    javax.management.ObjectName[] ret = impl.getEngineComponents();
    return ret;
  }

  public javax.management.ObjectName getSystemService(java.lang.String arg1) {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    javax.management.ObjectName ret = impl.getSystemService(
        arg1
    );
    return ret;
  }

  public javax.management.ObjectName[] getBindingComponents() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    javax.management.ObjectName[] ret = impl.getBindingComponents();
    return ret;
  }

  /**
   * Returns null before any delegate is set, so a caller can test the binding without provoking
   * the NullPointerException the other methods throw.
   */
  public Object getFcItfImpl() {
     return impl;
  }

  public void setFcItfImpl(Object _impl) {
    // An object that is not an AdminService makes the cast throw ClassCastException before the
    // assignment, so the previous delegate stays. Null casts cleanly and unbinds, after which
    // every forwarding call fails again.
    this.impl = (org.ow2.petals.microkernel.api.jbi.management.AdminService) _impl;
  }
}
