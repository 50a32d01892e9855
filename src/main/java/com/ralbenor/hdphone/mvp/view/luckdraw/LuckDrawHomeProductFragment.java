/*
 * Shows a paged product list under an auto-playing banner header, with pull-to-refresh, automatic
 * load-more and a loading/empty status view. A refresh resets to page 1 and sends two presenter
 * requests: the banner list (id 270340) and a product page (id 270339). Their results come back
 * through the view callbacks, which dispatch by request id to fill the adapter or its header. The
 * paging fields pageIndex, hasMore and isRefreshing are shared between the refresh and load-more
 * triggers and the response handlers. The empty view is shown only when the adapter has neither
 * rows nor a header. A banner tap passes its URL to the URL interceptor; a product tap asks users
 * who are not logged in to log in, and otherwise opens the detail activity with the product's
 * activity id.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeProductContract;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBannerBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBean;
import com.ralbenor.hdphone.mvp.presenter.luckdraw.LuckDrawHomeProductPresenterImpl;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawHomeProductAdapter;
import com.ralbenor.hdphone.mvp.view.luckdraw.util.LuckDrawHomeProductBannerImageLoader;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：抽奖页
 **/
@PageInfo(id = 10006, name = "抽奖页")
public class LuckDrawHomeProductFragment extends BaseMvpFragment<LuckDrawHomeProductContract.ILuckDrawHomeProductPresenter>
        implements LuckDrawHomeProductContract.ILuckDrawHomeProductView {

    /**
     * Pull-to-refresh container; the status holder wraps it as the content area, and the request
     * callbacks finish its indicators.
     */
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LuckDrawHomeProductAdapter adapter;

    /**
     * Id the presenter returned for the current product page request, kept so that a newer page
     * request can cancel one still running.
     */
    private int pageRequestId;
    /**
     * One-based page number sent as the "page" parameter; refreshData resets it to 1 and each
     * load-more adds one.
     */
    private int pageIndex = 1;
    /**
     * Set to false when a page returns fewer than 5 items; while false, load-more only closes the
     * indicator and sends no request.
     */
    private boolean hasMore = true;

    /**
     * Id of the latest banner request, used like pageRequestId to cancel an overlapping request.
     */
    private int addRequestId;
    private Banner banner;
    /**
     * True for a refresh and false for a load-more; decides whether a product page replaces or
     * extends the adapter data, and which refresh indicator is finished.
     */
    private boolean isRefreshing = false;
    private StatusView statusView;

    @Override
    public void onUserVisible() {
        // Sends a page-enter event to both trackers each time the page becomes visible, and skips
        // both when no context is attached.
        super.onUserVisible();
        if (context != null) {
            ZLJDataTracker.getInstance().newDataProperty(context, "enter_lottery_list")
                    .putPageClass("page_id", this.getClass())
                    .send();
            SensorDataTracker.getInstance().newSensorData("enter_page")
                    .withClassId("page_id", this.getClass())
                    .track();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luck_draw_home_product;
    }

    @Override
    public void bindEvent() {

    }

    /**
     * The order matters: the status view and the refresh listener need the views found in
     * initView3, and the adapter must exist before refreshData, because the response handlers read
     * the adapter directly.
     */
    @Override
    public void bindData() {
        //1.statusView
        initStatusView();
        //2.刷新
        initRefresh();
        //3.recyclerView
        initRecycler();
        //4.获取数据
        refreshData();
    }

    /**
     * 创建bannerView
     */
    private void setBannerHeader(List<LuckDrawHomeProductBannerBean.BannerBean> banners) {
        // The header is inflated without a parent and attached through adapter.setHeaderView
        // below. banner.start comes after all the setters, and the click listener indexes the same
        // list given to setImages, so a banner position maps to its bean.
        View header = LayoutInflater.from(context).inflate(R.layout.item_luck_draw_home_product_head, null);
        //找控件
        banner = header.findViewById(R.id.banner);
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new LuckDrawHomeProductBannerImageLoader());
        //设置图片集合
        banner.setImages(banners);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        //点击事件
        banner.setOnBannerListener(position ->
                onBannerClick(banners.get(position))
        );

        // Once the header is added, getHeaderLayoutCount is non-zero; this suppresses the empty
        // view and sends later banner results to banner.update.
        adapter.setHeaderView(header);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // Vertical list. Binding the adapter to this RecyclerView makes the header,
        // setNewData/addData and loadMoreEnd/loadMoreComplete calls act on it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        //1.创建
        adapter = new LuckDrawHomeProductAdapter(context, R.layout.adapter_luck_draw_home_product);
        //2.父控件添加到item
        adapter.bindToRecyclerView(recyclerView);
        //3.substitution of the OnItemClick event : OnItemChildClick
        adapter.setOnItemChildClickListener((adapter, view, position) ->
                onChildClick(adapter, view, position)
        );
    }

    /**
     * 初始化 刷新控件
     */
    private void initRefresh() {
        // Load-more triggers automatically. onLoadMore routes to loadMore and onRefresh to
        // refreshData; the finish overrides only defer to the base class.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshData();
            }
        });
    }

    /**
     * 初始化 空布局
     */
    private void initStatusView() {
        // The holder wraps the refresh layout, so the loading, empty and content states cover the
        // whole list area. Loading shows first, until a response calls showContent or showEmpty.
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.luck_draw_home_product_empty_icon);
        holder.setEmptyTextResource(R.string.luck_draw_home_product_empty);
        // Retry runs a full refresh: the banner request and product page 1.
        holder.setRetryBtnListener(() -> onEmptyRetry());
        statusView.showLoading();
    }

    @Override
    public void onResponseError(RespInfo info, int requestID) {
        // When either request fails, the empty view appears only if nothing is displayed; rows or
        // a banner already shown stay visible.
        switch (requestID) {
            case 270339:
            case 270340:
                //数据为空，显示空布局
                if (adapter.getData().size() == 0 && adapter.getHeaderLayoutCount() == 0) {
                    statusView.showEmpty();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo resInfo, int requestID) {
        // Dispatches by the id each request was sent with: 270340 from requestAddList, 270339 from
        // requestPage.
        switch (requestID) {
            case 270340:
                handleBannerResult(resInfo);
                break;
            case 270339:
                handleProductResult(resInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo resInfo, int requestID) {
        // Applies the same empty-view rule as the error and end callbacks.
        switch (requestID) {
            case 270339:
            case 270340:
                if (adapter.getData().size() == 0 && adapter.getHeaderLayoutCount() == 0) {
                    statusView.showEmpty();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestID) {
        // Repeats the empty-view check after each request, so a request that ends with no rows and
        // no banner shows the empty state.
        switch (requestID) {
            case 270339:
            case 270340:
                if (adapter.getData().size() == 0 && adapter.getHeaderLayoutCount() == 0) {
                    statusView.showEmpty();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestID) {

    }

    @Override
    public void onRequestStart(int requestID) {
        // The refresh indicators are finished when a request starts. A product request finishes
        // the indicator that matches isRefreshing. The banner request, which this class sends only
        // from refreshData, finishes only the pull-down indicator.
        switch (requestID) {
            case 270339:
                if (isRefreshing) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
                break;
            case 270340:
                if (isRefreshing) {
                    refreshLayout.finishRefreshing();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView3(View view) {
        // Must run before bindData, which uses these three views.
        statusView = view.findViewById(R.id.status_view);
        refreshLayout = view.findViewById(R.id.trl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public void initView4() {
        // The presenter is created once; requestAddList and requestPage return without sending
        // while it is null.
        if (presenter == null) {
            presenter = new LuckDrawHomeProductPresenterImpl(context);
        }
    }

    /**
     * Stores params in the arguments under "key"; nothing in this class reads it back.
     */
    public static Fragment newInstance(String params) {
        Fragment fragment = new LuckDrawHomeProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*---------点击事件---------*/
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the rl_content child open a product; any other child id is ignored.
        int id = view.getId();
        if (id == R.id.rl_content) {
            //点击item
            onProductClick(position);
        }
    }

    /**
     * 暂无数据，重试按钮点击。
     */
    private void onEmptyRetry() {
        refreshData();
    }

    /**
     * banner点击事件
     */
    private void onBannerClick(LuckDrawHomeProductBannerBean.BannerBean bannerBean) {
        bannerBean.getType();
        String jumpUrl = bannerBean.getUrl();
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
    }

    /**
     * item点击事件
     */
    private void onProductClick(int position) {
        // A user who is not logged in gets the login dialog, and the method returns before any
        // detail screen opens.
        if (!isLogin()) {
            //未登录
            LoginManager.getInstance().loginDialog(context);
            return;
        }

        // The tapped row's bean supplies the activity id, which is passed to the detail activity
        // under extra_activity_id.
        if (adapter != null) {
            LuckDrawHomeProductBean.LuckDrawProductBean bean = adapter.getData().get(position);
            Bundle bundle = new Bundle();
            //商品主键id
            bundle.putString("extra_activity_id", bean.getActivity_id());
            navigateWithBundle(LuckDrawProductDetailActivity.class, bundle);
        }
    }
    /*---------下拉刷新---------*/

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Page 1 and refresh mode are set before both requests, so the product response replaces
        // the rows instead of appending. For example, after pages 1 to 3 have loaded, a pull-down
        // requests page 1 and setNewData discards pages 2 and 3.
        pageIndex = 1;
        isRefreshing = true;
        //获取最新抽奖页面数据
        requestAddList();
        //获取商品列表页数据
        requestPage();
    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // With hasMore true, pageIndex goes from 1 to 2 and the returned rows are appended. With
        // hasMore false, only the load-more indicator is closed.
        if (hasMore) {
            pageIndex += 1;
            isRefreshing = false;
            requestPage();
        } else {
            //没有更多数据
            refreshLayout.finishLoadmore();
            return;
        }
    }
    /*---------请求数据---------*/

    /**
     * http 当前所有抽奖信息
     */
    public void requestAddList() {
        if (presenter == null) {
            return;
        }
        // Cancels a banner request that is still running before sending a new one; addRequestId
        // then holds the new id.
        if (isRequestRunning(addRequestId)) {
            cancelRequest(addRequestId);
        }
        //参数
        Map<String, String> params = new HashMap<>();
        params.put("add_type", "1");
        // Sends the fixed parameter add_type=1; the response returns with id 270340.
        addRequestId = presenter.requestAddList(params, 270340);
    }

    /**
     * http 获取所有抽奖商品
     */
    public void requestPage() {
        if (presenter == null) {
            return;
        }
        // Cancels an older page request that is still running before sending the new one, for
        // example when a refresh starts during a load-more.
        if (isRequestRunning(pageRequestId)) {
            cancelRequest(pageRequestId);
        }
        //参数
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        // The current pageIndex becomes the "page" parameter; the response returns with id 270339.
        pageRequestId = presenter.requestProductList(params, 270339);
    }


    /*-------响应处理--------*/

    /**
     * 移除bannerView
     */
    private void removeBannerHeader() {
        // Removes every header, including the banner, so the empty check that follows can pass
        // when the list is also empty.
        if (adapter != null) {
            adapter.removeAllHeaderView();
        }
    }

    /**
     * 处理banner响应数据
     */
    private void handleBannerResult(RespInfo resInfo) {
        // A null parse result changes nothing: the banner and the status view stay as they are.
        LuckDrawHomeProductBannerBean bean = (LuckDrawHomeProductBannerBean) getResponseData(resInfo);
        //数据解析是否成功
        if (bean != null) {
            LuckDrawHomeProductBannerBean.DataBean data = bean.getData();
            if (data != null) {
                List<LuckDrawHomeProductBannerBean.BannerBean> content = data.getContent();
                if (content != null && content.size() > 0) {
                    statusView.showContent();
                    //刷新
                    if (adapter != null) {
                        //1.初始化banner
                        if (adapter.getHeaderLayoutCount() == 0) {
                            // The first non-empty result creates the header; later results update
                            // the existing banner's images in place.
                            setBannerHeader(content);
                        } else {
                            //2.刷新banner
                            if (banner != null) {
                                banner.update(content);
                            }
                        }
                    }
                } else {
                    //移除banner
                    removeBannerHeader();
                    // An empty or missing banner list removes the header, then the empty view
                    // shows only if there are also no product rows.
                    if (adapter.getData().size() == 0 && adapter.getHeaderLayoutCount() == 0) {
                        statusView.showEmpty();
                    }
                }
            } else {
                //移除banner
                removeBannerHeader();
                if (adapter.getData().size() == 0 && adapter.getHeaderLayoutCount() == 0) {
                    statusView.showEmpty();
                }
            }
        }
    }

    /**
     * 处理商品列表响应数据
     */
    private void handleProductResult(RespInfo resInfo) {
        // A null bean or null data is handled like an empty page.
        LuckDrawHomeProductBean dataBean = (LuckDrawHomeProductBean) getResponseData(resInfo);
        //数据解析是否成功
        if (dataBean != null && dataBean.getData() != null) {
            LuckDrawHomeProductBean.DataBean listsBean = dataBean.getData();
            //是否有更多数据
            listsBean.getHas_more_page();
            List<LuckDrawHomeProductBean.LuckDrawProductBean> lists = listsBean.getLists();
            if (lists != null && lists.size() > 0) {
                statusView.showContent();
                int count = lists.size();
                //刷新
                if (adapter != null) {
                    // A refresh replaces the adapter data with this page; a load-more appends it.
                    if (isRefreshing) {
                        adapter.setNewData(lists);
                    } else {
                        if (count > 0) {
                            adapter.addData(lists);
                        }
                    }
                    // A page with fewer than 5 items counts as the last one. For example, 3 items
                    // set hasMore to false and end load-more; 5 or more keep hasMore true and
                    // complete the load normally.
                    if (count < 5) {
                        hasMore = false;
                        adapter.loadMoreEnd(isRefreshing);
                    } else {
                        hasMore = true;
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // On a refresh, an empty page clears the old rows. On a load-more, the existing
                // rows stay and only the empty check runs.
                if (isRefreshing) {
                    if (adapter != null) {
                        adapter.setNewData(null);
                    }
                }
                if (adapter != null && adapter.getData().size() == 0
                        && adapter.getHeaderLayoutCount() == 0) {
                    statusView.showEmpty();
                }
            }
        } else {
            //返回数据为空
            if (isRefreshing) {
                if (adapter != null) {
                    adapter.setNewData(null);
                }
            }
            // Handled as an empty list: a refresh clears the rows, then the empty view shows when
            // neither rows nor a banner remain.
            if (adapter.getData().size() == 0 && adapter.getHeaderLayoutCount() == 0) {
                statusView.showEmpty();
            }
        }
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        // Releases the adapter's resources after the base teardown; skipped if the adapter was
        // never created.
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseResources();
        }
    }
}
