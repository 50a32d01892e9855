/*
 * Static helpers give the home screen its bar heights in pixels and its colour strings. The
 * heights build on each other: the title bar is dpToPx(44), the header adds another dpToPx(44) to
 * it, and the tab bar adds dpToPx(48) to it. The top-bar and header-padding values add the status
 * bar height on top.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeStyleUtil {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * @return 标题栏高度
     */
    public static int getTitleBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},
                null, changeQuickRedirect, true, 12532,
                new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Dimen2Utils.dpToPx(context, 44);
    }

    /**
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /**
     * @return 状态栏加标题栏的高度
     */
    public static int getTopBarHeight(Context context) {
        // Status bar height plus dpToPx(44).
        return getStatusBarHeight(context) + getTitleBarHeight(context);
    }

    /**
     * @return 首页内容区顶部留给状态栏、标题栏和搜索控件的高度
     */
    public static int getHeaderPadding(Context context) {
        // Status bar plus getHeaderHeight, so status bar + dpToPx(44) + dpToPx(44); the title bar
        // is counted only through getHeaderHeight.
        return getStatusBarHeight(context) + getHeaderHeight(context);
    }

    /**
     * @return 搜索控件的高度
     */
    public static int getHeaderHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},
                null, changeQuickRedirect, true, 12533,
                new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Both terms are dpToPx(44), so the header is twice the title bar height.
        return Dimen2Utils.dpToPx(context, 44) + getTitleBarHeight(context);
    }

    /**
     * @return 最终吸顶tab栏高度
     */
    public static int getTabHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},
                null, changeQuickRedirect, true, 12534,
                new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // dpToPx(48) plus the title bar, so it exceeds getHeaderHeight by the gap between
        // dpToPx(48) and dpToPx(44).
        return Dimen2Utils.dpToPx(context, 48) + getTitleBarHeight(context);
    }

    /**
     * @return 价格值的颜色值
     */

    public static String getLabelColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},
                null, changeQuickRedirect, true, 12535,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Picks one of two colour strings by ConfigInfoHelper's force-update flag.
        return ConfigInfoHelper.instance.isForceUpdate() ? "#FF3333" : "#FF1A1A";
    }

    /**
     * @return 背景彩色的颜色值
     */

    public static String getBackgroundColor() {
        // A fixed string that depends on no context or config.
        return "#FF483C";
    }

}
