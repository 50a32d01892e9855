// Stand-in for XPopup's com.lxj.xpopup.util.XPopupUtils (not served by Maven Central): the
// navigation bar's presence and height, which a popup keeps clear of.
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The activity a popup's context belongs to, or null. */
    public static Activity context2Activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Whether the activity's window shows a navigation bar. */
    public static boolean isNavBarVisible(Context context) {
        Activity activity = context2Activity(context);
        if (activity == null) return false;
        View navigationBar = activity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
        return navigationBar != null && navigationBar.getVisibility() == View.VISIBLE
                && navigationBar.getHeight() > 0;
    }

    public static int getNavBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
