/*
 * Carries a height kept as a string, exposed read-only; nothing in the class assigns it.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ContentShowHideBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String height;

    public String getHeight() {
        return this.height;
    }
}
