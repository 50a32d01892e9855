package com.hdphone.zljutils.impl;

import android.util.DisplayMetrics;

import com.hdphone.zljutils.ZljUtils;

/**
 * dp and sp to pixels and back, with the Application's display metrics; results are rounded to
 * the nearest pixel. The int overloads serve Kotlin callers, which pass Int literals.
 */
public class DimenUtilImpl {

    private static DisplayMetrics metrics() {
        return ZljUtils.getContext().getResources().getDisplayMetrics();
    }

    public int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public int dpToPx(float dp) {
        return dp2px(dp);
    }

    public int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public int sp2px(float sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    public int sp2px(int sp) {
        return sp2px((float) sp);
    }

    public int px2dp(float px) {
        return Math.round(px / metrics().density);
    }

    public int px2dp(int px) {
        return px2dp((float) px);
    }
}
