/*
 * Forwards node ping checks to the object bound as this component interface's implementation. With
 * nothing bound, the call fails fast with NullPointerException. The Julia base class holds the
 * owner, name and type.
 */
package bralara.org.ow2.petals.microkernel.communication;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.communication.RemoteCheckerClient;

public class RemoteCheckerClientFcItf extends BasicComponentInterface implements RemoteCheckerClient {

  /**
   * Stays null until setFcItfImpl binds an object.
   */
  private RemoteCheckerClient impl;

  public RemoteCheckerClientFcItf() {
  }

  public RemoteCheckerClientFcItf(final Component owner,
      final String interfaceName, final Type type,
      final boolean isClientInterface, final Object impl) {
    super(owner, interfaceName, type, isClientInterface, impl);
  }

  /**
   * The boolean comes straight from the delegate for the given node name, and any runtime
   * exception from the delegate propagates unchanged.
   */
  public boolean ping(final String org_ow2_petals_microkernel_communication_RemoteCheckerClient_ping_0_nodeName)
      throws NullPointerException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    final boolean result = impl
        .ping(org_ow2_petals_microkernel_communication_RemoteCheckerClient_ping_0_nodeName);
    return result;
  }

  // ----------------------------------------------------------------------
  // Implementation specific methods
  // ----------------------------------------------------------------------

  public Object getFcItfImpl() {
    return impl;
  }

  public void setFcItfImpl(final Object impl) {
    // Null unbinds the delegate. An object that is not a RemoteCheckerClient makes the cast throw
    // ClassCastException, and the old delegate stays bound.
    this.impl = (RemoteCheckerClient) impl;
  }
}
