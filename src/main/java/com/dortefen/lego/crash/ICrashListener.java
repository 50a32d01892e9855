/*
 * Declares an empty interface with no methods for crash listeners to implement.
 */
package com.dortefen.lego.crash;

public interface ICrashListener {

}
