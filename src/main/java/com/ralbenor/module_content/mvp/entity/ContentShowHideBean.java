/*
 * Holds a height value, kept as a string, that callers parse before using it.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class ContentShowHideBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String height;

    public String getHeight() {
        return height;
    }
}
