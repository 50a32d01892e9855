/*
 * Clips a FrameLayout and its children to a rectangle with a separate radius for each corner. init
 * reads one XML radius and applies it to all four corners through setCornerRadii. That method
 * stores each radius, mirrors it into the x/y pairs of radii and rebuilds the clip path, and
 * onLayout rebuilds the path again for the new bounds. draw clips only when at least one corner
 * radius is positive.
 */
package com.ralsavex.uilib.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsavex.uilib.common.R;

/**
 * 可动态设置四个圆角半径的 FrameLayout.
 */
public class RoundFrameLayout extends FrameLayout {
    /**
     * Pairs in Path.addRoundRect order: top-left, top-right, bottom-right, bottom-left, each as x
     * then y.
     */
    private final float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private Path path;
    private RectF rect;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setWillNotDraw(false);
        // path and rect have to exist before setCornerRadii runs below, because it calls
        // updatePath.
        path = new Path();
        rect = new RectF();

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        // getDimension returns a float that the cast truncates, so 12.7 px becomes 12.
        int cornerRadii = (int) typedArray.getDimension(R.styleable.RoundFrameLayout_roundedCornerRadius, 0);

        typedArray.recycle();

        setCornerRadii(cornerRadii, cornerRadii, cornerRadii, cornerRadii);
    }

    private void updatePath() {
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    /**
     * Arguments run clockwise from top-left, matching the radii layout, so the third one is
     * bottom-right and the fourth bottom-left.
     */
    public void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        radii[0] = topLeftRadius;
        radii[1] = topLeftRadius;
        this.topRightRadius = topRightRadius;
        radii[2] = topRightRadius;
        radii[3] = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        radii[4] = bottomRightRadius;
        radii[5] = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        radii[6] = bottomLeftRadius;
        radii[7] = bottomLeftRadius;
        updatePath();
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updatePath();
    }
}
