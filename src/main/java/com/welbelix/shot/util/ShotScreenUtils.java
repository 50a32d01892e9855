/*
 * Reads the full display size in pixels through the window manager of the application held by
 * ShotConfigHelp. Both methods return 0 when no application is available.
 */
package com.welbelix.shot.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

/**
 * 功能描述：屏幕相关工具类
 */
public class ShotScreenUtils {
    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth() {
        int screenWidth = 0;
        Application application = ShotConfigHelp.getInstance().getApplication();
        if (application != null) {
            WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            // getRealSize, available from API 17, includes areas such as system bars; older
            // devices fall back to getSize, which may exclude them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
            screenWidth = point.x;
        }
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight() {
        // Same lookup as getScreenWidth, taking the y coordinate instead of x.
        int screenHeight = 0;
        Application application = ShotConfigHelp.getInstance().getApplication();
        if (application != null) {
            WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
            screenHeight = point.y;
        }
        return screenHeight;
    }
}
