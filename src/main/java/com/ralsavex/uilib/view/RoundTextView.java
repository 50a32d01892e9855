/*
 * Clips a ZZTextView, including its background and text, to a rounded rectangle whose four corners
 * can each be rounded or left square with one shared radius. Every corner flag read from XML
 * defaults to true, so giving only tvRoundRadius rounds all four corners. The flags become radii,
 * the radii and the laid-out bounds become the path, and draw clips to it only while the radius is
 * positive.
 */
package com.ralsavex.uilib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ralsavex.uilib.common.R;
import com.ralsavex.uilib.common.ZZTextView;

import java.util.Arrays;

/**
 * 除了能够增加圆角外，还可以选择四个角中的哪些角增加
 * app:tvRoundTopStart="false"  //是否增加左上角
 * app:tvRoundTopEnd="true"     //是否增加右上角
 * app:tvRoundBottomEnd="false" //是否增加右下角
 * app:tvRoundBottomStart="false"  //是否增加左下角
 * app:tvRoundRadius="@dimen/text_dimen_12ppx"  //圆角值
 */
public class RoundTextView extends ZZTextView {

    private Path path;
    private RectF rect;
    private float[] radii;

    /**
     * Indices 0 to 3 are top-start, top-end, bottom-end and bottom-start. Index i controls radii
     * entries 2i and 2i+1.
     */
    private boolean[] roundCorners = new boolean[4];

    private int radius;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        radius = ta.getDimensionPixelSize(R.styleable.RoundTextView_tvRoundRadius, 0);
        roundCorners[0] = ta.getBoolean(R.styleable.RoundTextView_tvRoundTopStart, true);
        roundCorners[1] = ta.getBoolean(R.styleable.RoundTextView_tvRoundTopEnd, true);
        roundCorners[2] = ta.getBoolean(R.styleable.RoundTextView_tvRoundBottomEnd, true);
        roundCorners[3] = ta.getBoolean(R.styleable.RoundTextView_tvRoundBottomStart, true);
        ta.recycle();
        init();
    }

    private void init() {
        setWillNotDraw(false);
        path = new Path();
        rect = new RectF();
        radii = new float[8];
        updateRadii();
    }

    private void updateRadii() {
        // Filling first and zeroing afterwards squares off each disabled corner. For example,
        // radius 8 with all flags true yields eight 8s.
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
            // Since the canvas clip shrinks before super.draw, text reaching into a rounded corner
            // is cut off too.
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The path is rebuilt on every layout, so a size change reshapes the clip.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updatePath();
    }

    /**
     * 设置哪些角增加圆角
     * @param roundCorners
     */
    public void setRoundCorners(boolean[] roundCorners) {
        // It needs exactly four entries, because updateRadii writes radii[2i] and radii[2i+1] for
        // each index; the caller's array is kept, not copied.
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
        // postInvalidate queues the redraw instead of invalidating directly.
        postInvalidate();
    }
}
