/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven; its obfuscated
 * build): called members only. The SDK's server is not rebuilt: every request fails, on the main
 * thread, as NetworkManager's do.
 */
package com.ixlelor.net;

public final class c {
    private c() {
    }

    public static <T> void a(final h<T> callback, Object params, Class<T> resultClass) {
        NetworkManager.execute(new NetworkRequest<T>(new NetworkCallback<T>() {
            @Override
            public void onFailure(NetworkException exception) {
                callback.onFailed(exception);
            }

            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }
        }, params, resultClass));
    }
}
