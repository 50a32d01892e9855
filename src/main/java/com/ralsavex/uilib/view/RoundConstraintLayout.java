/*
 * Clips a ConstraintLayout, background and children alike, to a rectangle whose corners share one
 * radius, with each corner switched on or off separately. The constructor reads the radius and the
 * four flags from XML. updateRadii turns them into the eight-value radii array, and updatePath
 * builds the clip from that array and the bounds set in onLayout. draw applies the clip before
 * anything is drawn, and only while the radius is positive.
 */
package com.ralsavex.uilib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsavex.uilib.common.R;

import java.util.Arrays;

/**
 * 除了能够增加圆角外，还可以选择四个角中的哪些角增加
 * app:roundTopStart="false"  //是否增加左上角
 * app:roundTopEnd="true"     //是否增加右上角
 * app:roundBottomEnd="false" //是否增加右下角
 * app:roundBottomStart="false"  //是否增加左下角
 * app:roundRadius="@dimen/text_dimen_12ppx"  //圆角值
 */
public class RoundConstraintLayout extends ConstraintLayout {

    private Path path;
    private RectF rect;
    /**
     * An x and a y radius for each corner, in the order Path.addRoundRect reads them: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private float[] radii;

    private boolean[] roundCorners = new boolean[4];

    private int radius;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
        radius = ta.getDimensionPixelSize(R.styleable.RoundConstraintLayout_roundRadius, 0);
        roundCorners[0] = ta.getBoolean(R.styleable.RoundConstraintLayout_roundTopStart, false);
        roundCorners[1] = ta.getBoolean(R.styleable.RoundConstraintLayout_roundTopEnd, false);
        roundCorners[2] = ta.getBoolean(R.styleable.RoundConstraintLayout_roundBottomEnd, false);
        roundCorners[3] = ta.getBoolean(R.styleable.RoundConstraintLayout_roundBottomStart, false);
        ta.recycle();
        init();
    }

    private void init() {
        // A ViewGroup skips its own draw pass by default, and clearing that flag lets the clipping
        // in draw run.
        setWillNotDraw(false);
        path = new Path();
        rect = new RectF();
        radii = new float[8];
        updateRadii();
    }

    private void updateRadii() {
        // Example: radius 12 with flags {false, true, false, false} gives {0,0,12,12,0,0,0,0}, so
        // only index 1, TopEnd, feeds the top-right pair.
        Arrays.fill(radii, radius);
        for (int i = 0; i < roundCorners.length; i++) {
            if (!roundCorners[i]) {
                radii[i * 2] = 0;
                radii[i * 2 + 1] = 0;
            }
        }
    }

    private void updatePath() {
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius > 0) {
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The path is in the view's own coordinates starting at 0,0. Before the first layout the
        // rect is empty, and so is the path.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updatePath();
    }

    /**
     * 设置哪些角增加圆角
     * @param roundCorners
     */
    public void setRoundCorners(boolean[] roundCorners) {
        // The array is stored as is, not copied, and must hold exactly four flags. A longer array
        // would index past radii, and a shorter one leaves the missing corners rounded.
        this.roundCorners = roundCorners;
        updateRadii();
        updatePath();
        invalidate();
    }

    /**
     * 设置圆角弧度
     * @param radius
     */
    public void setRoundLayoutRadius(int radius) {
        this.radius = radius;
        updateRadii();
        updatePath();
        // Unlike setRoundCorners, the redraw is requested with postInvalidate, which posts it
        // through the view's message queue.
        postInvalidate();
    }
}
