/*
 * Shows a success toast each time the system reports a change in wallpaper colours, treating that
 * event as confirmation that a wallpaper was set. Neither the colours nor the which flags are
 * read. WallpaperColors and this listener interface need API 27 or later.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WallpaperColorsListener implements WallpaperManager.OnColorsChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onColorsChanged(WallpaperColors wallpaperColors, int which) {
        if (PatchProxy.proxy(new Object[]{wallpaperColors, new Integer(which)}, this, changeQuickRedirect, false, 9928, new Class[]{WallpaperColors.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every colour-change event shows the toast, including repeated ones.
        ToastHelperUtil.showMessage("壁纸设置成功");

    }
}
