/*
 * Shows a remaining time either as a whole-day count or as a running hours-minutes-seconds
 * countdown. It stacks two inflated child views in this frame and keeps exactly one of them
 * visible. startCountdown seeds the day count, picks the view, registers a one-second tick
 * listener and starts the inner CountdownView. Each tick picks the view again from the remaining
 * milliseconds and rewrites the day text only when the whole-day count changes. dayCount is the
 * state shared between the start call and the ticks.
 */
package com.ralbenor.zljuicommentmodule.component.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 含有天数的倒计时控件
 */
public class ActivityCountDownView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * setState handles only these two values; any other value leaves both children's visibility
     * unchanged.
     */
    private final int STATE_DAY = 1,//时间不少于24小时
            STATE_COUNTDOWN = 2;//倒计时

    private CountdownView countDownView;
    private View dayView;
    private TextView dayTextView;

    //记录当前的天数
    private int dayCount = 0;

    //一天的毫秒数
    private final int MILLIS_PER_DAY = 1000 * 60 * 60 * 24;

    public ActivityCountDownView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ActivityCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ActivityCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    // 一出现先走初始化
    private void initViews(Context context) {
        // When PatchProxy.proxy reports the call as supported, the method returns here without
        // running its own body; every method below follows the same pattern.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36561, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        // Both layouts are inflated without a parent and then added to this frame, where they
        // overlap; setState below decides which one shows.
        countDownView = (CountdownView) View.inflate(context, R.layout.ui_layout_count_down, null);
        dayView = View.inflate(context, R.layout.ui_layout_day_count_down, null);
        dayTextView = dayView.findViewById(R.id.rtv_day);
        addView(countDownView);
        addView(dayView);
        //默认展示倒计时
        setState(STATE_COUNTDOWN);
    }

    public void startCountdown(long totalTime) {
        // 传入总时间countDown
        if (PatchProxy.proxy(new Object[]{totalTime}, this, changeQuickRedirect, false, 36562, new Class[]{Long.TYPE}, Void.TYPE).isSupported || totalTime <= 0)
            return;
        // Integer division drops the partial day: 90,000,000 ms gives 1, and anything under
        // 86,400,000 gives 0. Storing the count here lets the first tick skip rewriting the same
        // number.
        dayCount = (int) (totalTime / MILLIS_PER_DAY);
        updateStateByTime(totalTime);
        // The listener is registered before updateDisplay starts the timer, so from the first
        // one-second interval onCountdownTick receives the remaining milliseconds.
        countDownView.setOnCountdownIntervalListener(1000, (view, t) -> onCountdownTick(view, t));
        updateDisplay(totalTime);
    }

    /**
     * 根据时间切换当前的状态
     */
    private void updateStateByTime(long leftTime) {
        // 根据时间切换状态
        if (PatchProxy.proxy(new Object[]{leftTime}, this, changeQuickRedirect, false, 36565, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
            return;
        // The boundary is inclusive: exactly 86,400,000 ms still shows the day view, and one
        // millisecond less switches to the countdown view.
        if (leftTime >= MILLIS_PER_DAY) {
            setState(STATE_DAY);
        } else {
            setState(STATE_COUNTDOWN);
        }
    }

    private void onCountdownTick(CountdownView view, long t) {
        // 倒计时回调
        if (PatchProxy.proxy(new Object[]{view, t}, this, changeQuickRedirect, false, 36568, new Class[]{CountdownView.class, Long.TYPE}, Void.TYPE).isSupported)
            return;
        updateStateByTime(t);
        // Continuing the example, at t = 86,400,000 the count is still 1 and nothing is rewritten.
        // At t = 86,399,000 the count becomes 0, the day view is hidden and its text is set to
        // "0".
        int count = (int) (t / MILLIS_PER_DAY);
        if (dayCount != count) {
            dayTextView.setText(String.valueOf(count));
            dayCount = count;
        }
    }

    private void updateDisplay(long leftTime) {
        // 更新时间显示
        if (PatchProxy.proxy(new Object[]{leftTime}, this, changeQuickRedirect, false, 36564, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
            return;
        // Below one day the day text is left as it is because the day view is hidden; the
        // countdown is started in either case.
        if (leftTime >= MILLIS_PER_DAY) {
            String timeStr = String.valueOf(leftTime / MILLIS_PER_DAY);
            dayTextView.setText(timeStr);
        }
        countDownView.start(leftTime);
    }

    public void setOnCountDownEndListener(CountdownView.OnCountdownEndListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 36567, new Class[]{CountdownView.OnCountdownEndListener.class}, Void.TYPE).isSupported)
            return;
        // The listener goes straight to the inner CountdownView, so it fires when that timer ends,
        // whichever child is showing.
        countDownView.setOnCountdownEndListener(listener);
    }

    private void setState(int newState) {
        // 显示切换 天或者时分秒
        if (PatchProxy.proxy(new Object[]{newState}, this, changeQuickRedirect, false, 36566, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        switch (newState) {
            case STATE_DAY:
                countDownView.setVisibility(GONE);
                dayView.setVisibility(VISIBLE);
                break;
            case STATE_COUNTDOWN:
                countDownView.setVisibility(VISIBLE);
                dayView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
