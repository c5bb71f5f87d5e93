package org.ow2.petals.microkernel.communication.jndi;

import com.ebmwebsourcing.easycommons.log.LoggingUtil;

import java.util.Hashtable;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.objectweb.fractal.fraclet.annotations.Component;
import org.objectweb.fractal.fraclet.annotations.Interface;
import org.objectweb.fractal.fraclet.annotations.Lifecycle;
import org.objectweb.fractal.fraclet.types.Step;
import org.osjava.sj.jndi.MemoryContext;
import org.ow2.petals.microkernel.api.communication.jndi.client.JNDIService;

/**
 * The naming service of the container: an in-memory naming tree of its own, made at start, whose
 * root is given as an {@link InitialContext} (that needs no naming provider) and which holds the
 * sub-context {@value #USERS} given as the users' context. Names are composite names
 * ({@code a/b/c}).
 */
@Component(provides = @Interface(name = "service", signature = JNDIService.class))
public class JNDIServiceImpl implements JNDIService {

    private static final String USERS = "users";

    private final LoggingUtil log = new LoggingUtil(Logger.getLogger(JNDIServiceImpl.class.getName()));

    /** The root of the naming tree, null until start. */
    private volatile Context root;

    @Lifecycle(step = Step.START)
    public void start() throws NamingException {
        this.log.start();
        if (this.root == null) {
            final Hashtable<String, String> environment = new Hashtable<>();
            environment.put("jndi.syntax.direction", "left_to_right");
            environment.put("jndi.syntax.separator", "/");
            final Context newRoot = new MemoryContext(environment);
            newRoot.createSubcontext(USERS);
            this.root = newRoot;
        }
        this.log.end();
    }

    @Override
    public InitialContext getInitialContext() throws NamingException {
        return new MemoryInitialContext(started());
    }

    @Override
    public Context getUsersContext() throws NamingException {
        return (Context) started().lookup(USERS);
    }

    private Context started() throws NamingException {
        final Context current = this.root;
        if (current == null) {
            throw new NamingException("The naming service is not started");
        }
        return current;
    }

    /** An initial context whose every operation goes to the container's naming tree. */
    private static final class MemoryInitialContext extends InitialContext {

        private final Context root;

        MemoryInitialContext(final Context root) throws NamingException {
            super(true);
            this.root = root;
            init(new Hashtable<>());
        }

        @Override
        protected Context getDefaultInitCtx() {
            return this.root;
        }
    }
}
