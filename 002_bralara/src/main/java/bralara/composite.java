package bralara;

/**
 * Membrane initializer for plain composite components. Its controllers and control interfaces are
 * those of compositewithinterceptors: the two differ only in what their factories put behind the
 * functional server interfaces (an interceptor there, nothing until bound here).
 */
public abstract class composite extends compositewithinterceptors {
}
