package com.ralsavex.lib.slideback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralsavex.lib.slideback.inter.IScrollChangeListener;
import com.ralsavex.lib.slideback.inter.ISlideBack;

/**
 * 侧滑返回基类
 */
public class ZZSlideBackActivity extends FragmentActivity implements ISlideBack, IScrollChangeListener {


    /**
     * 回到上个页面
     */
    @Override
    public void onBack() {

    }

    /**
     * 滚动事件
     */
    @Override
    public void onScrollChanged(View view, int newOffsetX, int newOffsetY) {

    }

}
