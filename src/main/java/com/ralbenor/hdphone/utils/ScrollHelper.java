package com.ralbenor.hdphone.utils;

import android.view.View;

/**
 * Scroll state of nested children (the home's parent list asks whether its child list is at its
 * top before it lets a downward drag scroll itself).
 */
public class ScrollHelper {

    /** True when the view can scroll no further toward its top. */
    public static boolean isAtTop(View view) {
        return !view.canScrollVertically(-1);
    }
}
