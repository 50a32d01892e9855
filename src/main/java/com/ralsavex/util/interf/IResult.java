package com.ralsavex.util.interf;

/**
 * Receives the result of an asynchronous util call (null when the work failed).
 */
public interface IResult<T> {
    void onComplete(T result);
}
