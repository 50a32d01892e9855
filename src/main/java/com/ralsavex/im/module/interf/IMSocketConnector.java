/*
 * Declares one callback that requests a connection after a given delay, with a reason.
 */
package com.ralsavex.im.module.interf;

public interface IMSocketConnector {
	boolean connectDelay(long delay, String reason);
}
