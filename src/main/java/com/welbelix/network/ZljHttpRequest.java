/*
 * Static shortcuts that start a ZljHttp builder preset to GET or POST.
 */
package com.welbelix.network;

public class ZljHttpRequest {
    public static ZljHttp.Builder get() {
        return new ZljHttp.Builder().get();
    }

    public static ZljHttp.Builder post() {
        return new ZljHttp.Builder().post();
    }
}
