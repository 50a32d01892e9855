/*
 * Takes a screenshot of an activity window by turning on the decor view's drawing cache, copying
 * it into a new Bitmap and then turning the cache off again. In full-screen mode the whole decor
 * view is copied; otherwise the rows above the visible display frame, such as the status bar, are
 * cut off. Any failure returns null.
 */
package com.welbelix.shot.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public class ShotBitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap captureWindow(@NotNull Activity activity,boolean isFullScreen) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 38210, new Class[]{Activity.class, boolean.class}, Bitmap.class);
        if ( result.isSupported ) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = null;
        View cv = null;
        try {
            cv = activity.getWindow().getDecorView();
            cv.setDrawingCacheEnabled(true);
            cv.buildDrawingCache();
            if (isFullScreen) {
                bitmap = Bitmap.createBitmap(cv.getDrawingCache(), 0, 0, cv.getMeasuredWidth(), cv.getMeasuredHeight());
            } else {
                Rect visibleFrame = new Rect();
                cv.getWindowVisibleDisplayFrame(visibleFrame);
                Display display = activity.getWindowManager().getDefaultDisplay();
                // The crop starts at the visible frame's top: with top 72 on a 1080x2340 display
                // the result is 1080x2268, taken from row 72 down.
                bitmap = Bitmap.createBitmap(cv.getDrawingCache(), 0, visibleFrame.top, display.getWidth(), display.getHeight() - visibleFrame.top);
            }
        } catch (Exception e) {
            // Also reached when a null activity throws inside the try, so callers must check the
            // result for null.
            bitmap = null;
        } finally {
            if (cv != null) {
                // 必须关闭，否则下次截屏时，获取的还是上一次缓存的图片！！！还会导致内存不能被释放！！！
                cv.setDrawingCacheEnabled(false);
                // The cache is released whether or not the capture succeeds.
                cv.destroyDrawingCache();
            }
        }
        return bitmap;
    }
}
