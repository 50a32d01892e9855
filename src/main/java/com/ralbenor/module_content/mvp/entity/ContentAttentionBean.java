/*
 * Holds an action string and a target id from a follow-related payload, both read-only and filled
 * only by deserialization.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class ContentAttentionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String action;

    private String id;

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

}
