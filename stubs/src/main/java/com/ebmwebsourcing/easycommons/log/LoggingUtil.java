/* Stand-in for the outside easycommons logging library: only the members the container calls. */
package com.ebmwebsourcing.easycommons.log;

import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps a {@link Logger}. {@code start}, {@code end} and {@code call} trace the entry into, the
 * exit from, and a call of the calling method at {@link Level#FINER} (the level of
 * {@link Logger#entering}); {@code debug} logs at {@link Level#FINE}, {@code info} at
 * {@link Level#INFO}, {@code warning} at {@link Level#WARNING} and {@code error} at
 * {@link Level#SEVERE}. Every record names the calling class and method as its source.
 */
public class LoggingUtil {

    private static final StackWalker WALKER = StackWalker.getInstance();

    private final Logger logger;

    public LoggingUtil(final Logger logger) {
        this.logger = logger;
    }

    /** Traces the entry into the calling method. */
    public void start() {
        log(Level.FINER, "Start", null);
    }

    /** Traces the exit from the calling method. */
    public void end() {
        log(Level.FINER, "End", null);
    }

    /** Traces the exit from the calling method, with a message (e.g. its result). */
    public void end(final String message) {
        log(Level.FINER, "End: " + message, null);
    }

    /** Traces a call of the calling method that has no distinct entry and exit. */
    public void call() {
        log(Level.FINER, "Call", null);
    }

    public boolean isDebugEnabled() {
        return this.logger.isLoggable(Level.FINE);
    }

    public boolean isInfoEnabled() {
        return this.logger.isLoggable(Level.INFO);
    }

    public void debug(final String message) {
        log(Level.FINE, message, null);
    }

    public void info(final String message) {
        log(Level.INFO, message, null);
    }

    public void warning(final String message) {
        log(Level.WARNING, message, null);
    }

    public void warning(final String message, final Throwable throwable) {
        log(Level.WARNING, message, throwable);
    }

    public void error(final String message, final Throwable throwable) {
        log(Level.SEVERE, message, throwable);
    }

    private void log(final Level level, final String message, final Throwable throwable) {
        if (!this.logger.isLoggable(level)) {
            return;
        }
        // The first frame outside this class is the caller's.
        final Optional<StackWalker.StackFrame> caller = WALKER.walk(frames -> frames
                .filter(f -> !f.getClassName().equals(LoggingUtil.class.getName())).findFirst());
        final String sourceClass = caller.map(StackWalker.StackFrame::getClassName).orElse(null);
        final String sourceMethod = caller.map(StackWalker.StackFrame::getMethodName).orElse(null);
        this.logger.logp(level, sourceClass, sourceMethod, message, throwable);
    }
}
