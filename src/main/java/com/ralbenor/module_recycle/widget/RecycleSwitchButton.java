/*
 * Draws a pill-shaped toggle switch and animates its knob. onLayout derives the track rectangle,
 * knob radius, resting knob position and per-frame step from the measured size. onDraw paints the
 * track and knob, then moves pointX one step toward the side matching checked and reposts itself
 * every 10 ms until the knob arrives, only then switching the track colour. A click flips checked
 * through setCheck and reports the new state to the listener. rect stays null until the first
 * onLayout, so layout must run before any draw.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RecycleSwitchButton extends View {
    /**
     * 是否开启
     */
    private boolean checked;
    /**
     * 开启时的颜色
     */
    private int onColor;

    /**
     * 关闭时的颜色
     */
    private int offColor;

    /**
     * 圆点的颜色
     */
    private int pointColor;

    /**
     * 外圈矩形
     */
    private RectF rect;

    /**
     * 圆角半径
     */
    private int radius;

    /**
     * 绘制外圈的画笔
     */
    private Paint bgPaint;

    /**
     * 绘制小圆点的画笔
     */
    private Paint pointPaint;

    /**
     * 选中状态监听器
     */
    private OnCheckListener checkListener;

    /**
     * 滑动动画步长
     */
    private int step;

    /**
     * 圆点中心的横坐标
     */
    private int pointX;

    /**
     * 当前的底色
     */
    private int currentColor;

    private static final String logTag = RecycleSwitchButton.class.getSimpleName();

    public RecycleSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RecycleSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public RecycleSwitchButton(Context context) {
        super(context);
        initAttrs(context, null);
    }

    /**
     * True when the parent gives only an upper bound, as it does for wrap_content, which lets
     * onMeasure fall back to its default size.
     */
    private boolean isAtMost(int measureSpec) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST;
    }

    /**
     * Reads the XML attributes, or uses the same defaults when there are none; the null checks
     * mean each paint is built only once.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RecycleSwitchButton);
            checked = typedArray.getBoolean(R.styleable.RecycleSwitchButton_recycle_checked, false);
            onColor = typedArray.getColor(R.styleable.RecycleSwitchButton_recycle_switchOnBgColor,
                    Color.parseColor("#FF1A1A"));
            offColor = typedArray.getColor(R.styleable.RecycleSwitchButton_recycle_switchOffBgColor,
                    Color.parseColor("#B2B2B2"));
            pointColor = typedArray.getColor(R.styleable.RecycleSwitchButton_recycle_pointBgColor,
                    Color.WHITE);
            typedArray.recycle();
        } else {
            checked = false;
            onColor = Color.parseColor("#FF1A1A");
            offColor = Color.parseColor("#B2B2B2");
            pointColor = Color.WHITE;
        }
        if (bgPaint == null) {
            bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            // The track starts in the final colour of the initial state, so the first draw shows
            // no colour change.
            currentColor = checked? onColor : offColor;
            bgPaint.setColor(currentColor);
            bgPaint.setStyle(Paint.Style.FILL);
        }
        if (pointPaint == null) {
            // Copies bgPaint's settings, then overrides the colour so the knob has its own fill.
            pointPaint = new Paint(bgPaint);
            pointPaint.setAntiAlias(true);
            pointPaint.setColor(pointColor);
            pointPaint.setStyle(Paint.Style.FILL);
        }
        super.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The new state is computed once and passed to both setCheck and the listener;
                // code that calls setCheck directly never reaches the listener.
                boolean check = !checked;
                setCheck(check);
                if (checkListener != null) checkListener.onCheckChanged(check);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The guard matters because onDraw calls this on every frame once the knob is at rest;
     * invalidating unconditionally would redraw forever.
     */
    private void setCurrentColor(int color) {
        if (currentColor != color) {
            bgPaint.setColor(color);
            currentColor = color;
            invalidate();
        }
    }

    public boolean getIsChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // The circle is centred vertically at radius with the full radius, so the knob spans the
        // whole height.
        canvas.drawCircle(pointX, radius, radius, pointPaint);
        if (checked) {
            int maxX = getMeasuredWidth() - radius;
            if (pointX < maxX) {
                pointX = Math.min(pointX + step, maxX);
                postInvalidateDelayed(10);
            } else {
                pointX = maxX;
                setCurrentColor(onColor);
            }
        } else {
            if (pointX > radius) {
                pointX = Math.max(pointX - step, radius);
                postInvalidateDelayed(10);
            } else {
                pointX = radius;
                setCurrentColor(offColor);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measureWidth = getMeasuredWidth(), measureHeight = getMeasuredHeight();
        // Only logs; layout goes ahead with the narrow size.
        if (measureWidth < measureHeight) Log.e(logTag, "onLayout error: Width must not be less than height.");
        // Reuses the rectangle when the size has not changed.
        if (rect == null || rect.width() != measureWidth || rect.height() != measureHeight) {
            rect = new RectF(0, 0, measureWidth, measureHeight);
        }
        radius = measureHeight / 2;
        // Every layout snaps the knob to its resting position, which ends any slide in progress;
        // max(…, 0) keeps it from going negative.
        pointX = checked? Math.max(measureWidth - radius, 0) : radius;
        // Travel divided by 6 and rounded: (144 - 72) / 6 + 0.5 = 12.5, which becomes 12.
        step = (int)((measureWidth - radius * 2) / 6.f + 0.5f);
        // A step of zero would never move the knob, so onDraw would keep reposting, and this falls
        // back to 10 px.
        if (step <= 0) step = 10;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 48x24 dp default replaces only the dimensions given as AT_MOST; EXACTLY and
        // UNSPECIFIED dimensions come from the spec.
        int width = Dimen2Utils.dpToPx(getContext(), 48),
                height = Dimen2Utils.dpToPx(getContext(), 24);
        if (isAtMost(widthMeasureSpec) && isAtMost(heightMeasureSpec)) {
            setMeasuredDimension(width, height);
        } else if (isAtMost(widthMeasureSpec)) {
            setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else if (isAtMost(heightMeasureSpec)) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only stores the state and schedules a redraw; onDraw does the sliding.
     */
    public void setCheck(boolean check) {
        if (this.checked == check) return;
        this.checked = check;
        invalidate();
    }

    public interface OnCheckListener {
        /**
         * 选中状态发生变化时的回调
         * @param check 当前状态
         */
        void onCheckChanged(boolean check);
    }

    /**
     * 设置选中状态监听器
     * @param listener 监听器
     */
    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }
}
