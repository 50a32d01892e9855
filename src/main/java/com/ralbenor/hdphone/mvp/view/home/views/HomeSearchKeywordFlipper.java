/*
 * Shows search keywords in a vertical RecyclerView that moves forward by itself, one item per
 * interval, as a rotating hint. setKeywordList creates the adapter on its first call and appends a
 * copy of the first keyword. It then keeps or resets the poll position, depending on whether the
 * new list equals the current data, loads the data and starts polling. AutoPollTask is posted on
 * the view and holds the current and selected positions. Each run smooth-scrolls one item further
 * through ScrollSpeedLinearLayoutManger's slow scroller and posts itself again. getCurData reads
 * the selected position to return the keyword on screen.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeSearchKeywordAdapter;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeSearchKeywordFlipper extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True from startAutoPoll until stopAutoPoll; AutoPollTask checks it on every run and stops
     * posting itself again once it is false.
     */
    private boolean polling;
    /**
     * Set by startAutoPoll; AutoPollTask.run needs it and polling both to be true.
     */
    private boolean started;
    private OnItemClickListener itemClickListener;
    /**
     * Created with the view and never replaced, so its positions last across setKeywordList calls
     * and stop/start cycles.
     */
    private AutoPollTask autoPollTask = new AutoPollTask(this);

    public HomeSearchKeywordFlipper(@NonNull Context context) {
        super(context);
    }

    public HomeSearchKeywordFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSearchKeywordFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delay in milliseconds between polls, read by startAutoPoll for the first post and by
     * AutoPollTask for each later one.
     */
    private long taskTime = 3000L;

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // When PatchProxy reports the call as supported, the method returns here and the body
        // below is skipped; the same guard opens most methods here.
        if (PatchProxy.proxy(new Object[]{adapter},
                this, changeQuickRedirect, false, 12489,
                new Class[]{RecyclerView.Adapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new ScrollSpeedLinearLayoutManger is installed on every call, before super.setAdapter,
        // so smoothScrollToPosition always goes through its slow scroller.
        layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        setLayoutManager(layoutManager);
        super.setAdapter(adapter);
    }

    public interface OnItemClickListener {
        void onItemClick(@NotNull HomeSearchKeywordBean.DataBean.KeywordBean keywordBean);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns an empty KeywordBean rather than null when the view is GONE, has no adapter, or
     * mSelectPosition is outside the adapter's data; otherwise returns the item at
     * mSelectPosition. After a wrap the selected position is 0, which holds the same keyword as
     * the appended last item.
     */
    public HomeSearchKeywordBean.DataBean.KeywordBean getCurData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 12492,
                new Class[]{}, HomeSearchKeywordBean.DataBean.KeywordBean.class);
        if (result.isSupported) {
            return (HomeSearchKeywordBean.DataBean.KeywordBean) result.result;
        }
        if (getVisibility() == View.GONE) {
            return new HomeSearchKeywordBean.DataBean.KeywordBean();
        }
        if (getAdapter() == null || !BeanUtils.containIndex(((HomeSearchKeywordAdapter) getAdapter()).getData(), autoPollTask.mSelectPosition)) {
            return new HomeSearchKeywordBean.DataBean.KeywordBean();
        }
        return (HomeSearchKeywordBean.DataBean.KeywordBean) ((HomeSearchKeywordAdapter) getAdapter()).getData().get(autoPollTask.mSelectPosition);
    }

    /**
     * Does nothing unless the view is VISIBLE; the caller's list gains the appended item in place.
     */
    public void setKeywordList(List<HomeSearchKeywordBean.DataBean.KeywordBean> keywordList, long displaySeconds) {
        if (PatchProxy.proxy(new Object[]{keywordList, new Long(displaySeconds)},
                this, changeQuickRedirect, false, 12493,
                new Class[]{List.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        taskTime = displaySeconds;
        // Removes attached child views before the new data is bound.
        removeAllViews();
        HomeSearchKeywordAdapter adapter = (HomeSearchKeywordAdapter) getAdapter();
        if (adapter == null) {
            // Runs on the first call only: it builds the adapter and routes its callbacks to
            // itemClickListener, and later calls reuse that adapter.
            adapter = new HomeSearchKeywordAdapter();
            adapter.setListener(new IAdapterCallBackListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCallBack(int fragment, String key, Object value, View target, int position) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(fragment), key, value, target, Integer.valueOf(position)},
                            this, changeQuickRedirect, false, 12494,
                            new Class[]{Integer.TYPE, String.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only KeywordBean values are passed on; other callback values are ignored, as
                    // are clicks while no listener is set.
                    if (value instanceof HomeSearchKeywordBean.DataBean.KeywordBean) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick((HomeSearchKeywordBean.DataBean.KeywordBean) value);
                        }
                    }
                }
            });
            // Keeps this list out of nested scrolling with its parents.
            setNestedScrollingEnabled(false);
            // Goes through the overridden setAdapter, which also installs the custom layout
            // manager.
            setAdapter(adapter);
        }
        // 在末尾追加第一条，以便轮播回到开头
        if (keywordList != null && keywordList.size() > 1) {
            // For [A, B, C] this gives [A, B, C, A]; a single keyword is left as is, so the
            // adapter has one item and AutoPollTask never moves forward.
            keywordList.add(keywordList.size(), keywordList.get(0));
        }
        // The comparison runs after the append, so a list equal to the current data keeps
        // mSelectPosition.
        if (adapter.getData() != null && adapter.getData().equals(keywordList)) {
            //需要保证两个list是同一个，或者停留在同一个位置
            scrollToPosition(autoPollTask.mSelectPosition);
        } else {
            //如果list数据有变化的话，控制位置从第一个开始轮训
            autoPollTask.mSelectPosition = 0;
            autoPollTask.mCurrentPosition = 0;
        }
        adapter.setNewData(keywordList);

        // Sets taskTime to 5000 ms, the delay startAutoPoll posts with.
        setTaskTime(5 * 1000);

        // The first move comes one full interval after the new data is shown.
        startAutoPoll();
    }

    /**
     * A queued run is removed first when polling is already on, so a repeat call does not queue a
     * second chain; the first run comes taskTime ms later.
     */
    public void startAutoPoll() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 12490,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (polling) {
            stopAutoPoll();
        }
        started = true;
        polling = true;
        postDelayed(autoPollTask, taskTime);
    }

    public void setTaskTime(long time) {
        taskTime = time;
    }

    /**
     * Clears the flag and removes the queued AutoPollTask, so the chain ends until startAutoPoll
     * is called again.
     */
    public void stopAutoPoll() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 12491,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        polling = false;
        removeCallbacks(autoPollTask);
    }

    /**
     * Returning false here lets child item views still get touches, so item clicks reach the
     * adapter.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Returning false means the list never takes a drag, so it does not scroll under the finger
     * and only AutoPollTask moves it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Holds only a WeakReference to the flipper, so a posted task does not keep the view alive;
     * once the view is collected, run does nothing and the chain ends. mCurrentPosition is the
     * adapter index scrolled to last, and mSelectPosition is the index getCurData reports.
     */
    @NBSInstrumented
    public static class AutoPollTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private final WeakReference<HomeSearchKeywordFlipper> mReference;
        private int mCurrentPosition = 0;
        private int mSelectPosition = 0;

        public AutoPollTask(HomeSearchKeywordFlipper reference) {
            mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            // preRunMethod and sufRunMethod wrap both exits of run, including the early patch
            // return.
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[]{},
                    this, changeQuickRedirect, false, 12495,
                    new Class[]{}, Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            HomeSearchKeywordFlipper recyclerView = mReference.get();
            // The task is not posted again when the view is gone or polling was stopped.
            if (recyclerView != null && recyclerView.polling && recyclerView.started) {
                // With one item or none there is nothing to rotate, so the task is not posted
                // again.
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 1) {
                    // Moves forward modulo the item count: with [A, B, C, A] (4 items) positions
                    // go 1, 2, 3 by smooth scroll, then (3 + 1) % 4 = 0.
                    mCurrentPosition = ++mCurrentPosition % recyclerView.getAdapter().getItemCount();
                    long delay = recyclerView.taskTime;
                    // At 0 the list jumps without animation and posts the task again with no
                    // delay, so the next run smooth-scrolls to 1 at once. Item 3 repeats item 0,
                    // so the jump shows the same keyword.
                    if (mCurrentPosition == 0) {
                        recyclerView.scrollToPosition(0);
                        delay = 0;
                    } else {
                        recyclerView.smoothScrollToPosition(mCurrentPosition);
                    }
                    mSelectPosition = mCurrentPosition;
                    recyclerView.postDelayed(this, delay);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    private LinearLayoutManager layoutManager;

    /**
     * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a fixed
     * per-pixel speed and a changed end offset.
     */
    public static class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Context context;

        /**
         * Starting value only; updateScrollSpeed overwrites it before each use.
         */
        private float scrollSpeed = 0.03f;

        /**
         * Sets scrollSpeed to four times the screen density, read through the context given to the
         * constructor.
         */
        public void updateScrollSpeed() {
            if (PatchProxy.proxy(new Object[]{},
                    this, changeQuickRedirect, false, 12497,
                    new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            scrollSpeed = metrics.density * 4;
        }

        //通过重写smoothScrollToPosition方法自定义平滑滚动的流程
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            if (PatchProxy.proxy(new Object[]{recyclerView, state, Integer.valueOf(position)},
                    this, changeQuickRedirect, false, 12496,
                    new Class[]{RecyclerView.class, RecyclerView.State.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Recomputes scrollSpeed, then divides by density. When both metrics report the
                // same density this gives 4 ms per pixel: at density 3, (3 * 4) / 3 = 4, so a 100
                // px scroll takes about 400 ms.
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{displayMetrics},
                            this, changeQuickRedirect, false, 12501,
                            new Class[]{DisplayMetrics.class}, Float.TYPE);
                    if (result.isSupported) {
                        return (Float) result.result;
                    }
                    updateScrollSpeed();
                    return scrollSpeed / displayMetrics.density;
                }

                @Nullable
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(targetPosition)},
                            this, changeQuickRedirect, false, 12499,
                            new Class[]{Integer.TYPE}, PointF.class);
                    if (result.isSupported) {
                        return (PointF) result.result;
                    }
                    // Hands off to the layout manager, so the scroller knows which way the target
                    // lies.
                    return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(viewStart), Integer.valueOf(viewEnd), Integer.valueOf(boxStart), Integer.valueOf(boxEnd), Integer.valueOf(snapPreference)},
                            this, changeQuickRedirect, false, 12500,
                            new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    // A negative shift is extended by viewEnd - viewStart - boxEnd. For example,
                    // with view 100..140, box 0..50 and super returning boxEnd - viewEnd = 50 -
                    // 140 = -90, the result is -90 + (40 - 50) = -100, which moves the item's
                    // start to 0.
                    int dt = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
                    if (dt < 0) {
                        //增加间距矫正
                        dt += viewEnd - viewStart - boxEnd;
                    }

                    return dt;
                }
            };

            // The target must be set before startSmoothScroll; the scroller then runs until that
            // item is laid out and placed by calculateDtToFit.
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * Keeps the context so updateScrollSpeed can read display metrics.
         */
        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
            this.context = context;
        }
    }
}
