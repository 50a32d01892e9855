/*
 * Shows a paged list of flash-sale activities for one category type inside a pull-to-refresh
 * layout, with a status view for the loading, empty and error states. The refresh layout's
 * listener and the retry button call requestData. requestData sets page and loadMode and asks
 * SecondKillPresenterImpl for the list under request code 151557. The presenter callbacks read
 * loadMode to decide whether a response replaces the list, is appended to it, or rolls page back.
 * The list is handed to CategorySpikeListAdapter, whose item taps and actions lead to
 * openActivity, which opens either a jump URL or the activity's own list screen and sends tracking
 * events.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SecondKillContract;
import com.ralbenor.hdphone.mvp.entity.product.CategorySpikeListBean;
import com.ralbenor.hdphone.mvp.presenter.product.SecondKillPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.adapter.CategorySpikeListAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类秒杀-列表Fragment
 */
public class CategorySpikeListFragment extends BaseMvpFragment<SecondKillPresenterImpl> implements SecondKillContract.SecondKillView, BaseQuickAdapter.OnItemClickListener, CategorySpikeListAdapter.ICallback {
    /**
     * Read by the PatchProxy.proxy checks at the top of the guarded methods; when a check reports
     * the call as supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle key shared by newInstance, which writes the type, and initArguments, which reads it
     * back into typeId.
     */
    private static final String EXTRA_TYPE = "extra_type";
    /**
     * 1-based page sent as the page parameter. It is incremented before a load-more and
     * decremented again when that load-more fails or returns nothing, so the next attempt asks for
     * the same page.
     */
    private int page = 1;
    /**
     * 1 首次加载或重试加载 2 loadMore 3 refresh
     */
    private int loadMode = 1;

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;

    /**
     * Set true by a non-empty response and false by an empty or missing one. While false,
     * requestData(2) only ends the load-more indicator, so paging stops after the last page until
     * a first load or refresh brings data again.
     */
    private boolean hasData;

    /**
     * Items being shown. Created in bindData and passed to the adapter, cleared or appended in
     * onResponseSuccess, and indexed by adapter position in openActivity and onActivityAction.
     */
    private List<CategorySpikeListBean.DataBean.ActivityListBean> activityList;
    private CategorySpikeListAdapter adapter;
    /**
     * Category type taken from the arguments and sent unchanged as type_id with every list
     * request.
     */
    private String typeId;

    /**
     * 创建实例
     */
    public static CategorySpikeListFragment newInstance(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 15632, new Class[]{String.class}, CategorySpikeListFragment.class);
        if (result.isSupported) {
            return (CategorySpikeListFragment) result.result;
        }

        // The type travels in the arguments Bundle so it stays with the fragment and is read back
        // in initArguments.
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        CategorySpikeListFragment fragment = new CategorySpikeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 完成刷新
     */
    private void completeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15645, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Mode 1 uses the status view's loading state and has no pull indicator to close; modes 2
        // and 3 end the load-more and refresh animations respectively.
        switch (loadMode) {
            case 1:
                break;
            case 2:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    /**
     * 请求数据
     *
     * @param mode 1 首次加载或重试加载 2 loadMore 3 refresh
     */
    private void requestData(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 15639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only one list request runs at a time. pageState holds the handle of the request in
        // flight, so while it is still running, a new refresh or load-more is ignored and its
        // indicator is ended.
        if (isRequestRunning(pageState)) {
            if (mode == 2) {
                refreshLayout.finishLoadmore();
            } else if (mode == 3) {
                refreshLayout.finishRefreshing();
            }
            return;
        }
        // The presenter is created in initView4; until then no request can be sent, so the empty
        // state is shown instead.
        if (this.presenter == null) {
            statusView.showEmpty();
            return;
        }
        // Modes 1 and 3 restart from page 1, and only mode 1 shows the full-screen loading state.
        // Mode 2 advances the page, for example from 2 to 3, only when the last response had data.
        // Other values keep page and loadMode as they were.
        switch (mode) {
            case 1:
                page = 1;
                loadMode = 1;
                statusView.showLoading();
                break;
            case 2:
                if (!hasData) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                loadMode = 2;
                page++;
                break;
            case 3:
                loadMode = 3;
                page = 1;
                break;
            default:
                break;
        }

        if (page < 0) {
            page = 1;
        }

        // Keys pair with values by position: type_id=typeId, page=the page as text,
        // user_id=getUserId(). The returned handle is kept in pageState for the in-flight check
        // above.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParams(new String[]{"type_id", "page", "user_id"},
                typeId, String.valueOf(page), getUserId());
        pageState = presenter.queryKillStatus(paramsMap, 151557);
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15638, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The holder attaches to the refresh layout and supplies the empty image and text. Its
        // retry button reruns mode 1, which resets to page 1 and shows the loading state.
        StatusViewHolder viewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(viewHolder);
        viewHolder.setEmptyImageResource(R.drawable.second_kill_empty);
        viewHolder.setEmptyTextResource(R.string.second_kill_empty_hint);
        viewHolder.setRetryBtnListener(this::retryLoad);
    }

