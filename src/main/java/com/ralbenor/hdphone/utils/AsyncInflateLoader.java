/*
 * Keeps a thread-safe map from integer keys to views per instance; the private constructor stops
 * other classes from creating instances.
 */
package com.ralbenor.hdphone.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentHashMap;

public class AsyncInflateLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    ConcurrentHashMap<Integer, View> viewCache = new ConcurrentHashMap<>();

    private AsyncInflateLoader() {
    }


}
