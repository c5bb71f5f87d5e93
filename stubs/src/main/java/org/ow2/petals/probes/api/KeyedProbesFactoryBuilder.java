/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api;

import org.ow2.petals.probes.api.exceptions.MultipleProbesFactoriesFoundException;
import org.ow2.petals.probes.api.exceptions.NoProbesFactoryFoundException;
import org.ow2.petals.probes.api.key.ProbeKey;

/**
 * Gives the probes factory to use.
 *
 * @param <K> the type of the keys that the factory's users count under
 * @param <V> the type of the values that its probes measure
 * @param <C> the type of the values that its probes report
 */
public class KeyedProbesFactoryBuilder<K extends ProbeKey, V, C> {

    /**
     * A new probes factory. This stand-in has exactly one factory, the in-memory one, so the
     * declared failures do not happen here.
     *
     * @throws NoProbesFactoryFoundException if no factory is available
     * @throws MultipleProbesFactoriesFoundException if more than one factory is available
     */
    public KeyedProbesFactory<K, V, C> getKeyedProbesFactory()
            throws MultipleProbesFactoriesFoundException, NoProbesFactoryFoundException {
        return new KeyedProbesFactory<>();
    }
}
