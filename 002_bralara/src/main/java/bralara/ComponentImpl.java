package bralara;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;

/**
 * Component controller: gives the component's type and its external interfaces, as put in
 * ic.interfaces by the membrane and the factory. Entries whose name starts with "/" (the content,
 * the controller description) are reachable by name but are not interfaces of the component.
 */
public class ComponentImpl implements Component, Controller {

    private Type type;

    private Map<?, ?> interfaces;

    public void initFcController(InitializationContext ic) {
        this.type = ic.type;
        this.interfaces = ic.interfaces;
    }

    public Type getFcType() {
        return this.type;
    }

    public Object[] getFcInterfaces() {
        List<Object> itfs = new ArrayList<>();
        for (Map.Entry<?, ?> e : this.interfaces.entrySet()) {
            if (!((String) e.getKey()).startsWith("/")) {
                itfs.add(e.getValue());
            }
        }
        return itfs.toArray();
    }

    public Object getFcInterface(String interfaceName) throws NoSuchInterfaceException {
        Object itf = this.interfaces.get(interfaceName);
        if (itf == null) {
            throw new NoSuchInterfaceException(interfaceName);
        }
        return itf;
    }
}
