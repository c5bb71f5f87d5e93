package bralara;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;

/**
 * Common base of the membrane initializers (primitive, composite, compositewithinterceptors): finds
 * a controller built by newFcControllerInstantiation so that a control interface object can be
 * made for it.
 */
public abstract class AbstractMembraneInitializer extends MembraneInitializer {

    /**
     * Returns the first controller of ic.controllers that is an instance of type. The content is
     * never a controller in these membranes, so it is not looked at.
     */
    protected Object getFcController(InitializationContext ic, Object content, Class<?> type)
            throws org.objectweb.fractal.api.factory.InstantiationException {
        for (Object ctrl : ic.controllers) {
            if (type.isInstance(ctrl)) {
                return ctrl;
            }
        }
        throw new org.objectweb.fractal.api.factory.InstantiationException(
                "No controller implements " + type.getName());
    }
}
