// Stand-in for TwinklingRefreshLayout 1.x (com.lcodecore.tkrefreshlayout), which Maven Central
// does not serve: a layout around one content view. Pulling the content down past the header's
// height and letting go refreshes; pulling it up past the bottom view's height, or (auto
// load-more) scrolling a list to its end, loads more. The owner ends either with
// finishRefreshing / finishLoadmore. Default header and bottom views are named by class.
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends RelativeLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private static String defaultHeader;
    private static String defaultFooter;

    private final FrameLayout headContainer;
    private final FrameLayout bottomContainer;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private View targetView;
    private RecyclerView boundList;

    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;
    private boolean refreshing;
    private boolean loadingMore;

    private RefreshListenerAdapter listener = new RefreshListenerAdapter() {
    };

    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private int dragDirection;
    private float offset;
    private ValueAnimator animator;

    /** The header class (a View with a (Context) constructor) used by layouts made after this. */
    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    /** The bottom view class (a View with a (Context) constructor) used by layouts made after this. */
    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        headerView = (IHeaderView) create(defaultHeader, context);
        bottomView = (IBottomView) create(defaultFooter, context);
    }

    private static Object create(String className, Context context) {
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (targetView == null && getChildCount() > 0) {
            targetView = getChildAt(0);
        }
        LayoutParams headParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headHeight);
        headParams.addRule(ALIGN_PARENT_TOP);
        addView(headContainer, headParams);
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bottomHeight);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomContainer, bottomParams);
        if (headerView != null) {
            headContainer.addView(headerView.getView(), childParams(Gravity.BOTTOM));
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView.getView(), childParams(Gravity.TOP));
        }
        applyOffset();
    }

    private static FrameLayout.LayoutParams childParams(int gravity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        RecyclerView list = findRecyclerView(targetView);
        if (list != null && list != boundList) {
            boundList = list;
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && enableLoadmore && idle() && !view.canScrollVertically(1)) {
                        beginLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setTargetView(View targetView) {
        if (targetView != null) {
            this.targetView = targetView;
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        if (refreshListener != null) {
            listener = refreshListener;
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
        bottomContainer.setVisibility(enableLoadmore ? VISIBLE : GONE);
    }

    /** With auto load-more on, a list scrolled to its end loads more without a pull. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        if (autoLoadMore) {
            setEnableLoadmore(true);
        }
    }

    /** This layout does not bounce the content when a fling hits its end; the switch is accepted. */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    private boolean idle() {
        return !refreshing && !loadingMore && (animator == null || !animator.isRunning());
    }

    // ---- moving the content

    private void applyOffset() {
        if (targetView != null) {
            targetView.setTranslationY(offset);
        }
        headContainer.setTranslationY(offset - headHeight);
        bottomContainer.setTranslationY(bottomHeight + offset);
    }

    private void moveTo(float value, boolean pulling) {
        offset = value;
        applyOffset();
        if (value >= 0) {
            float fraction = value / headHeight;
            if (headerView != null) {
                if (pulling) {
                    headerView.onPullingDown(fraction, maxHeadHeight, headHeight);
                } else {
                    headerView.onPullReleasing(fraction, maxHeadHeight, headHeight);
                }
            }
            if (pulling) {
                listener.onPullingDown(this, fraction);
            } else {
                listener.onPullDownReleasing(this, fraction);
            }
        }
        if (value <= 0) {
            float fraction = -value / bottomHeight;
            if (bottomView != null) {
                if (pulling) {
                    bottomView.onPullingUp(fraction, maxBottomHeight, bottomHeight);
                } else {
                    bottomView.onPullReleasing(fraction, maxBottomHeight, bottomHeight);
                }
            }
            if (pulling) {
                listener.onPullingUp(this, fraction);
            } else {
                listener.onPullUpReleasing(this, fraction);
            }
        }
    }

    private void animateTo(float to, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    // ---- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && idle()) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && enableRefresh && (targetView == null || !targetView.canScrollVertically(-1))) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && enableLoadmore && (targetView == null || !targetView.canScrollVertically(1))) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) {
                        dragStartY = ev.getY();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDirection != 0) {
                    float value = (ev.getY() - dragStartY) * DRAG_RATE;
                    value = dragDirection > 0 ? Math.min(Math.max(0, value), maxHeadHeight)
                            : Math.max(Math.min(0, value), -maxBottomHeight);
                    moveTo(value, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    int direction = dragDirection;
                    dragDirection = 0;
                    release(direction);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release(int direction) {
        if (direction > 0 && offset >= headHeight) {
            beginRefresh();
        } else if (direction < 0 && -offset >= bottomHeight) {
            beginLoadMore();
        } else {
            animateTo(0, direction > 0 ? listener::onRefreshCanceled : listener::onLoadmoreCanceled);
        }
    }

    // ---- refresh and load more

    /** Opens the header and refreshes, as if pulled. */
    public void startRefresh() {
        post(() -> {
            if (enableRefresh && idle()) {
                beginRefresh();
            }
        });
    }

    private void beginRefresh() {
        refreshing = true;
        animateTo(headHeight, () -> {
            if (headerView != null) {
                headerView.startAnim(maxHeadHeight, headHeight);
            }
            listener.onRefresh(this);
        });
    }

    private void beginLoadMore() {
        loadingMore = true;
        animateTo(-bottomHeight, () -> {
            if (bottomView != null) {
                bottomView.startAnim(maxBottomHeight, bottomHeight);
            }
            listener.onLoadMore(this);
        });
    }

    public void finishRefreshing() {
        post(() -> {
            if (!refreshing) {
                return;
            }
            Runnable close = () -> animateTo(0, () -> {
                refreshing = false;
                if (headerView != null) {
                    headerView.reset();
                }
                listener.onFinishRefresh();
            });
            if (headerView != null) {
                headerView.onFinish(close::run);
            } else {
                close.run();
            }
        });
    }

    public void finishLoadmore() {
        post(() -> {
            if (!loadingMore) {
                return;
            }
            if (bottomView != null) {
                bottomView.onFinish();
            }
            animateTo(0, () -> {
                loadingMore = false;
                if (bottomView != null) {
                    bottomView.reset();
                }
                listener.onFinishLoadMore();
            });
        });
    }
}
