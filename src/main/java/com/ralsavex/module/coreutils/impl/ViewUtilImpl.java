/*
 * Provides ViewUtil helpers for Android views: it puts an input filter at the front or back of a
 * TextView's filter list, tests whether a window point falls inside a view, reads a view's window
 * position and changes text font weight. Font weight changes need API 28 or later. A weight of -1
 * means the default weight, which is measured once from a freshly built TextView and then kept in
 * a static field shared by every instance.
 */
package com.ralsavex.module.coreutils.impl;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ralsavex.module.coreutils.interf.ViewUtil;

public final class ViewUtilImpl implements ViewUtil {

    /**
     * Null until getDefaultWeight first runs; after that it holds the measured weight for the rest
     * of the process.
     */
    private static Integer systemDefaultWeight;

    /**
     * Package-private, so only code in this package can create instances.
     */
    ViewUtilImpl() {
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static int getDefaultWeight(TextView tv) {
        if (systemDefaultWeight != null) {
            return systemDefaultWeight;
        }
        Typeface defaultTypeFace = new TextView(tv.getContext()).getTypeface();
        if (defaultTypeFace != null) {
            systemDefaultWeight = defaultTypeFace.getWeight();
        } else {
            systemDefaultWeight = 400;
        }
        return systemDefaultWeight;
    }

    @Override
    public InputFilter[] addInputFilterFirst(@NonNull TextView editText, InputFilter filter) {
        // A null filter leaves the view as it is and returns its current filters.
        if (filter == null) {
            return editText.getFilters();
        }
        InputFilter[] srcInputFilters = editText.getFilters();
        // The new array is one slot longer, so [A, B] becomes [filter, A, B]. Duplicates are not
        // checked, so adding the same filter twice makes it run twice.
        InputFilter[] nowFilters = new InputFilter[srcInputFilters.length + 1];
        nowFilters[0] = filter;

        System.arraycopy(srcInputFilters, 0, nowFilters, 1, srcInputFilters.length);
        editText.setFilters(nowFilters);
        return nowFilters;
    }

    @Override
    public InputFilter[] addInputFilterLast(@NonNull TextView editText, InputFilter filter) {
        if (filter == null) {
            return editText.getFilters();
        }
        InputFilter[] srcInputFilters = editText.getFilters();
        InputFilter[] nowFilters = new InputFilter[srcInputFilters.length + 1];
        // The new filter fills the extra last slot before the copy, so [A, B] becomes [A, B,
        // filter].
        nowFilters[srcInputFilters.length] = filter;

        System.arraycopy(srcInputFilters, 0, nowFilters, 0, srcInputFilters.length);
        editText.setFilters(nowFilters);
        return nowFilters;
    }

    @Override
    public boolean containPoint(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        final int[] location = new int[2];
        // x and y must be window coordinates, because the bounds come from getLocationInWindow.
        view.getLocationInWindow(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        // Rect.contains includes the left and top edges but excludes the right and bottom ones.
        // For a 100x50 view at (10, 20), (109, 69) is inside and (110, 20) is not.
        return rect.contains(x, y);
    }

    @Override
    public Point getViewLeftTopPointInDisplay(@NonNull View view) {
        int[] outLocation = new int[2];
        // The point is relative to the window, not the physical display.
        view.getLocationInWindow(outLocation);
        return new Point(outLocation[0], outLocation[1]);
    }

    @Override
    public void setTextFontWeight(@Nullable TextView tv, int weight) {
        if (tv == null) {
            return;
        }
        // Below API 28 the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        int targetWeight = weight;
        if (targetWeight == -1) {
            targetWeight = getDefaultWeight(tv);
        } else {
            // Values are clamped to 1..1000, so 1200 becomes 1000 and 0 or -5 becomes 1.
            targetWeight = Math.max(1, Math.min(targetWeight, 1000));
        }
        Typeface oldTypeFace = tv.getTypeface();
        if (oldTypeFace == null) {
            // With no current typeface, the default family is used with italic off.
            tv.setTypeface(Typeface.create((Typeface) null, targetWeight, false));
        } else if (oldTypeFace.getWeight() != targetWeight) {
            Typeface typeface = Typeface.create(oldTypeFace, targetWeight, oldTypeFace.isItalic());
            tv.setTypeface(typeface);
        }
    }
}
