/*
 * Presents the Admin interface of the JMX agent as a Fractal component interface, forwarding
 * expose to the implementation stored through setFcItfImpl.
 */
package bralara.org.objectweb.fractal.jmx.agent;

import javax.management.JMException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.jmx.agent.Admin;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class AdminFcItf extends BasicComponentInterface
    implements Admin {
  private Admin impl;

  public AdminFcItf () {
  }

  public AdminFcItf (Component component, String name, Type type,
      boolean isInternal, Object impl) {
    super(component,name,type,isInternal,impl);
  }

  /**
   * Throws NullPointerException when nothing is bound; otherwise any JMException raised by
   * impl.expose reaches the caller unchanged.
   */
  public void expose () throws JMException {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }else{
      impl.expose();
      return;
    }
  }

  public Object getFcItfImpl () {
    return impl;
  }

  /**
   * Objects that are not an Admin fail here with ClassCastException; null clears the binding.
   */
  public void setFcItfImpl (Object itfImpl) {
    impl=(Admin)itfImpl;
  }
}
