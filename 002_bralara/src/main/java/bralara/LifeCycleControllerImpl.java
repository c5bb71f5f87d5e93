package bralara;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.annotations.Requires;
import org.objectweb.fractal.fraclet.types.Step;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.control.lifecycle.ChainedIllegalLifeCycleException;

/**
 * Lifecycle controller of a primitive, after the Fraclet convention. Starting refuses while a
 * mandatory client interface is unbound (mandatory: neither the interface type nor the content's
 * {@code @Requires} contingency says optional), then calls the content's methods annotated
 * {@code @Lifecycle(step = Step.START)}; stopping calls those annotated
 * {@code @Lifecycle(step = Step.STOP)}. Such a method is looked for in the content class and its
 * superclasses, private or not; an overridden one is called once.
 */
public class LifeCycleControllerImpl extends LifeCycleControllerNoFracletImpl {

    protected void startContent() throws IllegalLifeCycleException {
        for (InterfaceType t : ((ComponentType) this.ic.type).getFcInterfaceTypes()) {
            String name = t.getFcItfName();
            if (t.isFcClientItf() && !t.isFcOptionalItf()
                    && ((ComponentInterface) this.ic.interfaces.get(name)).getFcItfImpl() == null) {
                Field field = BindingControllerImpl.requiredField(this.ic.content, name);
                if (field == null || !field.getAnnotation(Requires.class).contingency().isOptional()) {
                    throw new ChainedIllegalLifeCycleException(null, getFcComponent(),
                            "Mandatory client interface '" + name + "' is not bound");
                }
            }
        }
        invokeContent(Step.START);
    }

    protected void stopContent() throws IllegalLifeCycleException {
        invokeContent(Step.STOP);
    }

    private void invokeContent(Step step) throws IllegalLifeCycleException {
        Object content = this.ic.content;
        Set<String> called = new HashSet<>();
        for (Class<?> c = content == null ? null : content.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Lifecycle lifecycle = m.getAnnotation(Lifecycle.class);
                if (lifecycle == null || lifecycle.step() != step || !called.add(m.getName())) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    m.invoke(content);
                } catch (Exception e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    throw (IllegalLifeCycleException) new ChainedIllegalLifeCycleException(cause, getFcComponent(),
                            step + " method " + c.getName() + "." + m.getName() + " failed: " + cause)
                            .initCause(cause);
                }
            }
        }
    }
}
