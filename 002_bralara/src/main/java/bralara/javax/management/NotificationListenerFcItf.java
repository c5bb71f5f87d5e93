/*
 * Presents a JMX NotificationListener as a Fractal component interface and forwards
 * handleNotification to the listener stored by setFcItfImpl.
 */
package bralara.javax.management;

import javax.management.Notification;
import javax.management.NotificationListener;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class NotificationListenerFcItf extends BasicComponentInterface
    implements NotificationListener {
  private NotificationListener impl;
  
  public NotificationListenerFcItf () {
  }

  public NotificationListenerFcItf (Component component, String name,
      Type type, boolean isInternal, Object impl) {
    super(component,name,type,isInternal,impl);
  }

  public void handleNotification (Notification notification,
      Object handback) {
    // Checked on every call, so an unbound interface fails with NullPointerException and nothing
    // is delivered; the handback object is passed through untouched.
    if(impl==null){
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }else{
      impl.handleNotification(notification,handback);
    }
  }

  public Object getFcItfImpl () {
    return impl;
  }

  /**
   * Any object that is not a NotificationListener raises ClassCastException here; null is accepted
   * and returns the interface to the unbound state.
   */
  public void setFcItfImpl (Object itfImpl) {
    impl=(NotificationListener)itfImpl;
  }
}
