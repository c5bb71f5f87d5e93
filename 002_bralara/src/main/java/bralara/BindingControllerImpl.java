package bralara;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.extensions.Controller;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.InitializationContext;

/**
 * Binding controller of a primitive, after the Fraclet convention: the client interface named N
 * is the content's field annotated {@code @Requires(name = "N")}, declared by the content class or
 * one of its superclasses, private or not. Binding sets that field and makes the client interface
 * object forward to the target; unbinding clears both.
 */
public class BindingControllerImpl implements BindingController, org.objectweb.fractal.julia.Controller {

    private InitializationContext ic;

    /**
     * Also sets the content's fields annotated {@code @Controller(name = "N")} to the control
     * interface N of the component.
     */
    public void initFcController(InitializationContext ic) {
        this.ic = ic;
        for (Class<?> c = ic.content == null ? null : ic.content.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Controller controller = f.getAnnotation(Controller.class);
                if (controller != null) {
                    f.setAccessible(true);
                    try {
                        f.set(ic.content, ic.interfaces.get(controller.name()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** The client interfaces of the component type. */
    public String[] listFc() {
        List<String> names = new ArrayList<>();
        for (InterfaceType t : ((ComponentType) this.ic.type).getFcInterfaceTypes()) {
            if (t.isFcClientItf()) {
                names.add(t.getFcItfName());
            }
        }
        return names.toArray(new String[0]);
    }

    public Object lookupFc(String clientItfName) throws NoSuchInterfaceException {
        ComponentInterface itf = clientItf(clientItfName);
        Field field = requiredField(this.ic.content, clientItfName);
        if (field == null) {
            return itf.getFcItfImpl();
        }
        try {
            return field.get(this.ic.content);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void bindFc(String clientItfName, Object serverItf)
            throws NoSuchInterfaceException, IllegalBindingException {
        ComponentInterface itf = clientItf(clientItfName);
        Field field = requiredField(this.ic.content, clientItfName);
        try {
            if (field != null && serverItf != null && !field.getType().isInstance(serverItf)) {
                throw new ClassCastException(serverItf.getClass().getName() + " is not a " + field.getType().getName());
            }
            itf.setFcItfImpl(serverItf);
            if (field != null) {
                field.set(this.ic.content, serverItf);
            }
        } catch (ClassCastException | IllegalAccessException e) {
            throw new IllegalBindingException("Cannot bind '" + clientItfName + "' to " + serverItf + ": " + e);
        }
    }

    public void unbindFc(String clientItfName) throws NoSuchInterfaceException, IllegalBindingException {
        bindFc(clientItfName, null);
    }

    private ComponentInterface clientItf(String name) throws NoSuchInterfaceException {
        if (!((ComponentType) this.ic.type).getFcInterfaceType(name).isFcClientItf()) {
            throw new NoSuchInterfaceException(name);
        }
        return (ComponentInterface) this.ic.interfaces.get(name);
    }

    /**
     * The field of content annotated {@code @Requires(name = name)}, made accessible, or null if
     * there is none (or no content).
     */
    static Field requiredField(Object content, String name) {
        for (Class<?> c = content == null ? null : content.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Requires requires = f.getAnnotation(Requires.class);
                if (requires != null && requires.name().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }
}
