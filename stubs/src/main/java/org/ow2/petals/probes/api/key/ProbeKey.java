/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api.key;

/**
 * The key of one value of a keyed probe. Keys are compared with {@code equals} and
 * {@code hashCode}, which implementations must define on their content.
 */
public interface ProbeKey {

    /**
     * The key as strings, one per key part, in a fixed order: the form in which a probe reports
     * its values (e.g. {@code {"PENDING"}} for a key made of one execution status).
     */
    String[] toStringArray();
}
