/*
 * Declares an empty interface with no methods, so it carries no behaviour.
 */
package com.ralbenor.module_recycle.utils;

public interface ByteArrayCallback {
}
