/*
 * Holds an action and an id with read-only getters; nothing in the class assigns either field, so
 * both start null.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ContentAttentionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String action;
    private String id;

    public String getAction() {
        return this.action;
    }

    public String getId() {
        return this.id;
    }
}
