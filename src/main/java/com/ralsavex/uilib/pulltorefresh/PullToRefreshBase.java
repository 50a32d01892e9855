package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A view that holds a refreshable view (a list) with a header above it and a footer below it,
 * both hidden until the user pulls them out; releasing a pull past the header's size starts a
 * refresh, which ends with {@link #onRefreshComplete()}. The touch handling that moves the pull
 * is its subclasses' ({@link PullToRefreshBaseFix}); this class holds the state machine, the
 * header and footer, and the scrolling.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The header's and footer's size, in dp. */
    private static final int LOADING_LAYOUT_SIZE_DP = 60;
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH,
        MANUAL_REFRESH_ONLY;

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        MANUAL_REFRESHING,
        /** A refresh that has just ended; the next state is RESET. */
        FINISH_REFRESH,
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnSmoothScrollFinishedListener {
        void onSmoothScrollFinished();

        void onSmoothScrollCancelled();
    }

    protected float startMotionX, startMotionY, lastMotionX, lastMotionY;
    protected boolean isBeingDragged = false;
    /** The state now. */
    protected State lastState = State.RESET;
    /** The state before the one now. */
    protected State state = State.RESET;
    protected Mode mode = Mode.PULL_FROM_START;
    /** The end being pulled (PULL_FROM_START or PULL_FROM_END). */
    protected Mode currentMode = Mode.PULL_FROM_START;
    protected boolean scrollingWhileRefreshingEnabled = false;
    /** Pulls are taken only from moves mostly along the scroll direction. */
    protected boolean interceptEnabled = true;
    protected boolean smoothScroll = true;
    /** Set from a reset until the scroll is back at rest. */
    protected boolean resetting = false;
    protected final int mTouchSlop;

    protected LoadingLayout headerLayout;
    protected LoadingLayout footerLayout;
    protected OnRefreshListener<T> refreshListener;
    protected OnRefreshListener2<T> refreshListener2;

    private final T refreshableView;
    private final int loadingLayoutSize;
    private SmoothScrollRunnable currentSmoothScroll;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingLayoutSize = Math.round(LOADING_LAYOUT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(headerLayout, loadingLayoutParams(vertical));
        addView(wrapper, vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(footerLayout, loadingLayoutParams(vertical));
        updateUIForMode();
    }

    private LayoutParams loadingLayoutParams(boolean vertical) {
        return vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutSize)
                : new LayoutParams(loadingLayoutSize, LayoutParams.MATCH_PARENT);
    }

    /** Shows the header and footer that the mode pulls and hides them behind the padding. */
    private void updateUIForMode() {
        boolean header = mode.showHeaderLoadingLayout();
        boolean footer = mode.showFooterLoadingLayout();
        headerLayout.setVisibility(header ? VISIBLE : GONE);
        footerLayout.setVisibility(footer ? VISIBLE : GONE);
        int start = header ? -loadingLayoutSize : 0;
        int end = footer ? -loadingLayoutSize : 0;
        if (getPullToRefreshScrollDirection() == Orientation.VERTICAL) {
            setPadding(0, start, 0, end);
        } else {
            setPadding(start, 0, end, 0);
        }
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
        refreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
        refreshListener = null;
    }

    public final boolean isPullToRefreshEnabled() {
        return mode != Mode.MANUAL_REFRESH_ONLY;
    }

    public final boolean isRefreshing() {
        return lastState == State.REFRESHING || lastState == State.MANUAL_REFRESHING;
    }

    protected final boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    protected final int getHeaderSize() {
        return loadingLayoutSize;
    }

    protected final int getFooterSize() {
        return loadingLayoutSize;
    }

    /** Ends a refresh: the header goes back behind the padding. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.FINISH_REFRESH);
            setState(State.RESET);
        }
    }

    void setState(State newState, final boolean... params) {
        state = lastState;
        lastState = newState;
        LoadingLayout pulled = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (newState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                pulled.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                pulled.releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshComplete(params.length > 0 && params[0]);
                callRefreshListener();
                break;
            default:
                break;
        }
    }

    private void callRefreshListener() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (refreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                refreshListener2.onPullUpToRefresh(this);
            } else {
                refreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** Moves the pull by the finger (the subclass's touch handling calls it on each move). */
    protected abstract void pullEvent();

    /** Scrolls the header (negative values) or footer (positive values) out by the value. */
    protected final void setHeaderScroll(int value) {
        int limit = Math.max(getHeight(), getWidth());
        if (limit > 0) {
            value = Math.max(-limit, Math.min(limit, value));
        }
        if (getPullToRefreshScrollDirection() == Orientation.VERTICAL) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    private int getScrollValue() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL ? getScrollY() : getScrollX();
    }

    /** Scrolls smoothly to the value. */
    protected final void pullHeaderTo(int value) {
        smoothScrollTo(value, null);
    }

    protected final void smoothScrollTo(int value, OnSmoothScrollFinishedListener listener) {
        stopScrolling();
        int from = getScrollValue();
        if (from == value) {
            if (value == 0) {
                onScrollReset();
            }
            if (listener != null) {
                listener.onSmoothScrollFinished();
            }
            return;
        }
        currentSmoothScroll = new SmoothScrollRunnable(from, value, listener);
        post(currentSmoothScroll);
    }

    protected final void stopScrolling() {
        if (currentSmoothScroll != null) {
            currentSmoothScroll.stop();
            currentSmoothScroll = null;
        }
    }

    /** The scroll is back at rest after a reset. */
    protected void onScrollReset() {
        resetting = false;
    }

    /** Shows the refresh: the pulled end stays out while it runs. */
    protected void onRefreshComplete(boolean doScroll) {
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.onRefreshing();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.onRefreshing();
        }
        if (doScroll) {
            smoothScrollTo(currentMode == Mode.PULL_FROM_END ? getFooterSize() : -getHeaderSize(), null);
        }
    }

    protected void onReset() {
        isBeingDragged = false;
        resetting = true;
        headerLayout.reset();
        footerLayout.reset();
        pullHeaderTo(0);
    }

    private final class SmoothScrollRunnable implements Runnable {
        private final Interpolator interpolator = new DecelerateInterpolator();
        private final int from;
        private final int to;
        private final OnSmoothScrollFinishedListener listener;
        private long startTime = -1;
        private boolean running = true;

        SmoothScrollRunnable(int from, int to, OnSmoothScrollFinishedListener listener) {
            this.from = from;
            this.to = to;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = System.currentTimeMillis();
            if (startTime == -1) {
                startTime = now;
            }
            float fraction = Math.min(1f, (now - startTime) / (float) SMOOTH_SCROLL_DURATION_MS);
            setHeaderScroll(from + Math.round((to - from) * interpolator.getInterpolation(fraction)));
            if (fraction < 1f) {
                postOnAnimation(this);
                return;
            }
            running = false;
            currentSmoothScroll = null;
            if (to == 0) {
                onScrollReset();
            }
            if (listener != null) {
                listener.onSmoothScrollFinished();
            }
        }

        void stop() {
            if (running) {
                running = false;
                removeCallbacks(this);
                if (listener != null) {
                    listener.onSmoothScrollCancelled();
                }
            }
        }
    }
}
