package org.ow2.petals.microkernel.api.container;

/**
 * The thread in which an installer runs the calls to its JBI component.
 */
public class IsolatingThread extends Thread {
}
