package bralara;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * Super controller: the composites that hold this component, told by their content controllers
 * when the component is added to or removed from them.
 */
public class SuperControllerImpl implements SuperControllerNotifier {

    private final List<Component> parents = new ArrayList<>();

    public synchronized Component[] getFcSuperComponents() {
        return this.parents.toArray(new Component[0]);
    }

    public synchronized void addedToFc(Component parent) {
        this.parents.add(parent);
    }

    public synchronized void removedFromFc(Component parent) {
        this.parents.remove(parent);
    }
}
