/*
 * Draws a horizontal progress bar as two filled rectangles, with the completed part from the left
 * edge and the remaining part right after it. A text label built from the recycle_progress string
 * with current and total values is drawn over the bar. onMeasure takes both sizes straight from
 * the measure specs, and setCurrentProgress clamps the value and requests a redraw. onDraw must
 * run drawComplete first, because drawRemain starts at progressRect.right and drawText reads both
 * rectangles.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 回收进度View
 */
public class RecycleProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = "RecycleProgressView";

    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private Rect progressRect;
    private Rect remainRect;

    /**
     * Kept within 0..totalProgress by setCurrentProgress.
     */
    private int currentProgress = 0;
    /**
     * Divisor in both width calculations. setTotalProgress neither re-clamps currentProgress nor
     * invalidates, so a new total shows only at the next draw.
     */
    private int totalProgress = 10;

    private int completeColor = Color.parseColor("#FF2600");
    private int remainColor = Color.parseColor("#F4F5F9");
    private int lightTextColor = Color.parseColor("#FFFFFF");
    private int darkTextColor = Color.parseColor("#333333");

    public RecycleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RecycleProgressView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20537, new Class[0], Void.TYPE).isSupported)
            return;
        progressRect = new Rect();
        remainRect = new Rect();

        paint = new Paint();
        // Label size is 10dp converted to pixels for the screen density.
        paint.setTextSize(DimenUtil.dp2px(getContext(), 10));
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20540, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        drawComplete(canvas);
        drawRemain(canvas);
        drawText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 20538, new Class[]{int.class, int.class}, Void.TYPE).isSupported)
            return;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used whatever the spec mode, so with wrap_content the view takes the
        // full size the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        Logger2.d(tag, "onMeasure mWidth = " + viewWidth + " ,mHeight = " + viewHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setCurrentProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 20539, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // Skips a repeated non-zero value; a repeated 0 still passes and triggers a redraw.
        if (currentProgress == progress && currentProgress != 0)
            return;

        // Clamping example with a total of 10: progress 15 is stored as 10, and -3 is stored as 0;
        // the log line shows both the stored and the requested value.
        currentProgress = progress;
        if (currentProgress < 0) {
            currentProgress = 0;
        }
        if (currentProgress > totalProgress) {
            currentProgress = totalProgress;
        }

        Logger2.d(tag, "setCurrentProgress mCurrentProgress = " + currentProgress + " ,progress = " + progress);
        invalidate();
    }

    private void drawText(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20541, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;

        String text = getContext().getString(R.string.recycle_progress, currentProgress, totalProgress);

        float textWidth = paint.measureText(text);
        Logger2.d(tag, "drawText textWidth = " + textWidth);

        // With no progress there is no filled part, so dark text starts 10px into the remaining
        // part, which here begins at x 0. The baseline is a fixed 35px whatever the view height.
        if (currentProgress == 0) {
            paint.setColor(darkTextColor);
            canvas.drawText(text, remainRect.left + 10, 35, paint);
        } else { // 调整文字位置
            float startX;
            // Example: with a fill ending at 200 and text 80 wide, 80 ≤ 190, so white text ends
            // 10px before the fill edge at startX 110. With a fill ending at 60, 80 > 50, so dark
            // text starts at remainRect.left + 10 = 70 on the grey part.
            if (textWidth > progressRect.right - 10) { // 文字超出进度，深色
                paint.setColor(darkTextColor);
                startX = remainRect.left + 10;
            } else {
                paint.setColor(lightTextColor);
                startX = progressRect.right - textWidth - 10;
            }
            canvas.drawText(text, startX, 35, paint);
        }
    }

    private void drawComplete(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20543, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;

        // Fraction of the full width, truncated: 3 of 10 on a 300px view gives 90.
        int width = (int) (currentProgress * 1.0f / totalProgress * viewWidth);
        Logger2.d(tag, "drawComplete width = " + width);

        progressRect.set(0, 0, width + 0, viewHeight);

        paint.setColor(completeColor);
        canvas.drawRect(progressRect, paint);
    }

    private void drawRemain(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20542, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;

        // Computed on its own rather than as viewWidth minus the filled width, so truncation can
        // leave a pixel uncovered. For example, 1 of 3 on a 100px view gives 33 filled and 66
        // remaining, 99 in all.
        int width = (int) ((totalProgress - currentProgress) * 1.0f / totalProgress * viewWidth);
        Logger2.d(tag, "drawRemain width = " + width);

        remainRect.set(progressRect.right, 0, progressRect.right + width, viewHeight);

        paint.setColor(remainColor);
        canvas.drawRect(remainRect, paint);
    }

    public void setTotalProgress(int progress) {
        this.totalProgress = progress;
    }
}
