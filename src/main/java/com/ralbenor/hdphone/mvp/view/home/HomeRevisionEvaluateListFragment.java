/*
 * Shows a paged list of review posts with a horizontal row of type filters attached as the list's
 * header view, and keeps it in step with server responses and bus events. Pull-to-refresh,
 * load-more, the retry button and filter taps all funnel into requestList, which sends the list
 * request with id 16385 through the presenter. The base class reports results back by that id to
 * onRequestStart, onRequestEnd, onResponseSuccess, onResponseError and onMergedSuccess. The shared
 * fields loadMode, pageNum and hasMore decide whether a page replaces or extends the list. Likes
 * go out as request 16387 and are applied by updateUsefulState, while onStop and onResume together
 * decide whether to refresh after a long stay in the background.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.contract.home.HomeRevisionEvaluateContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.presenter.home.HomeRevisionEvaluatePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.AnimationHelper;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateRelevantActivity;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRevisionEvaluateFilterAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRevisionEvaluateListAdapter;
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultV3Activity;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.AutoScrollCenterLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类描述：改版评测晒单
 */
public class HomeRevisionEvaluateListFragment
        extends BaseMvpFragment<HomeRevisionEvaluateContract.IHomeRevisionEvaluatePresenter>
        implements HomeRevisionEvaluateContract.IHomeRevisionEvaluateView {
    /**
     * Every method first hands its arguments and this field to PatchProxy.proxy; when the result
     * reports isSupported, the method returns at once (static methods return the supplied result)
     * and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZljRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeRevisionEvaluateListAdapter listAdapter;
    private HomeRevisionEvaluateFilterAdapter filterAdapter;
    private RecyclerView filterRecyclerView;
    private StatusView statusView;
    /**
     * usefulPosition is a data index (header not counted), set by requestUseful or
     * handleUsefulEvent and read by updateUsefulState; usefulRequestId is the presenter id of the
     * last like request, kept so a newer tap can cancel it.
     */
    private int usefulPosition, usefulRequestId;
    /**
     * brandType comes from the fragment arguments; evaluationType is the active filter, starting
     * at "0" and replaced by onFilterSelected; pageSize is sent as page_size on every list
     * request.
     */
    private String brandType,
            evaluationType = "0",
            pageSize = "10";// 每页条数
    /**
     * Reset to 1 by refresh and retry, raised by one for each load-more, and lowered again when a
     * load-more page comes back empty, so it always names the last page actually shown.
     */
    private int pageNum = 1; // 页码
    /**
     * Set true whenever a non-empty page arrives and false when an empty one arrives; a load-more
     * while it is false makes no request.
     */
    private boolean hasMore;
    private HomeSearchBean.DataBean searchInfo;
    /**
     * Written in onStop and read in onResumeRefresh: the elapsed-realtime stamp of the last
     * qualifying stop, and whether the next resume should refresh.
     */
    private long stopTimeMillis;
    private boolean needRefreshOnResume;
    private String selectedTitle;
    // 1：重试, 2：加载更多, 3：刷新
    private int loadMode = 1;

    /**
     * Stores the brand type under "extra_brand_type", the same key initArguments reads back into
     * brandType.
     */
    public static HomeRevisionEvaluateListFragment newInstance(String brandType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{brandType}, null, changeQuickRedirect, true, 11358, new Class[]{String.class}, HomeRevisionEvaluateListFragment.class);
        if (proxyResult.isSupported) {
            return (HomeRevisionEvaluateListFragment) proxyResult.result;
        }
        HomeRevisionEvaluateListFragment fragment = new HomeRevisionEvaluateListFragment();
        Bundle args = new Bundle();
        args.putString("extra_brand_type", brandType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 11341, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initArguments(arguments);
        brandType = arguments.getString("extra_brand_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_revision_evaluate_list;
    }

    /**
     * bindData calls methods on recyclerView, and requestList and showEmptyState use refreshLayout
     * and statusView, so those fields must have been filled here first.
     */
    @Override
    public void initView3(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 11339, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        refreshLayout = findViewById2(R.id.trl_refresh);
        recyclerView = findViewById2(R.id.rv_content);
        initStatusView();
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        // The list adapter and filter adapter are created only when a context exists; bindEvent
        // and every list handler dereference them.
        listAdapter = new HomeRevisionEvaluateListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        listAdapter.bindToRecyclerView(recyclerView);
        // filter
        filterAdapter = new HomeRevisionEvaluateFilterAdapter();
        // The filter row is built in code and becomes the adapter's header, so adapter positions
        // run one ahead of data indexes; requestUseful subtracts one and updateUsefulState adds
        // one to account for it.
        filterRecyclerView = new RecyclerView(context);
        filterRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        filterRecyclerView.setLayoutManager(new AutoScrollCenterLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) filterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        filterAdapter.bindToRecyclerView(filterRecyclerView);

        listAdapter.setHeaderView(filterRecyclerView);
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new HomeRevisionEvaluatePresenterImpl(context);
    }

    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // A load-more gesture becomes request type 2 and a pull-down becomes type 3; both pass
        // through requestList, which sets loadMode so the response handler and finishLoading know
        // which gesture to close.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 11370, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported)
                    return;
                requestList(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 11371, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported)
                    return;
                requestList(3);
            }
        });
        // Row clicks and filter clicks are sent on to handleItemClick and onFilterSelected with
        // the viewType, action string, payload and position that the adapters supply.
        listAdapter.setListener((viewType, action, bean, view, position) -> handleItemClick(viewType, action, bean, view, position));
        filterAdapter.setCallbackListener((viewType, action, data, view, position) -> onFilterSelected(viewType, action, data, view, position));
    }

    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoad();
        // autoRefresh plays the pull-down and fires onRefresh, so the first load is a type 3
        // request that bypasses the cache.
        refreshLayout.autoRefresh();
    }

    private void requestRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestList(3);
    }

    /**
     * Bound to the status view's retry button; type 1 reloads page 1 with use_cache "1" and shows
     * no refresh header.
     */
    private void requestRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestList(1);
    }

    @Override
    public void onRequestStart(int reqId) {
        if (PatchProxy.proxy(new Object[]{reqId}, this, changeQuickRedirect, false, 11362, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The refresh or load-more indicator is closed as soon as the list request is reported
        // starting, chosen by loadMode; in retry mode (1) there is nothing to close.
        if (reqId == 16385) {
            finishLoading();
        }
    }

    private void finishLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (loadMode) {
            case 2:
                refreshLayout.finishLoadMore();
                break;
            case 3:
                refreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onCancelled(int reqId) {

    }

    @Override
    public void onRequestEnd(int reqId) {
        if (PatchProxy.proxy(new Object[]{reqId}, this, changeQuickRedirect, false, 11361, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For the list request a network toast is followed by the error state, which also clears
        // the rows; for the like request only the toast is shown and the list is untouched.
        if (reqId == 16385) {
            showToast(getString(R.string.network_unreachable));
            showEmptyState(false);
        } else if (reqId == 16387) {
            showToast(getString(R.string.network_unreachable));
        }
    }

    /**
     * Turns a request type into page, cache and mode settings, then sends one list request: 3
     * gives page 1 with use_cache "0"; 1 gives page 1 with use_cache "1"; 2 gives pageNum + 1 (for
     * example 2 becomes 3). Any other value keeps the current page and mode.
     */
    private void requestList(int requestType) {
        if (PatchProxy.proxy(new Object[]{requestType}, this, changeQuickRedirect, false, 11342, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a presenter or context no request can be made, so the empty state is shown
        // instead.
        if (presenter == null || context == null) {
            showEmptyState(true);
            return;
        }
        String useCache = "1";
        // 1：重试, 2：加载更多, 3：刷新
        switch (requestType) {
            case 3:
                loadMode = 3;
                pageNum = 1;
                useCache = "0";
                break;
            case 1:
                pageNum = 1;
                loadMode = 1;
                break;
            case 2:
                // When the last page has already arrived, the layout is told there is no more data
                // and neither pageNum nor loadMode change.
                if (!hasMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                loadMode = 2;
                pageNum++;
                break;
        }
        if (pageNum < 0) {
            pageNum = 1;
        }
        Map<String, String> params = new HashMap<>(5);
        params.put("page", String.valueOf(pageNum));
        params.put("page_size", pageSize);
        params.put("brand_type", StringUtils.nullToEmptyString(brandType));
        params.put("evaluation_type", StringUtils.nullToEmptyString(evaluationType));
        params.put("use_cache", useCache);
        // The token is added only when logged in, so a logged-out request carries just the five
        // paging and filter keys.
        if (isLogin()) {
            params.put("token", getUserToken());
        }
        // Cancelling the request held in pageState before storing the new id keeps a superseded
        // page, such as one from a previous filter, from being applied after the new request.
        cancelRequest(pageState);
        this.pageState = presenter.requestContentList(params, 16385);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqId)}, this, changeQuickRedirect, false, 11360, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For the list request the response message is shown with the list error text and the
        // error state replaces the rows; for the like request only the message is shown.
        if (reqId == 16385) {
            Logger2.d(tag, "EvaluateReqTag.REQ_EVALUATE_LIST_DATA --> onError --> " + respInfo);
            showResponseError(respInfo, getString(R.string.evaluate_error_list_text));
            showEmptyState(false);
        } else if (reqId == 16387) {
            Logger2.d(tag, "EvaluateReqTag.REQ_ADD_USEFUL --> onError --> " + respInfo);
            showResponseError(respInfo, getString(R.string.evaluate_error_commend_text));
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqId) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqId}, this, changeQuickRedirect, false, 11347, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A list success is parsed and applied by handleListResponse; a like success toggles the
        // row recorded in usefulPosition and sends the tracking events.
        if (reqId == 16385) {
            handleListResponse(respInfo);
        } else if (reqId == 16387) {
            updateUsefulState(true);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqId) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqId}, this, changeQuickRedirect, false, 11359, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Failure handling mirrors onMergedSuccess but with the fail texts: the list request also
        // switches to the error state, while the like request only shows a message.
        if (reqId == 16385) {
            Logger2.d(tag, "EvaluateReqTag.REQ_EVALUATE_LIST_DATA --> onFailed --> " + respInfo);
            showResponseError(respInfo, getString(R.string.evaluate_fail_list_text));
            showEmptyState(false);
        } else if (reqId == 16387) {
            Logger2.d(tag, "EvaluateReqTag.REQ_ADD_USEFUL --> onFailed --> " + respInfo);
            showResponseError(respInfo, getString(R.string.evaluate_fail_commend_text));
        }
    }

    /**
     * Applies a list response according to loadMode: modes 1 and 3 replace all rows, mode 2
     * appends after dropping duplicates. An empty or unparsable response ends paging instead.
     */
    private void handleListResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11349, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        HomeRevisionEvaluateContentListBean changeBean = getResponseData(respInfo);
        if (changeBean != null && changeBean.getData() != null && !BeanUtils.isEmpty(changeBean.getData().getList())) {
            List<HomeRevisionEvaluateContentListBean.EvaluateItemBean> list = changeBean.getData().getList();
            // 是否还有更多的数据
            hasMore = true;
            // Removes the status view footer that showEmptyState may have added, before real rows
            // are shown.
            listAdapter.removeAllFooterView();
            switch (loadMode) {
                case 1:
                    listAdapter.setNewData(list);
                    break;
                case 2:
                    if (BeanUtils.isEmpty(list)) {
                        hasMore = false;
                        pageNum--;
                        return;
                    }
                    // 过滤重复项
                    for (Iterator<HomeRevisionEvaluateContentListBean.EvaluateItemBean> iterator = list.iterator(); iterator.hasNext(); ) {
                        HomeRevisionEvaluateContentListBean.EvaluateItemBean item = iterator.next();
                        if (listAdapter.getData().contains(item)) {
                            Logger2.d(tag, "找到重复项：" + item.getReview_id() + " content = " + item.getContent());
                            iterator.remove();
                        }
                    }
                    listAdapter.addData(list);
                    break;
                case 3:
                    listAdapter.setNewData(list);
                    break;
            }
            // The filter row is rebuilt from the evaluation types carried in every non-empty list
            // response.
            updateFilterData(changeBean.getData().getEvaluation_type());
        } else {
            // No rows came back. The empty state replaces the list only when nothing is shown yet
            // or the request was for page 1. Example: a load-more for page 3 that comes back empty
            // keeps the rows, lowers pageNum to 2 and leaves hasMore false, so the next load-more
            // only shows the no-more-data footer.
            hasMore = false;
            if (BeanUtils.isEmpty(listAdapter.getData()) || pageNum == 1) {
                showEmptyState(true);
            }
            if (loadMode == 2) pageNum--;
        }
    }

    /**
     * Replaces the filter list while keeping the user's choice. On the first fill the first entry
     * is marked selected; later, each old entry's select flag is copied onto the new entry with
     * the same evaluation_type, and new entries without a match keep the flag the server sent.
     */
    private void updateFilterData(List<HomeRevisionEvaluateContentListBean.EvaluationTypeBean> evaluationTypeList) {
        if (PatchProxy.proxy(new Object[]{evaluationTypeList}, this, changeQuickRedirect, false, 11351, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(evaluationTypeList)) return;
        if (BeanUtils.isEmpty(filterAdapter.getData())) {
            // 默认第一个是选中的
            if (evaluationTypeList.get(0) != null) {
                evaluationTypeList.get(0).setSelect(true);
            }
        } else {
            // 更新选中状态
            for (HomeRevisionEvaluateContentListBean.EvaluationTypeBean item : filterAdapter.getData()) {
                for (HomeRevisionEvaluateContentListBean.EvaluationTypeBean temp : evaluationTypeList) {
                    if (item != null && temp != null && TextUtils.equals(item.getEvaluation_type(), temp.getEvaluation_type())) {
                        temp.setSelect(item.isSelect());
                        break;
                    }
                }
            }
        }
        filterAdapter.setNewData(evaluationTypeList);
    }

    /**
     * viewType 1 routes a tap to a target screen by action string, filling cls and bundle;
     * viewType 5 handles the like button. The launch happens once at the end, only when some
     * branch chose a target.
     */
    private void handleItemClick(int viewType, String type, Object bean, View view, int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewType), type, bean, view, new Integer(position)}, this, changeQuickRedirect, false, 11367, new Class[]{Integer.TYPE, String.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (viewType) {
            case 1: {
                Class<?> cls = null;
                Bundle bundle = null;
                int imgIndex = 0;
                switch (type) {
                    case "item":
                    case "comment":
                        // Item and comment taps open the detail screen for the review id, passing
                        // any stored search info, and record the tap position in both trackers.
                        if (bean != null && bean instanceof HomeRevisionEvaluateContentListBean.EvaluateItemBean) {
                            cls = EvaluateNewDetailActivity.class;
                            bundle = new Bundle();
                            HomeRevisionEvaluateContentListBean.EvaluateItemBean beanTemp = (HomeRevisionEvaluateContentListBean.EvaluateItemBean) bean;
                            bundle.putString("extra_review_id", beanTemp.getReview_id());
                            if (searchInfo != null) {
                                bundle.putSerializable("extra_search_info", searchInfo);
                            }
                            if (context != null) {
                                ZLJDataTracker.getInstance()
                                        .newDataProperty(context, "click_enter_share_order_detail")
                                        .putPageInfoOf(HomeRevisionEvaluateFragment.class)
                                        .putInt("operation_index", position)
                                        .putString("shared_order_id", beanTemp.getReview_id())
                                        .send();
                            }
                            SensorDataTracker.getInstance()
                                    .newSensorData("click_enter_share_order_detail")
                                    .withPageInfoClass(HomeRevisionEvaluateFragment.class)
                                    .withInt("operation_index", position)
                                    .withString("shared_order_id", beanTemp.getReview_id())
                                    .track();
                        }
                        break;
                    case "image":
                        // Image URLs are keyed img0, img1 and so on, skipping null entries so the
                        // keys stay contiguous: [a, null, b] gives img0=a and img1=b. The tapped
                        // position becomes the starting index.
                        if (bean != null && bean instanceof List) {
                            List<HomeRevisionEvaluateContentListBean.SourceItem> list = (List<HomeRevisionEvaluateContentListBean.SourceItem>) bean;
                            if (BeanUtils.isEmpty(list)) return;
                            cls = ShowImageActivity.class;
                            bundle = new Bundle();
                            HashMap<String, String> map = new HashMap<>();
                            for (HomeRevisionEvaluateContentListBean.SourceItem item : list) {
                                if (item == null) continue;
                                map.put("img" + imgIndex, item.getUrl());
                                imgIndex++;
                            }
                            bundle.putSerializable("map", map);
                            bundle.putInt("index", position);
                        }

                        break;
                    case "shop":
                        // Only product_type "1" opens the same-model search screen, with type,
                        // brand and model ids; the click is tracked for every product type.
                        HomeRevisionEvaluateContentListBean.EvaluateItemBean shopItemBean = (HomeRevisionEvaluateContentListBean.EvaluateItemBean) bean;
                        if (shopItemBean == null) return;
                        if ("1".equals(shopItemBean.getProduct_type())) {
                            cls = ProductSearchResultV3Activity.class;
                            bundle = new Bundle();
                            bundle.putString("extra_type_id", shopItemBean.getType_id());
                            bundle.putString("extra_brand_id", shopItemBean.getBrand_id());
                            bundle.putString("extra_model_id", shopItemBean.getModel_id());
                        }
                        if (context != null) {
                            ZLJDataTracker.getInstance()
                                    .newDataProperty(context, "click_app")
                                    .putPageClass("page_id", HomeRevisionEvaluateFragment.class)
                                    .putString("shared_order_id", shopItemBean.getReview_id())
                                    .putInt("operation_index", position)
                                    .putString("operation_module", "买同款")
                                    .send();
                            SensorDataTracker.getInstance()
                                    .newSensorData("click_app")
                                    .withPageInfoClass(HomeRevisionEvaluateFragment.class)
                                    .withString("shared_order_id", shopItemBean.getReview_id())
                                    .withInt("operation_index", position)
                                    .withString("operation_module", "买同款")
                                    .track();
                        }
                        break;
                    case "attribute":
                        HomeRevisionEvaluateContentListBean.EvaluateItemBean attributeBean = (HomeRevisionEvaluateContentListBean.EvaluateItemBean) bean;
                        if (attributeBean == null) return;
                        cls = EvaluateRelevantActivity.class;
                        bundle = new Bundle();
                        RelevantEvaluateBean relevantEvaluateBean = new RelevantEvaluateBean();
                        relevantEvaluateBean.setModel_id(String.valueOf(attributeBean.getModel_id()));
                        // Product type "1" uses product_id and model_name; any other type uses
                        // pat_product_id and title.
                        relevantEvaluateBean.setProduct_id("1".equals(attributeBean.getProduct_type()) ? attributeBean.getProduct_id() : attributeBean.getPat_product_id());
                        relevantEvaluateBean.setProductName("1".equals(attributeBean.getProduct_type()) ? attributeBean.getModel_name() : attributeBean.getTitle());
                        relevantEvaluateBean.setProductPrice(attributeBean.getPrice());
                        relevantEvaluateBean.setProductType(attributeBean.getProduct_type());
                        relevantEvaluateBean.setBrand_id(attributeBean.getBrand_id());
                        relevantEvaluateBean.setType_id(attributeBean.getType_id());
                        relevantEvaluateBean.setProductImg(attributeBean.getMain_pic());
                        relevantEvaluateBean.setBrand_type(attributeBean.getBrand_type());
                        bundle.putSerializable("extra_params", relevantEvaluateBean);
                        if (searchInfo != null) {
                            bundle.putSerializable("extra_search_info", searchInfo);
                        }
                        break;
                    case "video_cover":
                        HomeRevisionEvaluateContentListBean.SourceItem sourceItem = (HomeRevisionEvaluateContentListBean.SourceItem) bean;
                        if (sourceItem == null) return;
                        cls = FullScreenVideoActivity.class;
                        bundle = new Bundle();
                        // The video plays landscape unless video_direction is "1", and is set to
                        // exit on touch and return automatically when done.
                        bundle.putBoolean("extra_is_landscape", !TextUtils.equals("1", sourceItem.getVideo_direction()));
                        bundle.putBoolean("extra_touch_exit", true);
                        bundle.putBoolean("extra_auto_back", true);
                        bundle.putString("extra_video_url", sourceItem.getVideo_url());
                        bundle.putString("extra_cover_url", sourceItem.getUrl());
                        bundle.putSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT);
                        break;
                }
                // The launch is skipped when an activity of the target class is already running,
                // so a quick double tap does not open two copies.
                if (cls != null && context != null && !ActivityUtils.isActivityRunning(cls.getName())) {
                    navigateWithBundle(cls, bundle);
                }
                break;
            }
            case 5:
                switch (type) {
                    // The adapter position includes the filter header, so one is subtracted to
                    // reach the data index; logged-out users get the login dialog and no request
                    // is sent.
                    case "commend":
                        if (isLogin()) {
                            // 减去头部的筛选栏
                            requestUseful(position - 1);
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Marks the tapped filter as selected and all others as unselected, and stores its type and
     * title. Tapping the type that is already active returns before any scroll, redraw, reload or
     * tracking.
     */
    private void onFilterSelected(int viewType, String action, Object bean, View view, int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewType), action, bean, view, new Integer(position)}, this, changeQuickRedirect, false, 11365, new Class[]{Integer.TYPE, String.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.containIndex(filterAdapter.getData(), position)) {
            return;
        }
        for (int i = 0; i < filterAdapter.getData().size(); i++) {
            HomeRevisionEvaluateContentListBean.EvaluationTypeBean bean1 = filterAdapter.getData().get(i);
            if (bean1 == null) continue;
            if (i == position) {
                bean1.setSelect(true);
                // 如果选中的是同一个，则不往下执行了
                if (TextUtils.equals(evaluationType, bean1.getEvaluation_type())) return;
                // 否则做修改
                evaluationType = bean1.getEvaluation_type();
                selectedTitle = bean1.getTitle();
            } else {
                bean1.setSelect(false);
            }
        }
        filterRecyclerView.smoothScrollToPosition(position);
        filterAdapter.notifyDataSetChanged();
        // The reload runs 200 ms later on the looper of the calling thread. The filter tracking
        // below reports position + 1, so the first filter counts as 1.
        new Handler().postDelayed(() -> requestRefresh(), 200L);
        if (context != null) {
            ZLJDataTracker.getInstance()
                    .newDataProperty(context, "click_app")
                    .putPageInfoOf(HomeRevisionEvaluateFragment.class)
                    .putInt("operation_index", position + 1)
                    .putString("operation_module", selectedTitle)
                    .send();
            SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .withPageInfoClass(HomeRevisionEvaluateFragment.class)
                    .withInt("operation_index", position + 1)
                    .withString("operation_module", selectedTitle)
                    .track();
        }
    }

    /**
     * Sends a like toggle for the row at a data index (header not counted): is_useful is "0" when
     * the row is already liked and "1" otherwise. Any pending like request is cancelled first, and
     * the index is stored so the success callback updates the same row.
     */
    private void requestUseful(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11346, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.containIndex(listAdapter.getData(), position) || presenter == null) return;
        HomeRevisionEvaluateContentListBean.EvaluateItemBean bean = listAdapter.getData().get(position);
        if (bean == null) return;
        Map<String, String> map = new HashMap<>(5);
        map.put("review_id", StringUtils.nullToEmptyString(bean.getReview_id()));
        map.put("user_id", getUserId());
        map.put("is_useful", TextUtils.equals("1", bean.getIs_add_useful()) ? "0" : "1");
        map.put("master_user_id", StringUtils.nullToEmptyString(bean.getUser_id()));
        map.put("token", getUserToken());
        cancelRequest(usefulRequestId);
        this.usefulPosition = position;
        this.usefulRequestId = presenter.requestEvaluateList(map, 16387);
    }

    /**
     * Clears all rows and makes the status view the only footer; true shows the empty view and
     * false shows the error view with its retry button.
     */
    private void showEmptyState(boolean hasData) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11350, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        listAdapter.setNewData(null);
        statusView.showEmpty();
        if (hasData) {
            statusView.showEmpty();
        } else {
            statusView.showError();
        }
        listAdapter.removeAllFooterView();
        listAdapter.addFooterView(statusView);
    }

    /**
     * Builds the footer status view once per view creation. Its empty and retry views share a 122
     * dp top margin below the filter header, and the retry button reloads page 1 through
     * requestRetry.
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        statusView = new StatusView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        statusView.setLayoutParams(params);
        StatusViewHolder hold = new StatusViewHolder(context, new View(context));
        hold.setEmptyText(getString(R.string.evaluate_list_empty_hint));
        hold.setEmptyImageResource(R.drawable.evaluate_list_empty);
        hold.setEmptyTextColor(Color.parseColor("#7F7F7F"));
        hold.setEmptyGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        hold.setEmptyIconTopMargin(DimenUtil.dp2px(context, 122.0F));

        hold.setRetryGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        hold.setRetryIconTopMargin(DimenUtil.dp2px(context, 122.0F));
        hold.setRetryBackgroundColor(Color.parseColor("#F5F5F5"));
        statusView.attachHolder(hold, false);
        hold.setRetryBtnListener(() -> requestRetry());
    }

    /**
     * Finds the first row with the given review id and adds one to its comment count. An
     * unparsable count, read as -1, becomes "1", and "4" becomes "5".
     */
    private void updateCommentCount(String reviewId) {
        if (PatchProxy.proxy(new Object[]{reviewId}, this, changeQuickRedirect, false, 11353, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(listAdapter.getData())) {
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                HomeRevisionEvaluateContentListBean.EvaluateItemBean item = listAdapter.getData().get(i);
                if (item == null) continue;
                if (TextUtils.equals(item.getReview_id(), reviewId)) {
                    int count = StringUtils.parseInt(item.getComment_num());
                    item.setComment_num(String.valueOf(count == -1 ? 0 + 1 : count + 1));
                    listAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Handles a like made elsewhere for a review id by finding the first matching row and toggling
     * it in place, with no tracking events.
     */
    private void handleUsefulEvent(String reviewId) {
        if (PatchProxy.proxy(new Object[]{reviewId}, this, changeQuickRedirect, false, 11354, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "handleUpdateUsefulEvent --> " + reviewId);
        if (!BeanUtils.isEmpty(listAdapter.getData())) {
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                HomeRevisionEvaluateContentListBean.EvaluateItemBean item = listAdapter.getData().get(i);
                if (item == null) continue;
                if (TextUtils.equals(item.getReview_id(), reviewId)) {
                    usefulPosition = i;
                    updateUsefulState(false);
                    break;
                }
            }
        }
    }

    /**
     * Flips the like state of the row at usefulPosition and adjusts its count: liked "1" with
     * count 7 becomes "0" and 6; otherwise the row becomes "1" and 8 and the like animation plays.
     */
    private void updateUsefulState(boolean track) {
        if (PatchProxy.proxy(new Object[]{new Byte(track ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11348, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.containIndex(listAdapter.getData(), usefulPosition)) return;
        HomeRevisionEvaluateContentListBean.EvaluateItemBean item = listAdapter.getData().get(usefulPosition);
        if (item == null) return;
        String isAddUseful = item.getIs_add_useful();
        int usefulCount = StringUtils.parseInt(item.getUseful_num());
        String pcAction;
        String event;
        if ("1".equals(isAddUseful)) {
            usefulCount--;
            isAddUseful = "0";
            pcAction = "取消点赞晒单";
            event = "cancel_like_shared_order";
        } else {
            usefulCount++;
            isAddUseful = "1";
            AnimationHelper.playAddUsefulAnimation(activity);
            pcAction = "点赞晒单";
            event = "like_shared_order";
        }
        item.setIs_add_useful(isAddUseful);
        item.setUseful_num(String.valueOf(usefulCount));
        // 加上头部的筛选栏
        listAdapter.notifyItemChanged(++usefulPosition);
        if (track && context != null) {
            ZLJDataTracker.getInstance()
                    .newDataProperty(context, event)
                    .putPageClass("page_id", HomeRevisionEvaluateFragment.class)
                    .putString("order_id", item.getOrder_no())
                    .putString("shared_order_id", item.getReview_id())
                    .putInt("operation_index", usefulPosition)
                    .send();
            SensorDataTracker.getInstance()
                    .newSensorData("like_shared_order")
                    .withPageInfoClass(HomeRevisionEvaluateFragment.class)
                    .withString("order_id", item.getOrder_no())
                    .withString("shared_order_id", item.getReview_id())
                    .withString("click_type", pcAction)
                    .withInt("operation_index", usefulPosition)
                    .track();
        }
    }

    @Override
    public boolean needEventBus() {
        // Returning true makes the base class deliver bus events to onReceivedEvent.
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11352, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // Codes 8193 and 8194 both reload page 1 without cache. 4101 and 4100 carry a review id
        // String for a like toggle or a comment-count increment. 20482 carries the search info
        // that detail and related-review screens receive in their bundles.
        switch (event.code) {
            case 8193:
                Logger2.d(tag, "登录成功，刷新");
                requestList(3);
                break;
            case 8194:
                Logger2.d(tag, "退出登录成功，刷新");
                requestList(3);
                break;
            case 4101:
                handleUsefulEvent((String) event.data);
                break;
            case 4100:
                updateCommentCount((String) event.data);
                break;
            case 20482:
                searchInfo = (HomeSearchBean.DataBean) event.data;
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        onResumeRefresh();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (context == null) return;
        // A refresh on return is armed only when the app went to the background while the main
        // activity's current tab index was 2; the stop time is recorded only in that case.
        boolean isBackground = AppStatusManager.getInstance().isAppInBackground();
        Logger2.d(tag, "isBackground = " + isBackground);
        boolean fragVisible = false;
        if (activity != null && isBackground && activity instanceof NewMainActivity) {
            int pageIndex = ((NewMainActivity) activity).getCurrentTabIndex();
            fragVisible = pageIndex == 2;
            stopTimeMillis = SystemClock.elapsedRealtime();
        }
        needRefreshOnResume = isBackground && fragVisible;
        Logger2.d(tag, "stop isNeedRefresh = " + needRefreshOnResume);
    }

    private void onResumeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // elapsedRealtime keeps counting through deep sleep, so the gap reflects real time spent
        // away.
        long stopTime = SystemClock.elapsedRealtime();
        stopTime -= stopTimeMillis;
        Logger2.d(tag, "onResume stopTime = " + stopTime);
        // A refresh happens only when armed by onStop, at least GlobalConfig.cacheTimeMillis have
        // passed and a stop was ever recorded; the zero check keeps the first resume from
        // refreshing. The list jumps to the top, refreshes, and is disarmed.
        if (needRefreshOnResume && stopTime >= GlobalConfig.cacheTimeMillis && stopTimeMillis != 0L) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
            Logger2.d(tag, "refreshData");
            needRefreshOnResume = false;
        }
    }
}
