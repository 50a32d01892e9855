/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * A request's answer, on the main thread.
 */
package com.ixlelor.net;

public interface NetworkCallback<T> {
    void onFailure(NetworkException exception);

    void onSuccess(T result);
}
