/*
 * Forwards reading and setting a component name to the delegate in impl, throwing
 * NullPointerException while no delegate is set.
 */
package bralara.org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Proxy for a NameController interface: every call goes to impl, which is null until the
 * interface is bound.
 */
public class NameControllerFcItf extends BasicComponentInterface
    implements NameController {
  private NameController impl;

  /**
   * impl stays null here, so getFcName and setFcName throw until setFcItfImpl runs.
   */
  public NameControllerFcItf () {
  }

  public NameControllerFcItf (Component component, String name,
      Type type, boolean isInternal, Object impl) {
    super(component,name,type,isInternal,impl);
  }

  public String getFcName () {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getFcName();
  }

  public void setFcName (String name) {
    // The name, including null, is passed on as is; the proxy keeps no copy of it.
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.setFcName(name);
  }

  public Object getFcItfImpl () {
    return impl;
  }

  public void setFcItfImpl (Object itfImpl) {
    // Objects that are not a NameController fail the cast; null makes the proxy unbound.
    impl=(NameController)itfImpl;
  }
}
