/*
 * Turns a color string into an ARGB int for Android views, adding a missing leading "#" and
 * falling back to white on empty or unparseable input.
 */
package com.welbelix.shot.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShotColorTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ShotColorTools() {
    }

    public static int parseColor(String color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, null, changeQuickRedirect, true, 38213, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
       if (TextUtils.isEmpty(color)) {
           return Color.WHITE;
       }
       int colorInt = Color.WHITE;
        try {
            // "ff0000" becomes "#ff0000" and parses to red; "#12" throws, is logged, and white is
            // returned.
            colorInt =  Color.parseColor(color.startsWith("#") ? color : "#" + color);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return colorInt;
    }

}
