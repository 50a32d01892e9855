/*
 * Draws a white bubble with rounded corners, a blurred shadow and a small triangular arrow on one
 * side, and hosts a content child. The arrow's side comes from arrowOrientation and its place
 * along that side from arrowOffsets, an int packed by ArrowOffsets. computeArrowOffset turns that
 * into a pixel position, and createArrowMatrix turns and moves the arrow shape there for onDraw.
 * setRootViewManual replaces the child and, when the child wraps content, sizes this view to the
 * child plus padding.
 */
package com.ralsavex.uilib.bubble;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.bubble.content.BubbleContentViewWrapper;
import com.ralsavex.uilib.common.R;

public class BubbleContent extends LinearLayout {

    public enum BubbleArrowOrientation
    {
        TOP,
        LEFT,
        RIGHT,
        BOTTOM
    }

    /**
     * 通过回调ArrowOffsets的pack函数得到，请勿手动设置取值
     */
    public static class ArrowOffsets {
        /**
         * Bit 24 holds the start flag, bit 16 the end flag and the low 16 bits the value; getValue
         * masks with 0xFFFF, so the value must lie in 0 to 65535 to be read back unchanged.
         */
        public static int pack(boolean isBefore, boolean isEnd, int value) {
            return (isBefore ? (1 << 24) : 0) | (isEnd ? (1 << 16) : 0) | value;
        }

        public static int getValue(int arrowOffset) {
            return arrowOffset & 0xFFFF;
        }

        public static boolean isEnd(int arrowOffset) {
            return ((arrowOffset >> 16) & 1) == 1;
        }

        public static boolean isStart(int arrowOffset) {
            return ((arrowOffset >> 24) & 1) == 1;
        }
    }

    /**
     * Neither flag set means a percentage measured from the end of the side; 50 puts the arrow in
     * the middle.
     */
    private int arrowOffsets = ArrowOffsets.pack(false, false, 50);

    private BubbleArrowOrientation arrowOrientation = BubbleArrowOrientation.LEFT;

    /**
     * Arrow size in pixels: width runs along the bubble edge, height is how far the tip sticks
     * out.
     */
    public static final int arrowWidth = UtilExport.MATH.dp2px(12);
    public static final int arrowHeight = UtilExport.MATH.dp2px(5);

    private Path bubblePath = new Path();
    private Path arrowPath = new Path();

    private Paint fillPaint = new Paint(Paint.DITHER_FLAG);
    private Paint shadowPaint = new Paint(Paint.DITHER_FLAG);

    /**
     * cornerRadius is static and already set when this instance field is created, so the effect
     * gets the 8 dp radius.
     */
    private PathEffect cornerEffect = new CornerPathEffect(cornerRadius);

    private static float shadowRadius = UtilExport.MATH.dp2px(5);

    private static int edgeMargin = UtilExport.MATH.dp2px(21);

    private static float cornerRadius = UtilExport.MATH.dp2px(8);

    private static int shadowColor = Color.parseColor("#19000000");

    private RectF contentRect = new RectF();

    public BubbleContent(Context context) {
        this(context, null);
    }

    public BubbleContent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setBackgroundResource(R.drawable.bubble_shadow);

        //箭头路径
        arrowPath.moveTo(0, 0);
        // The arrow is built pointing left with its tip at the origin and its base at x =
        // arrowHeight; createArrowMatrix rotates it for the other sides.
        arrowPath.lineTo(arrowHeight, -arrowWidth * 0.5f);
        arrowPath.lineTo(arrowHeight, arrowWidth * 0.5f);
        arrowPath.close();

        //填色画笔
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeJoin(Paint.Join.MITER);
        // A software layer is needed because the BlurMaskFilter on shadowPaint is not drawn under
        // hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);

