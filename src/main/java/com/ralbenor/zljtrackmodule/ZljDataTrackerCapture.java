/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.ralbenor.zljtrackmodule;

public interface ZljDataTrackerCapture {
}
