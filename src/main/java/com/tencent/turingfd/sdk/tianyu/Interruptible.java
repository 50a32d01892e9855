/*
 * Empty marker interface declaring no methods.
 */
package com.tencent.turingfd.sdk.tianyu;

public interface Interruptible {
}
