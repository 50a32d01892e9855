/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven; its obfuscated
 * build): called members only. A request's answer.
 */
package com.ixlelor.net;

public interface h<T> {
    void onFailed(NetworkException e);

    void onSuccess(T result);
}
