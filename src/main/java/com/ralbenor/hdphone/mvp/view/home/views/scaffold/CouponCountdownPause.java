package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.os.SystemClock;

import cn.iwgang.countdownview.CountdownView;

/**
 * The coupon blocks' countdown while the block is off the window: a running countdown stops when
 * the block is detached and starts again, less the time away, when it is attached.
 */
class CouponCountdownPause {
    private boolean running = false;
    private long remainAtDetach = 0L;
    private long detachedAt = 0L;

    /** A countdown of time ms was started; 0 or less starts none. */
    void started(long time) {
        running = time > 0;
        detachedAt = 0L;
    }

    void ended() {
        running = false;
    }

    void attached(CountdownView countdownView) {
        if (running && detachedAt > 0L) {
            long elapsed = SystemClock.elapsedRealtime() - detachedAt;
            detachedAt = 0L;
            countdownView.start(Math.max(1L, remainAtDetach - elapsed));
        }
    }

    void detached(CountdownView countdownView) {
        if (running) {
            remainAtDetach = countdownView.getRemainTime();
            detachedAt = SystemClock.elapsedRealtime();
            countdownView.stop();
        }
    }
}
