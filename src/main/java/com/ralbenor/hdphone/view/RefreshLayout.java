/*
 * Wraps a ListView in a SwipeRefreshLayout and adds load-more at the bottom. setChildView stores
 * the list and installs a scroll listener. That listener enables pull-to-refresh only at the top
 * and checks shouldLoadMore on each scroll state change. dispatchTouchEvent records raw Y on down
 * and up, so a load needs an upward drag of at least touchSlop, the list near its bottom and no
 * load already running. setLoading(true) jumps to the last row and calls OnLoadListener. The
 * caller then calls setLoading(false) to clear the flag and the recorded drag.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbenor.hdphone.utils.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 可滑动到底自动加载更多的刷新控件
 */
public class RefreshLayout extends SwipeRefreshLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by setChildView, which must run before layout: onLayout and isListViewAtBottom use it
     * without a null check.
     */
    private ListView listView;
    private OnLoadListener loadListener;

    private boolean loading = false;
    private final int touchSlop;
    private float touchDownY;
    private float touchUpY;
    /**
     * Outside listener. setChildView puts this class's own listener on the list, so callers
     * register here and each callback is forwarded to them after the local handling.
     */
    private AbsListView.OnScrollListener scrollListener;

    /**
     * List height minus 10dp. A second-to-last child whose bottom is at or above this line counts
     * as reaching the bottom: a 1000px list at density 3 gives 970.
     */
    private int bottomOffset;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 20546, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);

        // Recomputed on every layout pass so it follows changes in list height.
        bottomOffset = listView.getHeight() - DimenUtil.dp2px(getContext(), 10f);
    }

    /**
     * 提交ListView对象
     */
    public void setChildView(ListView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20547, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listView = view;
        // Replaces any scroll listener previously set directly on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 20556, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // getChildAt takes a child index, not an adapter position; the result is used only
                // when firstVisibleItem is 0, where the two match.
                View firstChildView = view.getChildAt(firstVisibleItem);

                // 列表在顶部时才允许下拉刷新
                if (firstVisibleItem == 0 && (firstChildView == null || firstChildView.getTop() == 0)) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }

                if (null != scrollListener) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 20555, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // These three constants are all of AbsListView's scroll states, so the bottom
                // check runs on every state change.
                if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE
                        || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // 判断是否到底了
                    if (shouldLoadMore()) {
                        startLoading();
                    }
                }

                if (null != scrollListener) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }

            }
        });
    }

    /**
     * 是否需要加载更多：到底、未在加载且拖动距离足够
     */
    private boolean shouldLoadMore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20549, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // isPullEnough depends on the ACTION_UP y value. During a drag touchUpY still equals
        // touchDownY, so the distance is 0 and no load starts until the finger lifts and the state
        // moves to fling or idle.
        return isListViewAtBottom() && !loading && isPullEnough();
    }

    /**
     * 是否到底了
     * <p>
     * 到底的时机：
     * <p>
     * 1. 最后可见位置不小于数据数量减 2
     * 2. 倒数第二个子项的底部 <= bottomOffset
     */
    private boolean isListViewAtBottom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20550, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        ListView listView = this.listView;

        // ListView.getLastVisiblePosition() 最后一条可见的列表子项位置
        if (listView.getChildAt(listView.getChildCount() - 2) != null) {
            if (listView.getCount() > 1) {
                if (listView.getLastVisiblePosition() >= listView.getAdapter().getCount() - 2) {
                    if (listView.getChildAt(listView.getChildCount() - 2).getBottom() <= bottomOffset) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 拖动距离是否够大
     */
    private boolean isPullEnough() {
        // Positive only when the finger moved up, since raw Y shrinks upward. Down at 1200 and up
        // at 900 gives 300, which passes any usual slop.
        return touchDownY - touchUpY >= touchSlop;
    }

    /**
     * 开始加载
     */
    private void startLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no listener nothing happens and loading stays false, so later scrolls keep
        // checking.
        if (null != loadListener) {
            setLoading(true);
        }
    }

    /**
     * 记录按下与抬起时的 Y 坐标
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 20548, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getRawY();
                touchUpY = touchDownY;
                break;
            case MotionEvent.ACTION_UP:
                touchUpY = ev.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 切换加载状态
     */
    public void setLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20552, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Calls made before setChildView are ignored, and the loading flag is left unchanged.
        if (listView == null) {
            return;
        }
        this.loading = loading;
        if (loading) {
            // Ends any pull-to-refresh in progress so the two loads don't overlap.
            if (isRefreshing()) {
                setRefreshing(false);
            }
            // Selects the last adapter row so the bottom of the list stays in view while loading.
            listView.setSelection(listView.getAdapter().getCount() - 1);
            loadListener.onLoad();
        } else {
            // Clearing both values makes the pull distance 0, so a stale drag cannot start another
            // load before a new gesture.
            touchDownY = 0;
            touchUpY = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }

}
