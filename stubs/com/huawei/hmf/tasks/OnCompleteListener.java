/*
 * Stand-in for the Huawei HMS push SDK, which Maven does not serve: only the members the app
 * calls. No HMS core runs on this host: no token and no message arrive, and topic requests fail.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
