package com.dortefen.lego.network;

/**
 * The outcome of a Request: its parsed result, or the error that ended it.
 */
public class Response<T> {
    public final T result;
    public final Exception error;

    private Response(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> forResult(T result) {
        return new Response<>(result, null);
    }

    public static <T> Response<T> forError(Exception error) {
        return new Response<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
