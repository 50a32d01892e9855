/*
 * Draws a two-state switch as a filled rounded track with a round thumb, and moves the thumb
 * between the track's ends in small steps. A click runs handleClick, which flips the state through
 * setCheck. setCheck stores the state, invalidates and tells the listener. Each onDraw then moves
 * the thumb one animationStep and posts another frame until the thumb arrives. onLayout must run
 * before any drawing, because it sets backgroundRect, radius, thumbX and animationStep from the
 * measured size.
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
 * @Description 开关按钮，点击时切换状态
 */
@NBSInstrumented
public class SwitchButton extends View {
    /**
     * Handed to each PatchProxy.proxy call below; when the proxy reports isSupported, the method
     * returns at once without running its own body, and isAtMost returns the proxy's result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = SwitchButton.class.getSimpleName();
    private int uncheckedColor;
    /**
     * Color last set on trackPaint; setTrackColor compares against it, so repeated calls with the
     * same color neither touch the paint nor invalidate.
     */
    private int currentTrackColor;
    private int checkedColor;
    private int thumbColor;
    private Paint trackPaint, thumbPaint;
    /**
     * Target state, not the drawn position: after a change the thumb still sits at its old end
     * until onDraw has stepped it across.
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
     * Called from setCheck with the new value, so it fires for clicks and for programmatic calls
     * alike, but not when the value is unchanged.
     */
    public interface onCheckListener {
        public void onCheckChanged(boolean checked);
    }

    public SwitchButton(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    /**
     * True only for AT_MOST; EXACTLY and UNSPECIFIED both return false, so an UNSPECIFIED
     * dimension is sized by the getDefaultSize branches in onMeasure.
     */
    private boolean isAtMost(int measureSpec) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, 20604, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            return MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST;
        }
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20597, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchButton);
            // Styleable indices 0 to 3 are read as checked state, thumb color, unchecked color and
            // checked color; missing values fall back to the same defaults as the no-attrs branch.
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
            // Seeding currentTrackColor with the initial state's color keeps setTrackColor's
            // comparison in step with what the paint really holds.
            currentTrackColor = checked ? checkedColor : uncheckedColor;
            trackPaint.setColor(currentTrackColor);
            trackPaint.setStyle(Paint.Style.FILL);
        }
        if (thumbPaint == null) {
            // Starts as a copy of trackPaint, but color, style and anti-aliasing are then set
            // again, so the thumb never takes the track's color.
            thumbPaint = new Paint(trackPaint);
            thumbPaint.setAntiAlias(true);
            thumbPaint.setColor(thumbColor);
            thumbPaint.setStyle(Paint.Style.FILL);
        }

        // Registers through super because this class's own setOnClickListener discards its
        // argument; calling the override here would leave clicks unhandled.
        super.setOnClickListener((v) -> this.handleClick(v));
    }

    private void handleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20605, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Toggling goes through setCheck, so a click both starts the thumb's movement and notifies
        // the listener.
        setCheck(!checked);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 设置轨道的颜色
     */
    private void setTrackColor(int desColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(desColor)}, this, changeQuickRedirect, false, 20603, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // onDraw calls this on every frame once the thumb has settled, so without the equality
        // check its invalidate would cause endless redraws.
        if (currentTrackColor != desColor) {
            trackPaint.setColor(desColor);
            currentTrackColor = desColor;
            invalidate();
        }
    }

    public boolean getIsChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20602, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // draw rounded tracks
        canvas.drawRoundRect(backgroundRect, radius, radius, trackPaint);
        // draw thumb on canvas
        canvas.drawCircle(thumbX, radius, radius, thumbPaint);

        // Each frame moves the thumb at most one animationStep toward its end and posts the next
        // frame 10 ms later; once the thumb has arrived, the track color is switched, so the color
        // changes only at the end of the movement.
        if (checked) {
            // Right end for the thumb center. With width 96 px and height 48 px, radius is 24 and
            // offX is 72; starting from 24 with a step of 8, the thumb reaches 72 after six
            // frames.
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
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 20601, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A width smaller than the height is only logged; layout continues, and animationStep
        // below then falls back to 10 because the travel distance is negative.
        if (width < height) {
            Log.e(TAG, "onLayout error: Width must not be less than height.");
        }
        if (null == backgroundRect || backgroundRect.width() != width || backgroundRect.height() != height) {
            backgroundRect = new RectF(0, 0, width, height);
        }
        radius = height / 2;
        // Every layout pass puts the thumb straight at the end for the current state, so a layout
        // that happens mid-movement skips it to its final position.
        if (checked) {
            thumbX = Math.max(width - radius, 0);
        } else {
            thumbX = radius;
        }

        // The travel distance, width minus diameter, is split into six steps and rounded to the
        // nearest pixel: width 96 and radius 24 give 48 / 6 = 8. Zero or negative results, as when
        // width equals height, become 10.
        animationStep = (int) (0.5f + ((width - radius * 2) / 6f));
        if (animationStep <= 0) {
            animationStep = 10;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 20600, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 设置默认宽度和默认高度
        int mWidth = Dimen2Utils.dpToPx(getContext(), 48f);
        int mHeight = Dimen2Utils.dpToPx(getContext(), 24f);
        // A dimension whose spec is AT_MOST gets its dp default, and both at once get exactly
        // 48×24 dp without being capped at the spec size. The other dimension goes through
        // getDefaultSize, which yields the spec size for AT_MOST or EXACTLY and the given default
        // for UNSPECIFIED.
        if (isAtMost(widthMeasureSpec) && isAtMost(heightMeasureSpec)) {
            // 如果宽和高都是wrap_content，则设置默认宽度和默认高度
            setMeasuredDimension(mWidth, mHeight);
        } else if (isAtMost(widthMeasureSpec)) {
            // 如果宽是wrap_content，则设置默认宽度
            setMeasuredDimension(mWidth, getDefaultSize(mHeight, heightMeasureSpec));
        } else if (isAtMost(heightMeasureSpec)) {
            // 如果高是wrap_content，则设置默认高度
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCheck(boolean check) {
        if (PatchProxy.proxy(new Object[]{new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20598, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An unchanged value means no redraw and no listener call.
        if (this.checked == check) {
            return;
        }
        this.checked = check;
        invalidate();
        if (null != checkListener) {
            checkListener.onCheckChanged(checked);
        }
    }

    /**
     * 点击由内部处理，外部设置的点击监听器被忽略
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        return;
    }

    public void setOnCheckListener(onCheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
