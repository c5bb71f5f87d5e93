/*
 * Forwards each Component call to the delegate held in impl after rejecting an unbound one;
 * setFcItfImpl and getFcItfImpl change and read that delegate.
 */
package bralara.org.objectweb.fractal.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Proxy for the Component interface of a component: every call goes to impl, which is null until
 * the interface is bound.
 */
public class ComponentFcItf extends BasicComponentInterface
    implements Component {
  private Component impl;

  /**
   * Leaves impl null, so every forwarding call throws until setFcItfImpl supplies a delegate.
   */
  public ComponentFcItf () {
  }

  public ComponentFcItf (Component component, String name,
      Type type, boolean isInternal, Object impl) {
    super(component,name,type,isInternal,impl);
  }

  public Type getFcType () {
    // Throws a NullPointerException with an explanatory message before forwarding, instead of a
    // bare one from the call itself.
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getFcType();
  }

  public Object[] getFcInterfaces () {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getFcInterfaces();
  }

  public Object getFcInterface (String interfaceName) throws NoSuchInterfaceException {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getFcInterface(interfaceName);
  }

  public Object getFcItfImpl () {
    return impl;
  }

  public void setFcItfImpl (Object itfImpl) {
    // A delegate that is not a Component throws ClassCastException; null is accepted and puts the
    // proxy back in the unbound state.
    impl=(Component)itfImpl;
  }
}
