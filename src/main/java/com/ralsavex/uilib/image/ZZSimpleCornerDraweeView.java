/*
 * Clips the image to a rounded rectangle whose radius comes from the corner attribute, or 15 dp by
 * default. Before Lollipop, the view draws into an offscreen layer and masks it with a rounded
 * path using DST_IN. That path is built once, on the first measure. From Lollipop on, outline
 * clipping through RoundOutlineProvider is used instead.
 */
package com.ralsavex.uilib.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralsavex.lib.smallestwidthbase.SWUtil;
import com.ralsavex.uilib.common.R;
import com.ralsavex.uilib.util.RoundOutlineProvider;

/**
 * 带圆角的draweeView，默认圆角大小为15dp
 */

public class ZZSimpleCornerDraweeView extends SimpleDraweeView {
    /**
     * The radius is held in pixels.
     */
    private float cornerRadius = SWUtil.dpToPx(15f);
    private PorterDuffXfermode xfermode;
    private Paint paint;
    private Path path;
    private RectF rect;

    public ZZSimpleCornerDraweeView(Context context) {
        super(context);
        init(null);
    }

    public ZZSimpleCornerDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ZZSimpleCornerDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化Canvas的Clip Drawable，和xfermode
     */
    private void init(AttributeSet attrs) {
        // Path, paint and xfermode are created only on the pre-Lollipop path. On later versions
        // they stay null, and onDraw() doesn't touch them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // DST_IN keeps the already drawn image only where the path is opaque, cutting off the
            // corners.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        }

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ZZSimpleCornerDraweeView, 0, 0);
            // The attribute is read in pixels; when no attrs are given the field default of
            // 15 dp is used.
            cornerRadius = ta.getDimensionPixelSize(R.styleable.ZZSimpleCornerDraweeView_corner, SWUtil.dpToPx(15f));
            ta.recycle();
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyOutlineClip() {
        this.setClipToOutline(true);
        this.setOutlineProvider(new RoundOutlineProvider(cornerRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The separate layer confines DST_IN to this view's pixels, so whatever lies beneath
            // is not erased.
            canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            paint.setXfermode(xfermode);
            canvas.drawPath(path, paint);
            // The xfermode is cleared again so the paint is left in its default state between
            // draws.
            paint.setXfermode(null);
            canvas.restore();
        } else {
            super.onDraw(canvas);
            // The outline provider is set again on every draw, with the current cornerRadius.
            applyOutlineClip();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The rect and path come from the first measured size only. Later size changes don't
            // rebuild them.
            if (rect == null) {
                rect = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
                path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            }
        }
    }

}
