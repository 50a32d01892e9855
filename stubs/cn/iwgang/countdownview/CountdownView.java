// Stand-in for CountdownView (cn.iwgang.countdownview) in the version the app calls: Maven Central
// serves 2.1.6, whose BaseCountdown is not public and which lacks the millisecond interval, the
// countdown getter and the typeface and gradient settings the code uses. A view that counts down from a given time
// and shows what is left (days, hours, minutes, seconds, milliseconds), telling its listeners at
// set intervals and at the end.
package cn.iwgang.countdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import cn.iwgang.countdownview.R;

public class CountdownView extends View {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    private BaseCountdown countdown;
    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;
    private long listenerInterval;
    private long lastIntervalCallTime;
    private long remainTime;
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                remainTime = 0;
                allShowZero();
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
                return;
            }
            updateShow(left);
            postDelayed(this, Math.min(countdown.tickInterval(), left));
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        countdown = ta.getBoolean(R.styleable.CountdownView_isHideTimeBackground, true) ? new BaseCountdown() : new BackgroundCountdown();
        countdown.init(context, ta);
        ta.recycle();
    }

    public BaseCountdown getCountdown() {
        return countdown;
    }

    /** Counts down from millisecond; nothing happens for 0 or less. */
    public void start(long millisecond) {
        if (millisecond <= 0) {
            return;
        }
        stop();
        endTime = SystemClock.elapsedRealtime() + millisecond;
        lastIntervalCallTime = millisecond;
        running = true;
        updateShow(millisecond);
        postDelayed(tick, Math.min(countdown.tickInterval(), millisecond));
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    /** Stops counting and keeps the time left, for restart. */
    public void pause() {
        if (running) {
            remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
        }
        stop();
    }

    public void restart() {
        start(remainTime);
    }

    public void allShowZero() {
        countdown.setTimes(0);
        invalidate();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    /** The listener hears the time left each time another interval (ms) has passed. */
    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        listenerInterval = interval;
        intervalListener = listener;
    }

    public int getDay() {
        return countdown.mDay;
    }

    public int getHour() {
        return countdown.mHour;
    }

    public int getMinute() {
        return countdown.mMinute;
    }

    public int getSecond() {
        return countdown.mSecond;
    }

    public long getRemainTime() {
        return remainTime;
    }

    /** Shows this much time left without counting. */
    public void updateShow(long millisecond) {
        remainTime = millisecond;
        int oldWidth = countdown.getAllContentWidth();
        countdown.setTimes(millisecond);
        if (intervalListener != null && listenerInterval > 0 && lastIntervalCallTime - millisecond >= listenerInterval) {
            lastIntervalCallTime = millisecond;
            intervalListener.onInterval(this, millisecond);
        }
        if (countdown.getAllContentWidth() != oldWidth) {
            requestLayout();
        }
        invalidate();
    }

    /** Applies the settings; a background setting turns on the boxes behind the numbers. */
    public void dynamicShow(DynamicConfig config) {
        if (config.backgroundInfo != null) {
            showTimeBackground();
        }
        countdown.apply(config);
        countdown.setTimes(remainTime);
        requestLayout();
        invalidate();
    }

    /** Turns on the boxes behind the numbers, filled with a gradient of the three colours. */
    public void setTimeBgGradient(int startColor, int centerColor, int endColor) {
        showTimeBackground();
        ((BackgroundCountdown) countdown).setTimeBgGradient(startColor, centerColor, endColor);
        requestLayout();
        invalidate();
    }

    private void showTimeBackground() {
        if (!(countdown instanceof BackgroundCountdown)) {
            BaseCountdown boxed = new BackgroundCountdown();
            TypedArray ta = getContext().obtainStyledAttributes(null, R.styleable.CountdownView);
            boxed.init(getContext(), ta);
            ta.recycle();
            boxed.setTimes(remainTime);
            countdown = boxed;
        }
    }

    public void setConvertDaysToHours(boolean convertDaysToHours) {
        countdown.isConvertDaysToHours = convertDaysToHours;
        countdown.setTimes(remainTime);
        requestLayout();
        invalidate();
    }

    public void setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval interval) {
        countdown.setMilliSecondCountdownInterval(interval);
        invalidate();
    }

    /** The numbers are drawn in the font file at this path under the app's assets. */
    public void setTimeTextTypeface(Context context, String assetPath) {
        countdown.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
        requestLayout();
        invalidate();
    }

    /** Moves the day's suffix this many pixels away from the day number. */
    public void setDaySuffixOffset(int offsetPx) {
        countdown.mDaySuffixOffset = offsetPx;
        requestLayout();
        invalidate();
    }

    /** The seconds' number is drawn in this colour; the other numbers keep theirs. */
    public void setSecondTextColor(int color) {
        countdown.mSecondTextColor = color;
        invalidate();
    }

    /** The numbers are drawn in a top-to-bottom gradient of these colours. */
    public void setTimeTextGradient(int startColor, int endColor) {
        countdown.setGradient(startColor, endColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = countdown.getAllContentWidth() + getPaddingLeft() + getPaddingRight();
        int height = countdown.getAllContentHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(0, getPaddingTop());
        countdown.draw(canvas, getPaddingLeft(), getHeight() - getPaddingTop() - getPaddingBottom());
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }
}
