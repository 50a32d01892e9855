/*
 * Declares no members, so implementers have nothing to provide.
 */
package com.sylatec.debuglibrary.logcat.iface;

public interface LogcatStatus {
}
