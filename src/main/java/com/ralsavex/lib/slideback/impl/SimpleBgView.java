/*
 * Draws a weakly held content view behind a page that is being swiped aside, shifted left and
 * dimmed, inside a FrameLayout. onScrollChanged stores the swipe distance and its ratio to the
 * swiping view's width, and dispatchDraw reads both. Drawing happens after the children, and only
 * while the content view can still be reached. The content view is clipped to the uncovered strip
 * and offset by a share of this view's width that shrinks as the swipe grows. A black mask that
 * fades as the swipe grows is then drawn over it.
 */
package com.ralsavex.lib.slideback.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.lib.slideback.config.SlideBackConfig;
import com.ralsavex.lib.slideback.inter.IScrollChangeListener;

import java.lang.ref.WeakReference;

public class SimpleBgView extends FrameLayout implements IScrollChangeListener {

    private WeakReference<View> contentRef;

    private int scrollX;

    private Paint maskPaint = new Paint();

    private float slideRatio;

    private float overlapOffset;

    private void drawShadow(Canvas canvas) {
    }

    private void drawMask(Canvas canvas) {
        // Alpha falls from 130 with no swipe to 0 at a full-width swipe; at half width it is 130 -
        // 65 = 65.
        maskPaint.setAlpha(130 - (int) (130 * slideRatio));
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), maskPaint);
    }

    private View getContentView() {
        return contentRef == null ? null : contentRef.get();
    }

    /**
     * 背景页面移动位移，占页面宽度的比例，
     * 以达到一部分覆盖的效果。
     */
    private float getInPercent(){
        return SlideBackConfig.getInstance().getInPercent();
    }

    float contentOffset = -1;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getContentView() == null) return;

        // At width 1080, inPercent 0.2 and ratio 0.5 this gives 108 px; it is 216 px at the start
        // and 0 once fully swiped.
        contentOffset = getMeasuredWidth() * getInPercent() * (1 - slideRatio);

        // The clip is set before save, so restore keeps it and the mask is also confined to the
        // strip.
        canvas.clipRect(0, 0, scrollX, getMeasuredHeight());

        canvas.save();
        canvas.translate(-contentOffset, 0);

        // 根据侧滑的距离，确定一个固定的滑动偏移量，
        // 造成背景页面缓慢出现的形式

        if (getContentView().getVisibility() != VISIBLE) {
            // 去绘制 contentView 时将其设置为可见
            getContentView().setVisibility(VISIBLE);
        }

        getContentView().draw(canvas);

        canvas.restore();

        drawMask(canvas);

        drawShadow(canvas);


    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public SimpleBgView(@NonNull Context context) {
        super(context);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(0);
        slideRatio = 0;
        contentOffset = -1;
    }

    public SimpleBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(0);
        slideRatio = 0;
        contentOffset = -1;
    }

    public SimpleBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(0);
        slideRatio = 0;
        contentOffset = -1;
    }

    /**
     * 滚动事件
     */
    @Override
    public void onScrollChanged(View view, int newOffsetX, int newOffsetY) {
        scrollX = Math.abs(newOffsetX);
        slideRatio = scrollX * 1f / view.getWidth();
        overlapOffset = scrollX - 40;
    }
}
