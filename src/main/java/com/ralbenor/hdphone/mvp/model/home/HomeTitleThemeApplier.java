/*
 * Offers one static hook that takes a browse-mode title view and a title theme and returns without
 * changing either.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.bean.HomeTitleTheme;

public final class HomeTitleThemeApplier {

    public static void applyTheme(IHomeControllerContract.OnBrowseModeTitleView titleView, HomeTitleTheme theme) {
    }
}
