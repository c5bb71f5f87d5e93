/*
 * Forwards the five ContentController operations to a delegate set through setFcItfImpl, failing
 * at once when none is present. These are two lookups of internal interfaces, the subcomponent
 * list, and adding or removing a subcomponent.
 */
package bralara.org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalContentException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Proxy for a ContentController interface: every call goes to impl, which is null until the
 * interface is bound.
 */
public class ContentControllerFcItf extends BasicComponentInterface
    implements ContentController {
  private ContentController impl;

  /**
   * With this constructor impl starts null, so any forwarding call throws until setFcItfImpl runs.
   */
  public ContentControllerFcItf () {
  }

  public ContentControllerFcItf (Component component, String name,
      Type type, boolean isInternal, Object impl) {
    // In this class only setFcItfImpl assigns impl; the impl argument is handed to the superclass
    // constructor.
    super(component,name,type,isInternal,impl);
  }

  public Object[] getFcInternalInterfaces () {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getFcInternalInterfaces();
  }

  public Object getFcInternalInterface (String interfaceName) throws NoSuchInterfaceException {
    // Whether interfaceName exists is decided by the delegate; its NoSuchInterfaceException
    // reaches the caller unchanged.
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getFcInternalInterface(interfaceName);
  }

  public Component[] getFcSubComponents () {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getFcSubComponents();
  }

  public void addFcSubComponent (Component component) throws IllegalContentException,
      IllegalLifeCycleException {
    // Checked before the component is handed on, so an unbound proxy throws NullPointerException
    // rather than IllegalContentException or IllegalLifeCycleException.
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.addFcSubComponent(component);
  }

  public void removeFcSubComponent (Component component) throws IllegalContentException,
      IllegalLifeCycleException {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.removeFcSubComponent(component);
  }

  public Object getFcItfImpl () {
    return impl;
  }

  public void setFcItfImpl (Object itfImpl) {
    // A delegate that is not a ContentController fails with ClassCastException; null puts the
    // proxy back in the unbound state.
    impl=(ContentController)itfImpl;
  }
}
