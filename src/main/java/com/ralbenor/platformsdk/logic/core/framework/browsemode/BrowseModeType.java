/*
 * The three browse-mode states; their names are the strings BrowseModeEntrance stores and
 * compares.
 */
package com.ralbenor.platformsdk.logic.core.framework.browsemode;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 浏览模式类型
 */
public enum BrowseModeType {
    UNSTABLE_TYPE,
    NORMAL_TYPE,
    BROWSE_MODE_TYPE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
