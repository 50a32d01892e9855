/*
 * Stand-in for the Huawei HMS push SDK, which Maven does not serve: only the members the app
 * calls. No HMS core runs on this host: no token and no message arrive, and topic requests fail.
 */
package com.huawei.hmf.tasks;

public class Task<T> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The task is already complete, so the listener is told at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
