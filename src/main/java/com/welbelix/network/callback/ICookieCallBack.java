/*
 * Callback that receives a non-null list of OkHttp cookies.
 */
package com.welbelix.network.callback;

import androidx.annotation.NonNull;

import java.util.List;

import okhttp3.Cookie;

public interface ICookieCallBack {

    void onCookies(@NonNull List<Cookie> cookies);
}
