package com.ralsavex.module.zzwebresource.common.exception;

/**
 * A misuse of the offline web resource module, such as initialising it without parameters.
 */
public class ZZWebResourceRuntimeException extends RuntimeException {

    public ZZWebResourceRuntimeException(String message) {
        super(message);
    }
}
