package com.hdphone.zljutils.impl;

import com.hdphone.zljutils.ZljUtils;

/** The screen's size in pixels, from the Application's display metrics. */
public class ScreenUtilImpl {

    public int getScreenWidth() {
        return ZljUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return ZljUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
