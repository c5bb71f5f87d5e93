/* Stand-in for the outside probes library: only the members the container calls. */
package org.ow2.petals.probes.api.enums;

/**
 * The state of a counted execution (e.g. the delivery of a message): still going on, or ended
 * well or badly.
 */
public enum ExecutionStatus {
    PENDING, SUCCEEDED, ERROR
}
