/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ow2.petals.probes.api.exceptions.ProbeKeyMissingException;
import org.ow2.petals.probes.api.exceptions.ProbeNotInitializedException;
import org.ow2.petals.probes.api.exceptions.ProbeNotStartedException;
import org.ow2.petals.probes.api.key.ProbeKey;
import org.ow2.petals.probes.api.probes.KeyedCounterProbe;

/**
 * The keyed counter probe that {@link KeyedProbesFactory} makes: counters in a map, every method
 * synchronized on the probe.
 */
class KeyedCounterProbeImpl<K extends ProbeKey> implements KeyedCounterProbe<K> {

    /** The counters; null while the probe is not initialised. */
    private Map<K, Long> counters;

    private boolean started;

    @Override
    public synchronized void init() {
        if (this.counters != null) {
            throw new IllegalStateException("The probe is already initialised");
        }
        this.counters = new HashMap<>();
    }

    @Override
    public synchronized void start() throws ProbeNotInitializedException {
        checkInitialised();
        if (this.started) {
            throw new IllegalStateException("The probe is already started");
        }
        this.started = true;
    }

    @Override
    public synchronized void stop() throws ProbeNotStartedException {
        checkStarted();
        this.started = false;
    }

    @Override
    public synchronized void shutdown() throws ProbeNotInitializedException {
        checkInitialised();
        if (this.started) {
            throw new IllegalStateException("The probe must be stopped before it is shut down");
        }
        this.counters = null;
    }

    @Override
    public synchronized void inc(final K key) throws ProbeNotStartedException {
        checkStarted();
        this.counters.merge(key, 1L, Long::sum);
    }

    @Override
    public synchronized void move(final K from, final K to) throws ProbeNotStartedException, ProbeKeyMissingException {
        checkStarted();
        final Long count = this.counters.get(from);
        if (count == null || count == 0L) {
            throw new ProbeKeyMissingException("No count under the key " + String.join("/", from.toStringArray()));
        }
        this.counters.put(from, count - 1L);
        this.counters.merge(to, 1L, Long::sum);
    }

    @Override
    public synchronized Map<String[], Long> getConvertedValues() throws ProbeNotInitializedException {
        checkInitialised();
        final Map<String[], Long> values = new LinkedHashMap<>();
        for (final Map.Entry<K, Long> e : this.counters.entrySet()) {
            values.put(e.getKey().toStringArray(), e.getValue());
        }
        return values;
    }

    private void checkInitialised() throws ProbeNotInitializedException {
        if (this.counters == null) {
            throw new ProbeNotInitializedException("The probe is not initialised");
        }
    }

    private void checkStarted() throws ProbeNotStartedException {
        if (!this.started) {
            throw new ProbeNotStartedException("The probe is not started");
        }
    }
}
