package com.dortefen.financial.borrow.net;

/**
 * The answer of a borrow module request, on the main thread: the server's data, or its message
 * (empty when the server could not be reached).
 */
public interface RequestCallback<T> {
    void onSuccess(T response);

    void onFailure(String e);
}