    private void retryLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15649, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        requestData(1);
    }

    /**
     * 打开活动
     *
     * @param adapterPosition 列表位置
     */
    private void openActivity(int adapterPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(adapterPosition)}, this, changeQuickRedirect, false, 15648, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Items of type 2 navigate through their jump URL and do nothing when it is empty; every
        // other item opens SpecialSpikeListActivity for its activity_id.
        Bundle bundle = new Bundle();
        //类型 1活动列表 2页面片
        if (activityList.get(adapterPosition).getItemType() == 2) {
            if (!TextUtils.isEmpty(activityList.get(adapterPosition).getBanner_jump_url())) {
                ActivityUrlInterceptUtils.interceptActivityUrl(activityList.get(adapterPosition).getBanner_jump_url(), activity);
            }
        } else {
            bundle.putString("extra_activity_id", activityList.get(
                    adapterPosition).getActivity_id());
            navigateWithBundle(SpecialSpikeListActivity.class, bundle);

            // Both tracking events carry the activity id and a 1-based operation_index, so
            // position 0 is sent as 1. The page is attributed to CategorySpikeHomeFragment, not to
            // this fragment.
            ZLJDataTracker.DataProperty dataProperty = ZLJDataTracker.getInstance()
                    .newDataProperty(context, "click_enter_promotion_result_page")
                    .putPageClass("page_id", CategorySpikeHomeFragment.class);
            dataProperty.putInt("operation_index", adapterPosition + 1)
                    .putString("activity_id", activityList.get(adapterPosition).getActivity_id()).send();
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(CategorySpikeHomeFragment.class)
                    .withInt("operation_index", adapterPosition + 1)
                    .withString("business_id", activityList.get(adapterPosition).getActivity_id())
                    .withString("business_type", "18")
                    .track();
        }
    }

    @Override
    public void initArguments(@NonNull Bundle args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 15634, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.initArguments(args);
        // requestData sends this value as type_id.
        typeId = args.getString(EXTRA_TYPE);
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 15644, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The refresh or load-more animation for the current loadMode is ended as soon as the list
        // request begins, not when it returns.
        switch (requestCode) {
            case 151557:
                completeRefresh();
                break;
            default:
                break;

        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 15641, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (requestCode) {
            case 151557:
                // The full-screen error is shown only when nothing is listed yet, so existing
                // items stay visible. A failed load-more undoes the page++ from requestData, for
                // example taking page 4 back to 3.
                if (BeanUtils.isEmpty(activityList)) {
                    statusView.showError();
                }

                if (loadMode == 2) {
                    page--;
                }

                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 15640, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (requestCode) {
            case 151557:
                CategorySpikeListBean data = getResponseData(respInfo);
                // A missing response, missing data or an empty activity_list takes the else
                // branch.
                if (data != null && data.getData() != null && !BeanUtils.isEmpty(data.getData().getActivity_list())) {
                    hasData = true;
                    statusView.showContent();
                    adapter.setRespInfo(respInfo);
                    // Modes 1 and 3 clear the list and fall through to case 2 with no break, so
                    // every mode ends by appending. After a clear, the server-time loop has
                    // nothing to update. Example: with 10 items shown and a load-more returning
                    // 10, the old 10 take the first new item's server_time and the list grows to
                    // 20.
                    switch (loadMode) {
                        case 1:
                        case 3:
                            activityList.clear();
                        case 2:
                            // 已有活动统一使用本次返回的服务器时间
                            for (CategorySpikeListBean.DataBean.ActivityListBean bean : activityList) {
                                bean.setServer_time(data.getData().getActivity_list().get(0).getServer_time());
                            }
                            activityList.addAll(data.getData().getActivity_list());
                            break;
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // On a first load or refresh, the empty state replaces any items shown. On a
                    // load-more, the items already shown stay untouched. In every case hasData
                    // turns false, which blocks further load-more.
                    hasData = false;
                    if (!BeanUtils.isEmpty(activityList)) {
                        if (1 == loadMode || 3 == loadMode) {
                            statusView.showEmpty();
                        }
                    } else {
                        statusView.showEmpty();
                    }

                    if (loadMode == 2) {
                        page--;
                    }
                }

                break;
        }
    }

    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15636, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // startRefresh drives the listener's onRefresh, so the first load runs as mode 3 with the
        // pull indicator rather than mode 1 with the loading view.
        refreshLayout.startRefresh();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 15642, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Handled like a failure. An empty list shows the error state; otherwise showDefaultError
        // reports respInfo while the items stay. A load-more rolls page back by one.
        switch (requestCode) {
            case 151557:
                if (BeanUtils.isEmpty(activityList)) {
                    statusView.showError();
                } else {
                    showDefaultError(respInfo);
                }

                if (loadMode == 2) {
                    page--;
                }

                break;
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 15643, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (requestCode) {
            case 151557:
                // With items on screen, a network-unreachable toast replaces the error state. A
                // load-more again rolls page back by one.
                if (BeanUtils.isEmpty(activityList)) {
                    statusView.showError();
                } else {
                    showToastRes(R.string.network_unreachable);
                }

                if (loadMode == 2) {
                    page--;
                }

                break;
        }
    }

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15637, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        recyclerView = findViewById2(R.id.rv_data);
        refreshLayout = findViewById2(R.id.trl_refresh);
        statusView = findViewById2(R.id.statusView);

        initStatusView();
        // Both listener methods only call requestData, which drops them while a list request is
        // still running.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // The anonymous listener has its own redirect field, used by the guards in its two
            // methods.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 15651, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onRefresh(refreshLayout);
                requestData(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 15652, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onLoadMore(refreshLayout);
                requestData(2);
            }
        });
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15633, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // requestData checks this presenter and shows the empty state while it is null.
        this.presenter = new SecondKillPresenterImpl(context);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 15646, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The position must lie inside activityList, and taps arriving too quickly on the
        // RecyclerView are dropped before openActivity indexes the list.
        if (BeanUtils.containIndex(activityList, position)) {
            if (!WidgetUtils.isViewFastClick(recyclerView)) {
                openActivity(position);
            }
        }
    }

    /**
     * No extra listeners are bound here; the refresh listener is set in initView3 and the item
     * listeners in bindData.
     */
    @Override
    public void bindEvent() {

    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15635, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // This list is passed to the adapter, and onResponseSuccess mutates this field before
        // calling notifyDataSetChanged.
        activityList = new ArrayList<>();
        adapter = new CategorySpikeListAdapter(context, activityList);
        // Item taps come back through onItemClick, and adapter actions through onActivityAction.
        adapter.setOnItemClickListener(this);
        adapter.setCallback(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain rv_data, trl_refresh and statusView, which initView3 looks up.
        return R.layout.fragment_catrgory_spike_list;
    }

    @Override
    public void onActivityAction(int position, View view, CategorySpikeListBean.DataBean.ActivityListBean
            activityListBean, int action) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view, activityListBean, new Integer(action)}, this, changeQuickRedirect, false, 15647, new Class[]{Integer.TYPE, View.class, CategorySpikeListBean.DataBean.ActivityListBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 1 打开活动 2 刷新条目
        switch (action) {
            case 1:
                if (BeanUtils.containIndex(activityList, position)) {
                    openActivity(position);
                }

                break;
            case 2:
                if (BeanUtils.containIndex(activityList, position)) {
                    adapter.notifyItemChanged(position);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Cancelling the list request leaves page, loadMode and the refresh indicators unchanged.
     */
    @Override
    public void onCancelled(int requestCode) {

    }
}
