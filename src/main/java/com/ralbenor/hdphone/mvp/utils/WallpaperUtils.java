/*
 * Opens the system live-wallpaper chooser with the given component preselected under the caller's
 * package. Any exception, such as no activity handling the intent, is only printed.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WallpaperUtils {
    public static void setLiveWallpaper(Context context, Class<?> cls) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, cls));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
