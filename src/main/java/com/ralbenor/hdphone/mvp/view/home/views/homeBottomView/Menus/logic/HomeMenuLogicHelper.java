/*
 * Shows or hides a menu container in response to home-scroll callbacks from the
 * HomeScrollerEmitter singleton, and posts a bus event with code 20498 when the container is
 * tapped. The constructor registers both listeners right away. onHomeScroll stores the latest
 * scroll decision in visibleFlag and applies it. showMenu and hideMenu act only while that flag is
 * true, so after a scroll reports hide, both are no-ops until a later scroll reports show.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.logic;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.model.home.functions.HomeScrollerEmitter;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ViewBindUtil;

/**
 * 配合HomeScrollerEmitter使用，用来显示/隐藏菜单
 */
public class HomeMenuLogicHelper implements HomeOperationContract.OnHomeScrollerListener {
    private String tag = getClass().getSimpleName();
    private View container;
    private boolean visibleFlag;// 是否该展示

    public HomeMenuLogicHelper(@NonNull View container) {
        this.container = container;
        bindEvents();
    }

    private void bindEvents() {
        HomeScrollerEmitter.getInstance().addListener(this);
        //点击事件
        ViewBindUtil.setNoFastClickListener(container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.post(new RxBusEvent().setCode(20498));
            }
        });
    }

    private void applyVisibility(boolean show) {
        container.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // 展示
    public void showMenu() {
        if (visibleFlag) {
            applyVisibility(true);
        }
    }

    // 隐藏
    public void hideMenu() {
        if (visibleFlag) {
            applyVisibility(false);
        }
    }

    @Override
    public void onHomeScroll(boolean show) {
        this.visibleFlag = show;
        applyVisibility(show);
    }
}
