/*
 * Meets the toast delegate contract with two empty methods, so toast requests from the web
 * container show nothing.
 */
package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.module.webview.container.delegate.IToastDelegate;

public class ZLJToastDelegate implements IToastDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void showToastAlert(@NonNull String text) {
    }

    @Override
    public void showToast(@NonNull String text) {
    }
}
