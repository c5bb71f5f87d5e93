/*
 * Forwards the four BindingController operations to a delegate installed by setFcItfImpl. Each one
 * checks for a missing delegate first, then passes arguments, results and checked exceptions
 * through unchanged.
 */
package bralara.org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Proxy for a BindingController interface: every call goes to impl, which is null until the
 * interface is bound.
 */
public class BindingControllerFcItf extends BasicComponentInterface
    implements BindingController {
  private BindingController impl;

  /**
   * impl stays null after this constructor, so listFc, lookupFc, bindFc and unbindFc all throw
   * until a delegate is set.
   */
  public BindingControllerFcItf () {
  }

  public BindingControllerFcItf (Component component, String name,
      Type type, boolean isInternal, Object impl) {
    // In this class only setFcItfImpl assigns impl; the impl argument goes on to the superclass
    // constructor.
    super(component,name,type,isInternal,impl);
  }

  public String[] listFc () {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.listFc();
  }

  public Object lookupFc (String clientItfName) throws NoSuchInterfaceException {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.lookupFc(clientItfName);
  }

  public void bindFc (String clientItfName, Object serverItf) throws NoSuchInterfaceException,
      IllegalBindingException, IllegalLifeCycleException {
    // The guard runs before the delegate sees any argument, so an unbound proxy fails the same way
    // whatever clientItfName or serverItf holds.
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.bindFc(clientItfName,serverItf);
  }

  public void unbindFc (String clientItfName) throws NoSuchInterfaceException,
      IllegalBindingException, IllegalLifeCycleException {
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.unbindFc(clientItfName);
  }

  public Object getFcItfImpl () {
    return impl;
  }

  public void setFcItfImpl (Object itfImpl) {
    // The cast rejects a delegate of another type with ClassCastException; null is allowed and
    // makes the proxy unbound again.
    impl=(BindingController)itfImpl;
  }
}
