/*
 * Horizontal progress bar that draws, in order, a gradient-filled completed part, a flat remaining
 * part and right-aligned text formatted from currentProgress and totalProgress. Both bar parts are
 * fractions of the width captured in onMeasure. setCurrentProgress clamps the value into
 * 0..totalProgress and triggers a redraw.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.module_recycle.R;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * 回收进度条
 */
public class RecycleProgressView extends View {
    private final String logTag = "RecycleProgressView";
    private int currentProgress = 0;
    private int totalProgress = 10;
    // 绘制进度条的画笔
    private Paint paint, gradientPaint;
    private Rect completeRect, remainRect;
    // 进度条剩余部分的颜色
    private int remainColor = Color.parseColor("#F5F7FA");
    private int viewWidth, viewHeight;
    private int textColor = Color.parseColor("#FF262626");

    public RecycleProgressView(Context context) {
        super(context);
        initPaints();
    }

    public RecycleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void drawComplete(Canvas canvas) {
        // Fraction of the measured width: progress 3 of 10 on a 200px view gives 60px.
        int width = (int) (((float) currentProgress / totalProgress) * viewWidth);
        Logger2.log(logTag, "drawComplete width = " + width);
        completeRect.set(0, 0, width + 0, viewHeight);
        // The gradient spans only the completed width, so its full color range shows at any
        // progress.
        Shader shader = new LinearGradient(0, 0, completeRect.right, 0, Color.parseColor("#FF9999"), Color.parseColor("#FF1A1A"), Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
        canvas.drawRect(completeRect, gradientPaint);
    }

    private void drawRemain(Canvas canvas) {
        int width = (int) (((float) (totalProgress - currentProgress) / totalProgress) * viewWidth);
        Logger2.log(logTag, "drawRemain width = " + width);
        // Starts where the completed part ends: 7 of 10 remaining on 200px gives 140px, covering
        // 60 to 200.
        remainRect.set(completeRect.right, 0, completeRect.right + width, viewHeight);
        paint.setColor(remainColor);
        canvas.drawRect(remainRect, paint);
    }

    private void drawText(Canvas canvas) {
        String text = getContext().getString(R.string.recycle_progress, currentProgress, totalProgress);
        float tlen = paint.measureText(text);
        paint.setColor(textColor);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Text bounds are measured from the baseline, with top negative; subtracting their
        // midpoint from the view's vertical center centers the glyphs.
        float dy = (rect.top + rect.bottom) / 2f;
        // Right-aligned with a 16dp margin from the right edge.
        canvas.drawText(text, viewWidth - tlen - DimenUtil.dp2px(getContext(), 16f), (viewHeight / 2f) - dy, paint);
    }

    private void initPaints() {
        completeRect = new Rect();
        remainRect = new Rect();
        paint = new Paint();
        paint.setTextSize(DimenUtil.sp2px(getContext(), 10));
        paint.setAntiAlias(true);
        gradientPaint = new Paint();
        gradientPaint.setTextSize(DimenUtil.sp2px(getContext(), 10));
        gradientPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawComplete(canvas);
        drawRemain(canvas);
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes whatever the mode, so wrap_content fills all the space the parent
        // offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Logger2.log(logTag, "onMeasure mWidth = " + viewWidth + " ,mHeight = " + viewHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setCurrentProgress(int progress) {
        this.currentProgress = progress;
        // Clamped to 0..totalProgress: with a total of 10, -2 draws as 0 and 15 as 10, so the two
        // bar parts never overlap or run past the width.
        if (currentProgress < 0) {
            currentProgress = 0;
        }

        if (currentProgress > totalProgress) {
            currentProgress = totalProgress;
        }
        Logger2.log(logTag, "setCurrentProgress mCurrentProgress = " + currentProgress + " ,progress = " + progress);
        invalidate();
    }

    public void setTotalProgress(int totalProgress) {
        // Only stores the value: it neither redraws nor re-clamps currentProgress, so set it
        // before setCurrentProgress.
        this.totalProgress = totalProgress;
    }

}
