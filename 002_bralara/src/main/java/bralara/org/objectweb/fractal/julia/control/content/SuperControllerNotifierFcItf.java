/*
 * Forwards queries for the enclosing components, and the added and removed notifications, to a
 * delegate in impl. While no delegate is set, each call throws NullPointerException.
 */
package bralara.org.objectweb.fractal.julia.control.content;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * Proxy for a SuperControllerNotifier interface: every call goes to impl, which is null until the
 * interface is bound.
 */
public class SuperControllerNotifierFcItf extends BasicComponentInterface
    implements SuperControllerNotifier {
  private SuperControllerNotifier impl;

  /**
   * impl begins null with this constructor, so every forwarding call throws until setFcItfImpl
   * supplies a delegate.
   */
  public SuperControllerNotifierFcItf () {
  }

  public SuperControllerNotifierFcItf (Component component, String name,
      Type type, boolean isInternal, Object impl) {
    super(component,name,type,isInternal,impl);
  }

  public Component[] getFcSuperComponents () {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getFcSuperComponents();
  }

  public void addedToFc (Component parent) {
    // With no delegate the parent is recorded nowhere; the caller gets the exception and the
    // notification is dropped.
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.addedToFc(parent);
  }

  public void removedFromFc (Component parent) {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.removedFromFc(parent);
  }

  public Object getFcItfImpl () {
    return impl;
  }

  public void setFcItfImpl (Object itfImpl) {
    // Any object that is not a SuperControllerNotifier fails the cast; null makes the proxy
    // unbound.
    impl=(SuperControllerNotifier)itfImpl;
  }
}
