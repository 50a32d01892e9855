/*
 * Drawee image view that clips its drawing to a rectangle with separately chosen rounded corners.
 * The radius and four corner flags come from XML attributes or from the setters. updateRadii turns
 * them into the eight-value radii array, and rebuildClipPath builds a path from that array and the
 * bounds set in onLayout. draw applies the clip only when the radius is positive.
 */
package com.ralsavex.base.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ralsavex.base.R;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

import java.util.Arrays;

/**
 * Business: 图片圆角class
 * Description: 添加属性radius实现圆角
 */
public class RoundSimpleDraweeView extends ZZSimpleDraweeView {

    private int radius;

    /**
     * Corner flags in the order top-left, top-right, bottom-right, bottom-left, the same order
     * Path.addRoundRect expects. Each flag defaults to false, so with a radius but no flags set,
     * the corners stay square.
     */
    private boolean[] roundCorners = new boolean[4];

    private RectF bounds;

    private Path clipPath;

    /**
     * Eight floats holding an x,y radius pair for each corner in the same order as roundCorners.
     */
    private float[] radii;

    public RoundSimpleDraweeView(Context context) {
        this(context, null);
    }

    public RoundSimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundSimpleDraweeView);
        radius = ta.getDimensionPixelSize(R.styleable.RoundSimpleDraweeView_radius, 0);
        roundCorners[0] = ta.getBoolean(R.styleable.RoundSimpleDraweeView_roundTopStart, false);
        roundCorners[1] = ta.getBoolean(R.styleable.RoundSimpleDraweeView_roundTopEnd, false);
        roundCorners[2] = ta.getBoolean(R.styleable.RoundSimpleDraweeView_roundBottomEnd, false);
        roundCorners[3] = ta.getBoolean(R.styleable.RoundSimpleDraweeView_roundBottomStart, false);
        ta.recycle();
        init();
    }

    private void init() {
        // Clears the no-draw flag so that draw, and with it the clip, also runs when the view
        // draws nothing of its own.
        setWillNotDraw(false);
        clipPath = new Path();
        bounds = new RectF();
        radii = new float[8];
        updateRadii();
    }

    private void updateRadii() {
        // Every corner starts at the full radius, and the loop zeroes both values of each
        // unflagged corner; for radius 10 with flags {true,false,false,true} the result is
        // {10,10,0,0,0,0,10,10}.
        Arrays.fill(radii, radius);

        // Corner i writes radii[2i] and radii[2i+1], so a flag array longer than four would index
        // past the eight-slot array.
        for (int i = 0; i < roundCorners.length; i++) {
            if (!roundCorners[i]) {
                radii[2 * i] = 0;
                radii[2 * i + 1] = 0;
            }
        }
    }

    private void rebuildClipPath() {
        clipPath.reset();
        // Before the first layout the bounds are empty, so the path encloses nothing until
        // onLayout runs.
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius > 0) {
            // A radius of 0 or less skips clipping, so the image draws with square corners.
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses the measured size as the clip area, anchored at the view's own origin.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        rebuildClipPath();
    }

    /**
     * 设置圆角
     *
     * @param radius 半径
     */
    public void setRoundLayoutRadius(int radius) {
        // Value is in pixels, and postInvalidate schedules the redraw through the view's message
        // queue.
        this.radius = radius;
        updateRadii();
        rebuildClipPath();
        postInvalidate();
    }

    /**
     * 四个角是否圆角
     */
    public void setRoundCorners(boolean[] roundCorners) {
        // Stores the caller's array as given; changing it later only takes effect at the next
        // updateRadii.
        this.roundCorners = roundCorners;
        updateRadii();
        rebuildClipPath();
        invalidate();
    }

    public void setRoundCornerFlags(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        // Packs the arguments in the corner order updateRadii reads: top-left, top-right,
        // bottom-right, bottom-left.
        boolean[] roundCorners = {leftTop, rightTop, rightBottom, leftBottom};
        setRoundCorners(roundCorners);
    }
}
