package org.ow2.petals.microkernel.api.container;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

import javax.jbi.JBIException;

/**
 * The thread in which an installer runs the calls to its JBI component: its context class loader
 * is the component's. A call made from this thread itself runs at once.
 */
public class IsolatingThread extends Thread {

    private final BlockingQueue<FutureTask<?>> tasks = new LinkedBlockingQueue<>();

    public IsolatingThread(final String name, final ClassLoader classLoader) {
        super(name);
        setContextClassLoader(classLoader);
        setDaemon(true);
    }

    /**
     * Runs a call in this thread and waits for its end.
     *
     * @throws JBIException
     *             the call's JBIException, or one that wraps what else it threw
     */
    public <T> T call(final Callable<T> task) throws JBIException {
        final FutureTask<T> future = new FutureTask<>(task);
        if (Thread.currentThread() == this) {
            future.run();
        } else if (isAlive()) {
            this.tasks.add(future);
        } else {
            throw new JBIException("The thread " + getName() + " is ended");
        }
        try {
            return future.get();
        } catch (final ExecutionException e) {
            throw e.getCause() instanceof JBIException ? (JBIException) e.getCause() : new JBIException(e.getCause());
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new JBIException(e);
        }
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                this.tasks.take().run();
            }
        } catch (final InterruptedException e) {
            // ended
        }
    }
}
