/*
 * Forwards registry requests to the JNDIAgentService bound as this component interface's
 * implementation and returns its answer unchanged. With nothing bound, each call fails with
 * NullPointerException before reaching any delegate.
 */
package bralara.org.ow2.petals.microkernel.communication.jndi.agent;

import javax.naming.NamingException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.communication.jndi.agent.JNDIAgentService;
import org.ow2.petals.microkernel.communication.jndi.agent.msg.request.RegistryRequest;

public class JNDIAgentServiceFcItf extends BasicComponentInterface implements JNDIAgentService {

  /**
   * Null until setFcItfImpl installs a delegate; processRequest reads it on every call.
   */
  private JNDIAgentService impl;

  public JNDIAgentServiceFcItf() {
  }

  public JNDIAgentServiceFcItf(final Component owner,
      final String interfaceName, final Type type,
      final boolean isClientInterface, final Object impl) {
    super(owner, interfaceName, type, isClientInterface, impl);
  }

  /**
   * The result is typed Object, so callers must cast it themselves. A NamingException raised by
   * the delegate reaches the caller unwrapped.
   */
  public Object processRequest(
      final RegistryRequest org_ow2_petals_microkernel_communication_jndi_agent_JNDIAgentService_processRequest_0_request)
      throws NamingException, NullPointerException {
    if (impl == null) {
      throw new NullPointerException(
          "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    final Object result = impl
        .processRequest(org_ow2_petals_microkernel_communication_jndi_agent_JNDIAgentService_processRequest_0_request);
    return result;
  }

  // ----------------------------------------------------------------------
  // Implementation specific methods
  // ----------------------------------------------------------------------

  public Object getFcItfImpl() {
    return impl;
  }

  public void setFcItfImpl(final Object impl) {
    // Passing null unbinds the delegate. An object of another type fails the cast with
    // ClassCastException, and the previous delegate is kept.
    this.impl = (JNDIAgentService) impl;
  }
}
