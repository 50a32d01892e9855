/*
 * Final utility class whose one static method receives a home tab view and a MenuStyle.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus;

import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;

public final class MenuStyleHelper {


    // Default implementation: does nothing.
    public static void applyMenuStyle(IHomeNormalView homeNormalView, MenuStyle menuStyle) {
    }


}
