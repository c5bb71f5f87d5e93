/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api.probes;

import java.util.Map;

import org.ow2.petals.probes.api.exceptions.ProbeKeyMissingException;
import org.ow2.petals.probes.api.exceptions.ProbeNotInitializedException;
import org.ow2.petals.probes.api.exceptions.ProbeNotStartedException;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * A probe that keeps one counter per key.
 * <p>
 * Life cycle: {@link #init()} makes the counters (all absent), {@link #start()} lets them count,
 * {@link #stop()} stops counting (the values stay readable), {@link #shutdown()} drops the
 * counters. A stopped probe may be started again. A step taken in a state where it does not apply
 * raises {@link ProbeNotInitializedException} or {@link ProbeNotStartedException} as named below,
 * or {@link IllegalStateException} otherwise (initialising twice, shutting down a started probe).
 *
 * @param <K> the type of the keys
 */
public interface KeyedCounterProbe<K extends ProbeKey> {

    /** Makes the counters, all absent. */
    void init();

    /**
     * @throws ProbeNotInitializedException if the probe is not initialised
     */
    void start() throws ProbeNotInitializedException;

    /**
     * @throws ProbeNotStartedException if the probe is not started
     */
    void stop() throws ProbeNotStartedException;

    /**
     * Drops the counters; the probe must be initialised again before use.
     *
     * @throws ProbeNotInitializedException if the probe is not initialised
     */
    void shutdown() throws ProbeNotInitializedException;

    /**
     * Adds one to the counter of a key (made at 0 if absent).
     *
     * @throws ProbeNotStartedException if the probe is not started
     */
    void inc(K key) throws ProbeNotStartedException;

    /**
     * Moves one count from the counter of a key to that of another: the first loses one, the
     * second gains one.
     *
     * @throws ProbeNotStartedException if the probe is not started
     * @throws ProbeKeyMissingException if the counter of {@code from} is absent or at 0; nothing
     *             is moved then
     */
    void move(K from, K to) throws ProbeNotStartedException, ProbeKeyMissingException;

    /**
     * A copy of the counters, each key given by its {@link ProbeKey#toStringArray()}.
     *
     * @throws ProbeNotInitializedException if the probe is not initialised
     */
    Map<String[], Long> getConvertedValues() throws ProbeNotInitializedException;
}
