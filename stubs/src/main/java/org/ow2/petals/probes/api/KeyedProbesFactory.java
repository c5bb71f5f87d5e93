/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api;

import org.ow2.petals.probes.api.key.ProbeKey;
import org.ow2.petals.probes.api.probes.KeyedCounterProbe;

/**
 * Makes keyed probes. Got from {@link KeyedProbesFactoryBuilder#getKeyedProbesFactory()}.
 *
 * @param <K> the type of the keys that the factory's users count under
 * @param <V> the type of the values that its probes measure
 * @param <C> the type of the values that its probes report
 */
public class KeyedProbesFactory<K extends ProbeKey, V, C> {

    KeyedProbesFactory() {
    }

    /**
     * A new keyed counter probe, not initialised.
     */
    public KeyedCounterProbe<K> createKeyedCounterProbe() {
        return new KeyedCounterProbeImpl<>();
    }
}
