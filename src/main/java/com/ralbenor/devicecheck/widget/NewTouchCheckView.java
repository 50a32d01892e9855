/*
 * Runs a touch test over a grid of lamp images. Every cell the finger passes over switches from
 * the unchecked bitmap to the checked one, and once all cells are checked a finger lift reports
 * completion. The cell rectangles are computed once, on the first draw, from the size recorded in
 * onSizeChanged, and onDraw then paints each cell with the bitmap that matches its flag. The two
 * scaled bitmaps are recycled on detach and decoded again on reattach.
 */
package com.ralbenor.devicecheck.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.devicecheck.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewTouchCheckView extends View {

    /**
     * One grid cell: its bounds on screen and whether a touch has already reached it.
     */
    private static class CircleBean {
        private RectF rectF;
        private boolean hasChange;

        public CircleBean(RectF rectF) {
            this.rectF = rectF;
        }

        public RectF getRectF() {
            return rectF;
        }

        public boolean isHasChange() {
            return hasChange;
        }

        public void setHasChange(boolean hasChange) {
            this.hasChange = hasChange;
        }

        public void setRectF(RectF rectF) {
            this.rectF = rectF;
        }
    }

    private String logTag = "NewTouchCheckView_debug";
    private int columns = 9;
    private int rows = 17;
    private Bitmap uncheckedBitmap;
    private Bitmap checkedBitmap;
    private int width, height;
    private List<CircleBean> circles = new ArrayList<>();
    private OnTouchCheckCompleteListener completeListener;

    public interface OnTouchCheckCompleteListener {
        void onCheckComplete();
    }

    public NewTouchCheckView(Context context) {
        this(context, null);
    }

    public NewTouchCheckView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTouchCheckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmaps();
        setClickable(true);
    }

    /**
     * Cleared on the first draw, so the grid keeps the size the view had at that moment.
     */
    private boolean needsLayout = true;

    private void loadBitmaps() {
        // Both images are scaled to 37dp squares, though onDraw stretches them to each cell's
        // rectangle anyway.
        uncheckedBitmap = Bitmap.createScaledBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.device_check_lamp_but_clickable),
                Dimen2Utils.dpToPx(getContext(), 37f), Dimen2Utils.dpToPx(getContext(), 37f), true);
        checkedBitmap = Bitmap.createScaledBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.device_check_lamp1_but_click),
                Dimen2Utils.dpToPx(getContext(), 37f), Dimen2Utils.dpToPx(getContext(), 37f), true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (uncheckedBitmap.isRecycled() || checkedBitmap.isRecycled()) loadBitmaps();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmaps are created in the constructor, and created again in onAttachedToWindow
        // after they are recycled here.
        if (uncheckedBitmap != null) uncheckedBitmap.recycle();
        if (checkedBitmap != null) checkedBitmap.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsLayout) {
            needsLayout = false;
            int paddingLeft = 0;
            int paddingTop = 0;
            // Cells are square and sized by the tighter of the two axes, and the space left over
            // on the other axis is split evenly as padding; on a 1080x1920 view, 1080/9 = 120 and
            // 1920/17 = 112, so cells are 112px, with 36px of left padding and 8px of top padding.
            int itemWidth = Math.min(width / columns, height / rows);
            if (itemWidth * columns < width) {
                paddingLeft = (width - itemWidth * columns) / 2;
                Logger2.log(logTag, "paddingleft " + paddingLeft);
            }
            if (itemWidth * rows < height) {
                paddingTop = (height - itemWidth * rows) / 2;
                Logger2.log(logTag, "paddingTop " + paddingTop);
            }
            for (int i = 1; i <= 17; i++) {
                int top = (i - 1) * itemWidth + paddingTop;
                int bottom = i * itemWidth + paddingTop;
                // The first, middle and last rows are full rows of 9 cells, and the other 14 rows
                // hold cells only in columns 1, 5 and 9, giving 27 + 42 = 69 cells that form an
                // outline with a middle row and a middle column.
                if (i == 1 || i == 9 || i == 17) {
                    for (int j = 1; j <= 9; j++) {
                        RectF rectF = new RectF((j - 1) * itemWidth + paddingLeft, top, j * itemWidth + paddingLeft, bottom);
                        CircleBean circleBean = new CircleBean(rectF);
                        circles.add(circleBean);
                    }
                } else {
                    RectF rectF1 = new RectF(paddingLeft, top, itemWidth + paddingLeft, bottom);
                    // Column 5 starts at 4 * itemWidth, which is the centre of the 9 columns.
                    RectF rectF2 = new RectF(4 * itemWidth + paddingLeft, top, 5 * itemWidth + paddingLeft, bottom);
                    RectF rectF3 = new RectF(8 * itemWidth + paddingLeft, top, 9 * itemWidth + paddingLeft, bottom);
                    circles.add(new CircleBean(rectF1));
                    circles.add(new CircleBean(rectF2));
                    circles.add(new CircleBean(rectF3));
                }
            }
        }
        canvas.drawColor(Color.parseColor("#FF3761B0"));
        for (CircleBean circle : circles) {
            if (circle.hasChange) {
                canvas.drawBitmap(checkedBitmap, null, circle.rectF, null);
            } else {
                canvas.drawBitmap(uncheckedBitmap, null, circle.rectF, null);

            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a listener set, a lift only checks progress: it returns as soon as it finds one
        // unchecked cell, and otherwise it reports completion, which then repeats on every later
        // lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (completeListener != null) {
                for (CircleBean circle : circles) {
                    if (!circle.hasChange) {
                        return true;
                    }
                }
                completeListener.onCheckComplete();
                return true;
            }
        }
        float x = event.getX();
        float y = event.getY();
        // Down and move events mark the cell under the finger and redraw; touching a cell that is
        // already checked ends handling there with true.
        for (CircleBean circle : circles) {
            if (circle.getRectF().contains(x, y)) {
                if (circle.hasChange) {
                    return true;
                }
                circle.setHasChange(true);
                invalidate();
            }
        }
        // Events reach this point after marking a new cell or hitting none; the view is clickable,
        // so View's handling consumes the gesture and later move events keep arriving.
        return super.onTouchEvent(event);
    }

    public void setOnTouchCheckCompleteListener(OnTouchCheckCompleteListener listener) {
        this.completeListener = listener;
    }

}
