/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * A request: what it sends, the class its answer is read into and who is told.
 */
package com.ixlelor.net;

public class NetworkRequest<T> {
    final NetworkCallback<T> callback;
    final Object scene;
    final Class<T> resultClass;

    public NetworkRequest(NetworkCallback<T> callback, Object scene, Class<T> resultClass) {
        this.callback = callback;
        this.scene = scene;
        this.resultClass = resultClass;
    }
}
