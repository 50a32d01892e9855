/*
 * Opens the palette editing screen for an image path: startPaletteEdit lets a loaded Robust patch
 * answer first, drops null input and otherwise starts ShotPaletteEditActivity with the path as an
 * extra.
 */
package com.welbelix.shot.util;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.welbelix.shot.activity.ShotPaletteEditActivity;

public class ShotActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startPaletteEdit(Activity context, String imagePath) {
        if (PatchProxy.proxy(new Object[]{context,imagePath}, null, changeQuickRedirect, true, 38204, new Class[]{Activity.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity or path starts nothing and reports nothing to the caller.
        if (context == null || imagePath == null) {
            return;
        }
        ShotLogUtil.debug("ShotActivityUtils", "imagePath:" + imagePath);
        Intent intent = new Intent(context, ShotPaletteEditActivity.class);
        intent.putExtra("imagePath", imagePath);
        context.startActivity(intent);
    }
}
