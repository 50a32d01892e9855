/*
 * Shows a countdown as text, driven by a Handler message with what = 1 that reposts itself every
 * second. setTimer stores the remaining milliseconds and sends the first tick. Each tick renders
 * the text, subtracts 1000 and schedules the next tick. More than a day left shows a day count, a
 * day or less shows HH:mm:ss, and zero or less calls onFinish and stops. cancelTimer and detaching
 * from the window remove any pending tick.
 */
package com.ralbenor.hdphone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 描述：倒计时TextView
 */

public class TimeTextView extends androidx.appcompat.widget.AppCompatTextView {
    private final int mode = 1;
    long remainingTime;
    /**
     * Set once on the first tick inside the last day and never reset, so a later setTimer does not
     * fire onCountdownStart again.
     */
    boolean endNotified;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) return;

            // The check runs before rendering. Starting at 1000, the tick shows 00:00:01 and
            // leaves 0, and the next tick calls onFinish without showing 00:00:00 or rescheduling.
            if (remainingTime <= 0) {
                if (listener != null) listener.onFinish();
                return;
            }

            if (remainingTime > DateUtils.DAY_IN_MILLIS) {
                // Days are rounded up: 1.5 days (129,600,000 ms) divides to 1 and shows 2 days.
                long day = remainingTime / DateUtils.DAY_IN_MILLIS;
                TimeTextView.this.setText("剩" + (day + 1) + "天");
            } else {
                if (!endNotified && listener != null) {
                    listener.onCountdownStart(remainingTime);
                    endNotified = true;
                }
                // With a GMT+0 zone the millisecond count formats as a duration, so 3,725,000 ms
                // shows 01:02:05.
                timeFormat.setTimeZone(TimeZone.getTimeZone("Etc/GMT+0"));
                String text = timeFormat.format(remainingTime);
                TimeTextView.this.setText("剩" + text);
            }
            // A fixed 1000 is subtracted whatever the real delay was, so any handler delay is not
            // corrected.
            remainingTime -= 1000;
            tickHandler.sendEmptyMessageDelayed(1, 1000);

        }
    };
    OnChangeTimeListener listener;

    public interface OnChangeTimeListener {
        void onFinish();

        void onCountdownStart(long timeMillis);
    }

    public TimeTextView(Context context) {
        super(context);
    }

    public void cancelTimer() {
        if (tickHandler.hasMessages(1)) {
            tickHandler.removeMessages(1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (tickHandler.hasMessages(1)) {
            tickHandler.removeMessages(1);
        }
        super.onDetachedFromWindow();
    }

    public TimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChangeTimeListener(OnChangeTimeListener listener) {
        this.listener = listener;
    }


    @SuppressLint("NewApi")
    public void setTimer(long interval) {
        // A non-positive interval shows the end text without calling the listener.
        if (interval <= 0) {
            tickHandler.removeMessages(1);
            setText("活动结束");
            return;
        }
        // Pending ticks are removed before restarting so only one tick chain runs.
        if (tickHandler.hasMessages(1)) {
            tickHandler.removeMessages(1);
        }
        remainingTime = interval;
        tickHandler.sendEmptyMessage(1);
    }
}
