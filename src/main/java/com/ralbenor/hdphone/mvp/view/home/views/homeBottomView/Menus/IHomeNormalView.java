/*
 * Contract each bottom tab implements so HomeBottomMenusGroup can set colors (unselected first,
 * then selected), title, text size, source name, selection and style, and match downloaded files
 * through getJsonName.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;

public interface IHomeNormalView extends IMenuView {
    void setTabColors(@ColorInt int unSelectedColor, @ColorInt int selectedColor);

    void setTabSpSize(int spSize);

    void setTabContent(@Nullable String tabContent);

    void setSrcName(@NonNull String srcName);

    boolean isSelected();

    void setSelected(boolean select);

    void setMenuStyle(@NonNull MenuStyle style);

    String getJsonName();
}
