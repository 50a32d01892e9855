/*
 * Unchecked exception carrying only a message string.
 */
package com.tencent.turingfd.sdk.tianyu;

public class TuringException extends RuntimeException {
    public TuringException(String details) {
        super(details);
    }
}
