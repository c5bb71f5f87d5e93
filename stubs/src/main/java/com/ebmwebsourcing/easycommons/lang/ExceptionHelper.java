/* Stand-in for the outside easycommons lang library: only the members the container calls. */
package com.ebmwebsourcing.easycommons.lang;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers on exceptions.
 */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    /**
     * The stack trace of a throwable, with its causes, as printed by
     * {@link Throwable#printStackTrace()}.
     */
    public static String getStackTrace(final Throwable throwable) {
        final StringWriter out = new StringWriter();
        try (PrintWriter writer = new PrintWriter(out)) {
            throwable.printStackTrace(writer);
        }
        return out.toString();
    }
}
