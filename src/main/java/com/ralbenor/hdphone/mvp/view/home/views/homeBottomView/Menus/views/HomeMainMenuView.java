/*
 * Builds the home tab of the bottom menu from an inflated layout holding a Lottie animation and a
 * label, and ties its selection state to a HomeMenuLogicHelper built on the layout's flTopStop
 * view. Selecting runs the base select and then shows the helper's menu; deselecting runs the base
 * deselect and then hides it. Both steps of deselect are skipped while browse mode 2 is on. The
 * tab is selectable only when the configured menu icon entry at index 0 is empty, and style
 * changes go to MenuStyleHelper.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.logic.HomeMenuLogicHelper;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;

public class HomeMainMenuView extends BaseMainMenuView {
    private LottieAnimationView lottieView;
    private TextView textView;
    private HomeMenuLogicHelper logicHelper;

    public HomeMainMenuView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups below must run after this line or they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.layout_main_menu_home, this);
        lottieView = findViewById(R.id.lav);
        textView = findViewById(R.id.tv);
        logicHelper = new HomeMenuLogicHelper(findViewById(R.id.flTopStop));
        // Lottie load errors are passed to the base report with this class's name as the tag.
        lottieView.setFailureListener(this::onLottieFailure);
    }

    private void onLottieFailure(Throwable e) {
        reportLottieFailure(e, "HomeMainMenuView");
    }

    /**
     * TextUtils.isEmpty treats null the same as an empty string, so a missing or blank entry makes
     * the tab selectable and any non-empty URL makes it unselectable.
     */
    @Override
    public boolean isSelectable() {
        // 首页不跳转
        return TextUtils.isEmpty(getJumpUrl());
    }

    @Override
    public void select() {
        // The base selection state is updated before the helper's menu is shown.
        super.select();
        if (null != logicHelper) {
            logicHelper.showMenu();
        }
    }

    @Nullable
    @Override
    String getJumpUrl() {
        return ConfigInfoHelper.INSTANCE.getMenuIcon(0);
    }

    @Override
    LottieAnimationView getLottieIv() {
        return lottieView;
    }

    @Override
    TextView getTextView() {
        return textView;
    }

    @Override
    public void deselect() {
        // 浏览模式随便浏览不操作首页
        if (BrowseModeEntrance.getInstance().isBrowseMode2()) {
            // Returning here skips both the base deselect and hideMenu, so the tab keeps its
            // selected look and its menu stays visible.
            return;
        }
        super.deselect();
        if (null != logicHelper) {
            logicHelper.hideMenu();
        }
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        MenuStyleHelper.applyMenuStyle(this, menuStyle);
    }
}
