/*
 * Subclass of BGABanner whose onTouchEvent always returns true, reporting every touch it receives
 * as consumed without passing it to the superclass handler.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralbenor.platformsdk.library.zljbanner.BGABanner;

public class RecycleBanner extends BGABanner {

    public RecycleBanner(Context context) {
        super(context, null);
    }

    public RecycleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

}
