/*
 * Converts dp to pixels using the density from the application context's display metrics.
 */
package com.ralsavex.util.impl;

import com.ralsavex.util.interf.MathUtil;

/**
 * 变量之间的快捷转换、单位转换等数学计算的相关操作
 *
 */
@Deprecated
public final class MathUtilImpl implements MathUtil {
    MathUtilImpl() {
    }

    /**
     * 由于手机界面的显示完全按照控件的宽和高来展示，而不同的像素密度的手机宽高的像素是完全不同的，
     * 所以为了保证各个手机上界面的大小一致，使用dp这个单位，他是移动设备独有的一个单位，这样就能够保证各个手机屏幕界面大小差不多相同。
     * 将dp转换成px
     *
     * @param dp
     * @return
     */
    @Override
    public int dp2px(float dp) {
        final float scale = UtilGetter.getAppUtil().getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }
}
