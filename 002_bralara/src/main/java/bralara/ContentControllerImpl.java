/*
 * Keeps a composite's sub-components in a list guarded by this object's monitor and serves its
 * internal interfaces from the membrane's map. Adding and removing change the list under the lock,
 * then notify the sub-component's super controller, if it has one, with this composite's component
 * interface.
 */
package bralara;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalContentException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * Content controller of a composite: its internal interfaces (ic.internalInterfaces) and its
 * sub-components, in the order they were added. Adding or removing a sub-component tells the
 * sub-component's super controller.
 */
public class ContentControllerImpl implements ContentController, Controller {

    private Map<?, ?> internalInterfaces;

    private Component self;

    /**
     * Insertion order matters: the lifecycle controller starts sub-components in this order and
     * stops them in reverse.
     */
    private final List<Component> subComponents = new ArrayList<>();

    public void initFcController(InitializationContext ic) {
        this.internalInterfaces = ic.internalInterfaces;
        // Passed to the sub-component's super controller so it learns which composite holds it;
        // null if the membrane has no "component" entry.
        this.self = (Component) ic.interfaces.get("component");
    }

    public Object[] getFcInternalInterfaces() {
        return this.internalInterfaces.values().toArray();
    }

    public Object getFcInternalInterface(String interfaceName) throws NoSuchInterfaceException {
        Object itf = this.internalInterfaces.get(interfaceName);
        if (itf == null) {
            throw new NoSuchInterfaceException(interfaceName);
        }
        return itf;
    }

    public synchronized Component[] getFcSubComponents() {
        return this.subComponents.toArray(new Component[0]);
    }

    public void addFcSubComponent(Component subComponent) throws IllegalContentException {
        synchronized (this) {
            // Duplicates are found with equals, so the same component cannot be added twice.
            if (this.subComponents.contains(subComponent)) {
                throw new IllegalContentException("Already a sub component");
            }
            this.subComponents.add(subComponent);
        }
        // The super controller is called after the lock is released, so this monitor is not held
        // during that call.
        SuperControllerNotifier scn = superController(subComponent);
        if (scn != null) {
            scn.addedToFc(this.self);
        }
    }

    public void removeFcSubComponent(Component subComponent) throws IllegalContentException {
        synchronized (this) {
            // remove returns false when the component is absent, which turns into the exception.
            if (!this.subComponents.remove(subComponent)) {
                throw new IllegalContentException("Not a sub component");
            }
        }
        SuperControllerNotifier scn = superController(subComponent);
        if (scn != null) {
            scn.removedFromFc(this.self);
        }
    }

    /**
     * Returns null when the sub-component has no "super-controller" interface, so notification is
     * skipped.
     */
    private static SuperControllerNotifier superController(Component c) {
        try {
            return (SuperControllerNotifier) c.getFcInterface("super-controller");
        } catch (NoSuchInterfaceException e) {
            return null;
        }
    }
}
