package com.ralsavex.lib.slideback.inter;

import android.view.View;

/**
 * view 滚动事件, 一般用于动画联动
 */
public interface IScrollChangeListener {

    /**
     * 滚动事件
     */
    void onScrollChanged(View view, int newOffsetX, int newOffsetY);

}
