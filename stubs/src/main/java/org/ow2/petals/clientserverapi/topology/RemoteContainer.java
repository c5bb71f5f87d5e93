/* Stand-in for the outside client-server API library: only the members the container calls. */
package org.ow2.petals.clientserverapi.topology;

/**
 * A container of another domain, to attach to this one.
 */
public class RemoteContainer {
}
