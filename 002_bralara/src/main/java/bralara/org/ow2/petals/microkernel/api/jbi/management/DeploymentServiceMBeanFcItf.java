/*
 * Presents a DeploymentServiceMBean as a Julia component interface by forwarding each
 * service-assembly query and lifecycle call to a delegate stored in one field. Every forwarding
 * method checks that field first and throws NullPointerException when no delegate has been set, so
 * setFcItfImpl has to run before use. Results come back exactly as the delegate returns them,
 * whether single Strings, String arrays or booleans. Checked exceptions declared as Exception
 * propagate untouched.
 */
package bralara.org.ow2.petals.microkernel.api.jbi.management;

public class DeploymentServiceMBeanFcItf extends org.objectweb.fractal.julia.BasicComponentInterface implements org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceMBean {

  /**
   * Read by every forwarding method and written only by setFcItfImpl.
   */
  private org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceMBean impl;

  public DeploymentServiceMBeanFcItf() {
  }

  public DeploymentServiceMBeanFcItf(org.objectweb.fractal.api.Component owner, String name, org.objectweb.fractal.api.Type type, boolean client, Object state) {
    super(owner, name, type, client, state);
  }

  /**
   * Declares java.lang.Exception, so callers must handle any checked exception. The check below
   * can also throw an unchecked NullPointerException.
   */
  public java.lang.String[] getDeployedServiceAssemblies()
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.getDeployedServiceAssemblies();
    return ret;
  }

  /**
   * Returns the delegate's String result, where the atomic deployment service returns a boolean;
   * the delegate defines what the String means.
   */
  public java.lang.String start(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String ret = impl.start(
        arg1
    );
    return ret;
  }

  /**
   * Both Strings reach the delegate in the order given, so swapping them at a call site is not
   * caught here.
   */
  public boolean isDeployedServiceUnit(java.lang.String arg1, java.lang.String arg2)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.isDeployedServiceUnit(
        arg1,
        arg2
    );
    return ret;
  }

  public java.lang.String deploy(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String ret = impl.deploy(
        arg1
    );
    return ret;
  }

  public java.lang.String shutDown(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String ret = impl.shutDown(
        arg1
    );
    return ret;
  }

  /**
   * Unlike most forwarding methods here, this one declares no checked exception, so a checked
   * failure in the delegate cannot be declared through it.
   */
  public java.lang.String[] stopAllServiceAssemblies() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.stopAllServiceAssemblies();
    return ret;
  }

  /**
   * The flag is passed through unchanged; the delegate decides what true or false selects.
   */
  public java.lang.String[] undeployAllServiceAssemblies(boolean arg1) {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.undeployAllServiceAssemblies(
        arg1
    );
    return ret;
  }

  public java.lang.String[] getDeployedServiceAssembliesForComponent(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.getDeployedServiceAssembliesForComponent(
        arg1
    );
    return ret;
  }

  public java.lang.String[] startAllServiceAssemblies() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.startAllServiceAssemblies();
    return ret;
  }

  /**
   * Also free of checked exceptions; it returns the delegate's boolean directly.
   */
  public boolean forceUndeploy(java.lang.String arg1) {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.forceUndeploy(
        arg1
    );
    return ret;
  }

  public java.lang.String[] getDeployedServiceUnitList(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.getDeployedServiceUnitList(
        arg1
    );
    return ret;
  }

  public java.lang.String undeploy(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String ret = impl.undeploy(
        arg1
    );
    return ret;
  }

  /**
   * The array comes straight from the delegate with no copy taken here.
   */
  public java.lang.String[] shutdownAllServiceAssemblies() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.shutdownAllServiceAssemblies();
    return ret;
  }

  /**
   * The delegate computes the state on each call. Nothing is cached here, so repeated calls can
   * return different answers.
   */
  public java.lang.String getState(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String ret = impl.getState(
        arg1
    );
    return ret;
  }

  /**
   * The component name is not checked, so a null name reaches the delegate as null.
   */
  public boolean canDeployToComponent(java.lang.String arg1) {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    boolean ret = impl.canDeployToComponent(
        arg1
    );
    return ret;
  }

  public java.lang.String getServiceAssemblyDescriptor(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String ret = impl.getServiceAssemblyDescriptor(
        arg1
    );
    return ret;
  }

  public java.lang.String[] getComponentsForDeployedServiceAssembly(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.getComponentsForDeployedServiceAssembly(
        arg1
    );
    return ret;
  }

  public java.lang.String[] getServiceUnitForServiceAssembly(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String[] ret = impl.getServiceUnitForServiceAssembly(
        arg1
    );
    return ret;
  }

  /**
   * Works like start and shutDown: one String goes in, the delegate's String comes out, and any
   * Exception passes straight through.
   */
  public java.lang.String stop(java.lang.String arg1)
   throws java.lang.Exception{
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String ret = impl.stop(
        arg1
    );
    return ret;
  }

  /**
   * Null until setFcItfImpl has stored a delegate, so it can test the binding without tripping the
   * NullPointerException.
   */
  public Object getFcItfImpl() {
     return impl;
  }

  public void setFcItfImpl(Object _impl) {
    // A value that is not a DeploymentServiceMBean makes the cast throw ClassCastException before
    // the assignment, which keeps the previous delegate. Null is accepted and unbinds.
    this.impl = (org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceMBean) _impl;
  }
}
