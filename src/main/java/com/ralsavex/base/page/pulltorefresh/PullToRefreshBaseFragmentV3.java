/*
 * Provides a fragment whose layout holds a pull-to-refresh list. onCreateView inflates the layout,
 * initViews wires the pull listener and a scroll listener onto the inner list, and initFooter
 * builds a load-more footer on that list. Pulling calls refresh, and scrolling until the last data
 * row or a footer is the bottom child calls loadMore. Both mark the page as loading through
 * setLoading(false), and the scroll listener ignores scrolls while loading, so a subclass must
 * call setLoading(true) when its data arrives to allow the next load.
 */
package com.ralsavex.base.page.pulltorefresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.uilib.common.BaseRecyclerView;
import com.ralsavex.uilib.pulltorefresh.PullToRefreshBase;
import com.ralsavex.uilib.pulltorefresh.PullToRefreshRecyclerView;
import com.ralsavex.uilib.swipemenu.SwipeMenuRecyclerView;
import com.ralsavex.util.impl.UtilGetter;

/**
 * Fragment的基类，提供了PullToRefreshRecyclerView。
 * PullToRefreshRecyclerView即下拉刷新RecyclerView.
 */
@NBSInstrumented
public abstract class PullToRefreshBaseFragmentV3 extends BaseFragment  {

    private View rootView;
    private PullToRefreshRecyclerView refreshView;
    private SwipeMenuRecyclerView recyclerView;
    private ViewStub emptyPromptStub;
    private View emptyPromptView;

    protected boolean loading = false;
    /**
     * 自动加载更多，默认为开启
     */
    private boolean autoLoadEnabled = true;

    protected FooterLoadMoreProxy footerLoadMore;


    private PullToRefreshBase.OnRefreshListener<SwipeMenuRecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener<SwipeMenuRecyclerView>() {

        @Override
        public void onRefresh(PullToRefreshBase<SwipeMenuRecyclerView> refreshView) {

            refresh();
        }
    };

    //滑动到列表末尾时加载更多，加载中时不重复触发
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Ignores the first onScrolled callback, which RecyclerView can deliver after layout
        // without any user scroll; any early return also clears this flag.
        boolean skipScroll = true;

        @Override
        public void onScrollStateChanged(RecyclerView rv, int info) {

            super.onScrollStateChanged(rv, info);
        }

        @Override
        public void onScrolled(RecyclerView rv, int distanceX, int distanceY) {
            if (skipScroll || isLoading()) {
                skipScroll = false;
                return;
            }
            int footerLoadMore = 0;
            if (rv instanceof BaseRecyclerView) {
                footerLoadMore = ((BaseRecyclerView) rv).getFooterCount();
            }
            View last = rv.getChildAt(rv.getChildCount() - 1);
            boolean isLastTimeVisible = false;
            if (last != null) {
                // Example: 21 adapter items with 1 footer give lastDataPosition 19, so a bottom
                // child at position 19 or 20 gives a delta of 0 or 1 and loads more, while
                // position 18 gives -1 and does not.
                int lastDataPosition = rv.getAdapter().getItemCount() - 1 - footerLoadMore;
                int lastViewPosition = rv.getChildAdapterPosition(last);
                int delta = lastViewPosition - lastDataPosition;
                if (delta >= 0 && delta <= footerLoadMore) {
                    isLastTimeVisible = true;
                } else {
                    isLastTimeVisible = false;
                }
                ZLog.logFormat(tag, "onScrolled lastDataPosition=" + lastDataPosition + " lastViewPosition=" + lastViewPosition + " footerCount=" + footerLoadMore + " isLastTimeVisible=" + isLastTimeVisible);
            }

            if (isLastTimeVisible) {
                loadMore();
            }

        }

    };

    protected int getLayoutResId() {
        return R.layout.fragment_ptr_with_swipe_rv;
    }

    protected void initFooter(){
        footerLoadMore = new FooterLoadMoreProxy(recyclerView,true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The NBSFragmentSession begin and end calls bracket view creation for the instrumentation
        // library; the same pattern wraps onResume and onStart.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = inflater.inflate(getLayoutResId(), container, false);
        refreshView = rootView.findViewById(R.id.ptr_recycler_view);
        emptyPromptStub = rootView.findViewById(R.id.viewstub_empty_prompt);
        // Order matters: initFooter reads the recyclerView that initViews assigns, so swapping
        // these two calls would hand null to the footer proxy.
        initViews();
        initFooter();
        View nbsFragView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return nbsFragView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment holds no views between onDestroyView and a
        // later onCreateView.
        emptyPromptStub = null;
        emptyPromptView = null;
        refreshView = null;
        recyclerView = null;
    }

    protected void initViews() {
        refreshView.setOnRefreshListener(refreshListener);
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setBackgroundColor(UtilGetter.getAppUtil().getColorById(R.color.zzGrayColorForBackground));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 获取当前加载状态
     *
     * @return
     */
    protected final boolean isLoading() {
        return loading;
    }

    /**
     * 加载更多方法，当加载更多时，子类只需要覆写此方法。在返回数据之后，需要设置{setLoading()},解锁。
     */
    public void loadMore() {
        // The default behavior only marks the page as loading and shows the loading footer; an
        // override that loads data must call setLoading(true) when it is done.
        setLoading(false);
        updateFooter(true);
    }

    /**
     * 设置加载状态，传入false时标记为加载中
     * @param loading
     */
    protected final void setLoading(boolean loading){
        // Note the inversion: setLoading(false) sets loading to true and setLoading(true) clears
        // it, matching the unlock wording in loadMore's comment.
        this.loading = !loading;
    }

    /**
     * 刷新脚部加载更多
     *
     * @param hasMore
     */
    protected final void updateFooter(boolean hasMore) {
        // Does nothing before initFooter has run. With hasMore false it hides the loading view
        // without showing the no-more view, because that view is always hidden here.
        if (null != footerLoadMore) {
            footerLoadMore.setLoadingMoreShown(hasMore);
            footerLoadMore.setNoMoreShown(false);
        }
    }

    /**
     * 子类如有需要，让BaseFragment启动刷新，则覆写此方法
     */
    public void refresh() {
        // Marks the page as loading, so the scroll listener stops triggering loadMore until
        // setLoading(true) is called.
        setLoading(false);
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }


    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }
}
