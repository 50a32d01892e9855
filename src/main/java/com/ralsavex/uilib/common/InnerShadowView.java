/*
 * Draws an inset shadow as up to four linear gradient strips along the view's inner edges,
 * optionally clipped to a rounded rectangle. A strip exists only once colors are given for its
 * edge, either from a pipe-separated attribute string parsed at construction or from a setter. Its
 * depth is a fraction of the view's width or height. onDraw sizes each existing strip from the
 * measured size on every pass and paints left, top, right, then bottom, so later strips cover
 * earlier ones where they meet in the corners.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

public class InnerShadowView extends View {

    /**
     * Created by the matching setter on first non-null colors; while null, that edge draws
     * nothing.
     */
    private GradientDrawable leftShadowDrawable;
    private GradientDrawable topShadowDrawable;
    private GradientDrawable rightShadowDrawable;
    private GradientDrawable bottomShadowDrawable;

    /**
     * Clip radius in pixels; 0 or less turns the rounded clip off.
     */
    private int cornerRadius;

    /**
     * Depth as a share of width or height, clamped to [0, 1] by the setters. Construction
     * overwrites these starting values, and a missing length attribute reads as 0.
     */
    private float leftLengthPercent = 0.1f;

    private float topLengthPercent = 0.1f;

    private float rightLengthPercent = 0.1f;

    private float bottomLengthPercent = 0.1f;

    /**
     * Reused across draws; onDraw resets and refills them on each pass that clips.
     */
    private Path clipPath;
    private RectF bounds;

    public InnerShadowView(Context context) {
        super(context);
        readAttributes(null);
    }

    public InnerShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public InnerShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        setWillNotDraw(false);

        clipPath = new Path();
        bounds = new RectF();

        // Also runs with null attrs, in which case every attribute takes its default: radius 0, no
        // shadow colors and zero lengths.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.InnerShadowView);
        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.InnerShadowView_cornerRadius, 0);
        setLeftShadow(parseColors(typedArray.getString(R.styleable.InnerShadowView_leftShadowColors)));
        setTopShadow(parseColors(typedArray.getString(R.styleable.InnerShadowView_topShadowColors)));
        setRightShadow(parseColors(typedArray.getString(R.styleable.InnerShadowView_rightShadowColors)));
        setBottomShadow(parseColors(typedArray.getString(R.styleable.InnerShadowView_bottomShadowColors)));
        // With base and pbase of 1, getFraction turns a value such as 25% into 0.25.
        setLeftLengthPercent(typedArray.getFraction(R.styleable.InnerShadowView_leftShadowLengthPercent, 1, 1, 0f));
        setTopLengthPercent(typedArray.getFraction(R.styleable.InnerShadowView_topShadowLengthPercent, 1, 1, 0f));
        setRightLengthPercent(typedArray.getFraction(R.styleable.InnerShadowView_rightShadowLengthPercent, 1, 1, 0f));
        setBottomLengthPercent(typedArray.getFraction(R.styleable.InnerShadowView_bottomShadowLengthPercent, 1, 1, 0f));
        typedArray.recycle();
    }

    /**
     * Splits on the literal pipe character, escaped because split takes a regex, and parses each
     * piece with Color.parseColor. A piece that fails is logged and leaves 0 in its slot, which is
     * fully transparent, so the array length always equals the piece count. Null input returns
     * null, which the shadow setters treat as no change.
     */
    private  int[] parseColors(String colors) {
        if (colors == null) {
            return null;
        }
        String[] strArray = colors.split("\\|");
        int[] colorArray = new int[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            try {
                colorArray[i] = Color.parseColor(strArray[i]);
            } catch (Exception e) {
                ZLog.warnThrowable("parseColorsFromString " + strArray[i], e);
            }
        }
        return colorArray;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt from the measured size on every draw so the clip follows size changes; it is
        // applied before any strip is drawn.
        if (cornerRadius > 0) {
            bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (leftShadowDrawable != null) {
            // For example, width 200 with leftLengthPercent 0.25 gives a strip from x 0 to 50.
            leftShadowDrawable.setBounds(0, 0, (int) (getMeasuredWidth() * leftLengthPercent), getMeasuredHeight());
            leftShadowDrawable.draw(canvas);
        }

        if (topShadowDrawable != null) {
            topShadowDrawable.setBounds(0, 0, getMeasuredWidth(), (int) (getMeasuredHeight() * topLengthPercent));
            topShadowDrawable.draw(canvas);
        }

        if (rightShadowDrawable != null) {
            // The strip starts at the complementary fraction: width 200 with rightLengthPercent
            // 0.25 places it from x 150 to 200.
            rightShadowDrawable.setBounds((int) (getMeasuredWidth() * (1 - rightLengthPercent)), 0, getMeasuredWidth(), getMeasuredHeight());
            rightShadowDrawable.draw(canvas);
        }

        if (bottomShadowDrawable != null) {
            bottomShadowDrawable.setBounds(0, (int) (getMeasuredHeight() * (1 - bottomLengthPercent)), getMeasuredWidth(), getMeasuredHeight());
            bottomShadowDrawable.draw(canvas);
        }
    }

    /**
     * Clamps, so -0.5 becomes 0 and 1.5 becomes 1. No invalidate is called, so the change shows on
     * the next redraw.
     */
    public void setBottomLengthPercent(float bottomLengthPercent) {
        float temp = Math.max(0, bottomLengthPercent);
        this.bottomLengthPercent = Math.min(1, temp);
    }

    /**
     * Null leaves any existing drawable as it is. Non-null colors create the drawable on first use
     * and replace its colors afterwards. BOTTOM_TOP puts the first color against the bottom edge.
     */
    public void setBottomShadow(@ColorInt int... colors) {
        if (colors != null) {
            if (bottomShadowDrawable == null) {
                bottomShadowDrawable = new GradientDrawable();
                bottomShadowDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                bottomShadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }
            bottomShadowDrawable.setColors(colors);
        }
    }

    /**
     * Redraws at once, which the length and shadow setters do not do.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setLeftLengthPercent(float leftLengthPercent) {
        float temp = Math.max(0, leftLengthPercent);
        this.leftLengthPercent = Math.min(1, temp);
    }

    public void setLeftShadow(@ColorInt int... colors) {
        if (colors != null) {
            if (leftShadowDrawable == null) {
                leftShadowDrawable = new GradientDrawable();
                // LEFT_RIGHT puts the first color against the left edge.
                leftShadowDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                leftShadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }
            leftShadowDrawable.setColors(colors);
        }
    }

    public void setRightLengthPercent(float rightLengthPercent) {
        float temp = Math.max(0, rightLengthPercent);
        this.rightLengthPercent = Math.min(1, temp);
    }

    public void setRightShadow(@ColorInt int... colors) {
        if (colors != null) {
            if (rightShadowDrawable == null) {
                rightShadowDrawable = new GradientDrawable();
                // RIGHT_LEFT mirrors the left strip, so the first color touches the right edge.
                rightShadowDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                rightShadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }
            rightShadowDrawable.setColors(colors);
        }
    }

    public void setTopLengthPercent(float topLengthPercent) {
        float temp = Math.max(0, topLengthPercent);
        this.topLengthPercent = Math.min(1, temp);
    }

    public void setTopShadow(@ColorInt int... colors) {
        if (colors != null) {
            if (topShadowDrawable == null) {
                topShadowDrawable = new GradientDrawable();
                // No orientation is set, so the GradientDrawable default of top to bottom applies
                // and the first color sits at the top edge.
                topShadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            }
            topShadowDrawable.setColors(colors);
        }
    }
}
