/*
 * A ViewPager that logs the down and move touch events it receives and otherwise passes every
 * event unchanged to the base class.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ralbenor.platformsdk.util.Logger2;

public class MyViewPager extends ViewPager {
    private String tag = "MyViewPager";

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    PointF lastPoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // getAction() is compared as a whole value, and actions other than these two produce no
        // log.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                Logger2.log(tag, "move");
                break;
            case MotionEvent.ACTION_DOWN:
                Logger2.log(tag, "down");
                break;
        }
        return super.onTouchEvent(ev);
    }
}
