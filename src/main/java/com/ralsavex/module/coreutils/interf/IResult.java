package com.ralsavex.module.coreutils.interf;

/**
 * Receives the result of work that runs on another thread.
 *
 * @param <T> the result type
 */
public interface IResult<T> {
    void onComplete(T result);
}
