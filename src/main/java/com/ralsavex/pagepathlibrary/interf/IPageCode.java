/*
 * Contract for a page that exposes a page-info pair and a tracking flag.
 */
package com.ralsavex.pagepathlibrary.interf;

import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * 页面code
 */
public interface IPageCode {
    /**
     * 页面信息
     */
    @NonNull
    Pair getPageInfo();

    boolean isPageTracked();
}
