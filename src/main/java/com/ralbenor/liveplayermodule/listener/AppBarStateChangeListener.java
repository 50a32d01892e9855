/*
 * Turns AppBarLayout scroll offsets into three states and reports them, with a collapse fraction,
 * through onStateChanged. onOffsetChanged is final, so subclasses supply only onStateChanged; the
 * remembered state makes EXPANDED and COLLAPSED fire once each time they are entered, while IDLE
 * fires on every offset between them.
 */
package com.ralbenor.liveplayermodule.listener;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * AppBarLayout状态监听器
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Starts as IDLE, so the first offset of 0 reports EXPANDED.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, offset}, this, changeQuickRedirect, false, 21483, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Offset 0 is tested before the range check, so a zero scroll range never reaches the
        // division below.
        if (offset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, 0f);
            }
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, 1f);
            }
            state = State.COLLAPSED;
        } else {
            // Example: range 300 and offset -150 give 150 / 300.0 = 0.5.
            onStateChanged(appBarLayout, State.IDLE, Math.abs(offset) / (appBarLayout.getTotalScrollRange() * 1.0f));
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, float percent);

    public static ChangeQuickRedirect changeQuickRedirect;
}
