package bralara;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;

/**
 * Binding controller of a composite. Every functional interface has an external interface object
 * and an internal twin of opposite role, and both can be bound by name:
 * <ul>
 * <li>a client interface: its internal twin (a server that sub-components are bound to) and the
 * external interface object forward to the target;</li>
 * <li>a server interface (its internal twin is a client, bound to a sub-component's server
 * interface): the external interface forwards to the target, through its interceptor when it has
 * one.</li>
 * </ul>
 */
public class CompositeBindingControllerImpl implements BindingController, Controller {

    private ComponentType type;

    private Map<?, ?> interfaces;

    private Map<?, ?> internalInterfaces;

    private final Map<String, Object> bindings = new HashMap<>();

    public void initFcController(InitializationContext ic) {
        this.type = (ComponentType) ic.type;
        this.interfaces = ic.interfaces;
        this.internalInterfaces = ic.internalInterfaces;
    }

    public String[] listFc() {
        return this.internalInterfaces.keySet().toArray(new String[0]);
    }

    public synchronized Object lookupFc(String itfName) throws NoSuchInterfaceException {
        internal(itfName);
        return this.bindings.get(itfName);
    }

    public synchronized void bindFc(String itfName, Object target)
            throws NoSuchInterfaceException, IllegalBindingException {
        try {
            link(itfName, target);
        } catch (ClassCastException e) {
            throw new IllegalBindingException("Cannot bind '" + itfName + "' to " + target + ": " + e.getMessage());
        }
        this.bindings.put(itfName, target);
    }

    public synchronized void unbindFc(String itfName) throws NoSuchInterfaceException {
        link(itfName, null);
        this.bindings.remove(itfName);
    }

    private void link(String itfName, Object target) throws NoSuchInterfaceException {
        ComponentInterface internal = internal(itfName);
        ComponentInterface external = (ComponentInterface) this.interfaces.get(itfName);
        if (this.type.getFcInterfaceType(itfName).isFcClientItf()) {
            internal.setFcItfImpl(target);
            external.setFcItfImpl(target);
        } else if (external.getFcItfImpl() instanceof Interceptor) {
            ((Interceptor) external.getFcItfImpl()).setFcItfDelegate(target);
        } else {
            external.setFcItfImpl(target);
            internal.setFcItfImpl(target);
        }
    }

    private ComponentInterface internal(String itfName) throws NoSuchInterfaceException {
        ComponentInterface itf = (ComponentInterface) this.internalInterfaces.get(itfName);
        if (itf == null) {
            throw new NoSuchInterfaceException(itfName);
        }
        return itf;
    }
}
