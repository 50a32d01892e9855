/*
 * Tab that keeps the code-built icon and label of MainNormalMenuView but takes its jump URL from
 * the configured menu icon entry at index 4. It is selectable only when that entry is null or
 * empty, and it applies styles through MenuStyleHelper.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;

public class MineMainMenuView extends MainNormalMenuView {

    public MineMainMenuView(Context context) {
        super(context);
    }


    @Override
    public boolean isSelectable() {
        return TextUtils.isEmpty(getJumpUrl());
    }

    @Nullable
    @Override
    String getJumpUrl() {
        return ConfigInfoHelper.INSTANCE.getMenuIcon(4);
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        MenuStyleHelper.applyMenuStyle(this, menuStyle);

    }
}
