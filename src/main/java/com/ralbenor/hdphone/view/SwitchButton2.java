/*
 * Draws the same animated rounded-track switch, but a click does not change its state. handleClick
 * only reports the view and the current state to the listener. The state changes only through
 * setChecked, which invalidates so that onDraw steps the thumb toward the new end 10 ms per frame,
 * and which does not call the listener. onLayout must run before drawing, since it sets
 * backgroundRect, radius, thumbX and animationStep from the measured size.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * @Description 开关按钮，点击时只通知监听器，状态由外部设置
 */
@NBSInstrumented
public class SwitchButton2 extends View {
    /**
     * Passed to the PatchProxy.proxy calls below; when the proxy reports isSupported, the method
     * skips its own body and returns early (isAtMost returns the proxy's result).
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = SwitchButton2.class.getSimpleName();
    private int uncheckedColor;
    /**
     * Mirrors trackPaint's color, so setTrackColor can skip repainting and invalidating when the
     * color would not change.
     */
    private int currentTrackColor;
    private int checkedColor;
    private int thumbColor;
    private Paint trackPaint, thumbPaint;
    /**
     * Changed only by initAttrs and setChecked; clicks leave it as it is.
     */
    private boolean checked;
    private RectF backgroundRect;
    /**
     * 小圆球和背景圆角矩形的半径
     */
    private int radius;
    /**
     * 小圆球圆心在x轴上的坐标，y轴上的坐标等于 radius
     */
    private int thumbX;
    /**
     * 打开或关闭开关时小圆球每次平移的距离
     */
    private int animationStep;
    private onCheckListener checkListener;

    /**
     * Receives the clicked view and the state as it was before the click; since nothing is
     * toggled, a listener that wants a flip must call setChecked(!checked) itself.
     */
    public interface onCheckListener {
        public void onCheckChanged(View v, boolean checked);
    }

    public SwitchButton2(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SwitchButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SwitchButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    /**
     * Used by onMeasure to treat AT_MOST and UNSPECIFIED as wrap_content for choosing the default size.
     */
    private boolean isAtMost(int measureSpec) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, 20613, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            return MeasureSpec.getMode(measureSpec) != MeasureSpec.EXACTLY;
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20606, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != attrs) {
            // Reads the SwitchButton styleable with the same index mapping: 0 checked, 1 thumb
            // color, 2 unchecked color, 3 checked color.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchButton);
            checked = typedArray.getBoolean(0, false);
            checkedColor = typedArray.getColor(3, Color.parseColor("#FF1A1A"));
            uncheckedColor = typedArray.getColor(2, Color.parseColor("#B2B2B2"));
            thumbColor = typedArray.getColor(1, Color.WHITE);
            typedArray.recycle();
        } else {
            checked = false;
            checkedColor = Color.parseColor("#FF1A1A");
            uncheckedColor = Color.parseColor("#B2B2B2");
            thumbColor = Color.WHITE;
        }
        if (trackPaint == null) {
            trackPaint = new Paint();
            trackPaint.setAntiAlias(true);
            currentTrackColor = checked ? checkedColor : uncheckedColor;
            trackPaint.setColor(currentTrackColor);
            trackPaint.setStyle(Paint.Style.FILL);
        }
        if (thumbPaint == null) {
            thumbPaint = new Paint(trackPaint);
            thumbPaint.setAntiAlias(true);
            thumbPaint.setColor(thumbColor);
            thumbPaint.setStyle(Paint.Style.FILL);
        }

        // Uses super because the inherited setOnClickListener is the one that actually registers
        // the click handler.
        super.setOnClickListener((v) -> this.handleClick(v));
    }

    private void handleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20614, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (null != checkListener) {
            // Passes checked unchanged; handleClick never writes it.
            checkListener.onCheckChanged(v, checked);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 设置轨道的颜色
     */
    private void setTrackColor(int desColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(desColor)}, this, changeQuickRedirect, false, 20612, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Needed because onDraw calls this on every settled frame; an unconditional invalidate
        // would keep redrawing forever.
        if (currentTrackColor != desColor) {
            trackPaint.setColor(desColor);
            currentTrackColor = desColor;
            invalidate();
        }
    }

    public void setChecked(boolean check) {
        if (PatchProxy.proxy(new Object[]{new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20607, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without invalidating when the state is unchanged; the listener is never called
        // here, so calling setChecked from onCheckChanged cannot loop.
        if (this.checked == check) {
            return;
        }
        this.checked = check;
        invalidate();
    }

    public boolean getIsChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20611, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // draw rounded tracks
        canvas.drawRoundRect(backgroundRect, radius, radius, trackPaint);
        // draw thumb on canvas
        canvas.drawCircle(thumbX, radius, radius, thumbPaint);

        // The thumb moves one animationStep per frame toward its target end, and further frames
        // are posted 10 ms apart until it gets there; only then is the track recolored.
        if (checked) {
            // With width 120 and height 40, radius is 20 and offX is 100; a step of 13 takes the
            // thumb 20, 33, 46, 59, 72, 85, 98 and then clamps it to 100.
            int offX = getMeasuredWidth() - radius;

            if (thumbX < offX) {
                thumbX = Math.min(thumbX + animationStep, offX);
                this.postInvalidateDelayed(10);
            } else {
                thumbX = offX;
                setTrackColor(checkedColor);
            }
        } else {
            if (thumbX > radius) {
                thumbX = Math.max(thumbX - animationStep, radius);
                this.postInvalidateDelayed(10);
            } else {
                thumbX = radius;
                setTrackColor(uncheckedColor);
            }
        }

    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 20610, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Only logged; a too-narrow view still lays out, and animationStep falls back to 10 below.
        if (width < height) {
            Log.e(TAG, "onLayout error: Width must not be less than height.");
        }
        // A new RectF is made only when the measured size no longer matches the current one.
        if (null == backgroundRect || backgroundRect.width() != width || backgroundRect.height() != height) {
            backgroundRect = new RectF(0, 0, width, height);
        }
        radius = height / 2;
        // The thumb is placed straight at its resting end on each layout, ending any movement in
        // progress.
        if (checked) {
            thumbX = Math.max(width - radius, 0);
        } else {
            thumbX = radius;
        }

        // Six steps over the free travel, rounded to nearest: width 120 and radius 20 give 80 / 6
        // = 13.33, plus 0.5 is 13.83, truncated to 13. A result of zero or less becomes 10.
        animationStep = (int) (0.5f + ((width - radius * 2) / 6f));
        if (animationStep <= 0) {
            animationStep = 10;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 20609, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 设置默认宽度和默认高度
        int mWidth = Dimen2Utils.dpToPx(getContext(), 48f);
        int mHeight = Dimen2Utils.dpToPx(getContext(), 24f);
        // Because isAtMost counts UNSPECIFIED too, the two else-if branches are reached only when
        // the other spec is EXACTLY, so getDefaultSize returns that spec's size whatever minimum
        // it is given; super.onMeasure runs only when both specs are EXACTLY.
        if (isAtMost(widthMeasureSpec) && isAtMost(heightMeasureSpec)) {
            // 如果宽和高都是wrap_content，则设置默认宽度和默认高度
            setMeasuredDimension(mWidth, mHeight);
        } else if (isAtMost(widthMeasureSpec)) {
            // 如果宽是wrap_content，则设置默认宽度
            setMeasuredDimension(mWidth, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else if (isAtMost(heightMeasureSpec)) {
            // 如果高是wrap_content，则设置默认高度
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnCheckListener(onCheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