        //阴影画笔
        shadowPaint.setColor(shadowColor);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER));
    }

    private Matrix createArrowMatrix(float width, float height) {
        //创建用来将坐标系变换到锚定控件视图的矩阵
        Matrix matrix = new Matrix();
        matrix.reset();
        float offsetX = 0, offsetY = 0;
        // Rotations turn the left-pointing arrow about its tip before the move: 90 points it up,
        // 180 right, 270 down. The tip is placed arrowHeight outside the padded content edge so
        // the base sits on that edge.
        switch (arrowOrientation) {
            case TOP:
                offsetX = computeArrowOffset(arrowOrientation);
                offsetY = -arrowHeight + getPaddingTop();
                matrix.postRotate(90f);
                break;
            case RIGHT:
                offsetX = width - getPaddingRight() + arrowHeight;
                offsetY = computeArrowOffset(arrowOrientation);
                matrix.postRotate(180f);
                break;
            case BOTTOM:
                offsetX = computeArrowOffset(arrowOrientation);
                offsetY = height - getPaddingBottom() + arrowHeight;
                matrix.postRotate(270f);
                break;
            case LEFT:
                offsetX = -arrowHeight + getPaddingLeft();
                offsetY = computeArrowOffset(arrowOrientation);
                break;
        }
        matrix.postTranslate(offsetX, offsetY);
        return matrix;
    }

    /**
     * @param orientation 箭头方向
     * @return 箭头平移偏移量
     */
    public float computeArrowOffset(BubbleArrowOrientation orientation) {
        if (orientation == null) return 0;
        int measuredWidth = 0;
        int minWidth = 0;
        int maxWidth = 0;
        switch (orientation) {
            case TOP:
                measuredWidth = getMeasuredWidth();
                // minWidth and maxWidth are the insets at the start and end of the side that keep
                // the arrow clear of the padding and the rounded corners; TOP and BOTTOM measure
                // along the width, LEFT and RIGHT along the height.
                minWidth = (int) (getPaddingLeft() + arrowWidth / 2 + cornerRadius);
                maxWidth = (int) (getPaddingRight() + arrowWidth / 2 + cornerRadius);
                break;
            case RIGHT:
                measuredWidth = getMeasuredHeight();
                minWidth = (int) (getPaddingTop() + arrowWidth / 2 + cornerRadius);
                maxWidth = (int) (getPaddingBottom() + arrowWidth / 2 + cornerRadius);
                break;
            case BOTTOM:
                measuredWidth = getMeasuredWidth();
                minWidth = (int) (getPaddingLeft() + arrowWidth / 2 + cornerRadius);
                maxWidth = (int) (getPaddingRight() + arrowWidth / 2 + cornerRadius);
                break;
            case LEFT:
                measuredWidth = getMeasuredHeight();
                minWidth = (int) (getPaddingTop() + arrowWidth / 2 + cornerRadius);
                maxWidth = (int) (getPaddingBottom() + arrowWidth / 2 + cornerRadius);
                break;
        }

        boolean bStart = ArrowOffsets.isStart(arrowOffsets);
        boolean bEnd = ArrowOffsets.isEnd(arrowOffsets);
        int arrowOffset = ArrowOffsets.getValue(arrowOffsets);
        int position;

        // The start flag measures from the start inset, otherwise from the end; the end flag makes
        // the value pixels, otherwise a percentage of the span between insets. With length 300,
        // both insets 40 and the default 50, the span is 220, half of it is 110, and 300 - 110 -
        // 40 = 150, the middle.
        if (bStart) {
            if (bEnd) {
                position = arrowOffset + minWidth;
            } else {
                position = (int) (1.0f * arrowOffset * (measuredWidth - minWidth - maxWidth) / 100) + minWidth;
            }
        } else {
            if (bEnd) {
                position = measuredWidth - arrowOffset;
            } else {
                position = measuredWidth - ((int) (1.0f * arrowOffset * (measuredWidth - minWidth - maxWidth) / 100));
            }
            position -= maxWidth;
        }

        // The result is clamped to 0..length, so a large pixel value cannot push the arrow off the
        // side.
        return Math.max(0, Math.min(position, measuredWidth));
    }

    public BubbleArrowOrientation getArrowOrientation() {
        return arrowOrientation;
    }

    @Nullable
    public View getRootViewManual() {
        // Returns the first child, or null when there is none.
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        // contentRect is the bubble body inside the padding, and bubblePath holds just the placed
        // arrow.
        contentRect.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        bubblePath.rewind();

        bubblePath.addPath(arrowPath, createArrowMatrix(width, height));

        //绘制阴影
        shadowPaint.setPathEffect(null);
        // The OUTER blur paints the shadow only outside the arrow's shape.
        canvas.drawPath(bubblePath, shadowPaint);

        // 先填充路径
        fillPaint.setPathEffect(null);
        canvas.drawPath(bubblePath, fillPaint);
        // 设置圆角效果
        fillPaint.setPathEffect(cornerEffect);
        // 再填充矩形，此时只有圆角会有明显效果
        canvas.drawRect(contentRect, fillPaint);

        super.onDraw(canvas);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    public void setRootViewManual(BubbleContentViewWrapper bubbleContentViewWrapper) {
        if (bubbleContentViewWrapper != null) {
            // A null wrapper leaves the current child in place.
            setRootViewManual(bubbleContentViewWrapper.createView(getContext()));
        }
    }

    public void setRootViewManual(View rootView) {
        removeAllViews();
        if (rootView != null) {
            addView(rootView);
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            // addView gives the child default layout params if it had none, so params is set here.
            // When either dimension wraps, the child is measured with unspecified specs (0) and
            // this view's params become its size plus padding.
            if (ViewGroup.LayoutParams.WRAP_CONTENT == params.height || ViewGroup.LayoutParams.WRAP_CONTENT == params.width) {
                ViewGroup.LayoutParams thisParams = getLayoutParams();
                if (thisParams == null) thisParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rootView.measure(0, 0);
                thisParams.width = rootView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
                thisParams.height = rootView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                setLayoutParams(thisParams);
            }
        }
    }
}
