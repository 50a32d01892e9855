/*
 * Labels for a collapsing toolbar's expanded, collapsed and in-between states.
 */
package com.ralbenor.module_content.mvp.view.minepage;

import com.meituan.robust.ChangeQuickRedirect;

public enum CollapsingToolbarLayoutState {
    EXPANDED,
    COLLAPSED,
    INTERNEDIATE;//过渡状态

    public static ChangeQuickRedirect changeQuickRedirect;
}
