/*
 * Shows a paged list of products for one bargain activity, with a sort toggle and a right-hand
 * filter drawer. Every list request is built from the shared filter state: selectedProps,
 * priceRange, priceSort, and the ids read from the intent. The drawer's adapter changes check
 * flags and price text on the beans in filterList. rebuildSelection then turns those flags into
 * the selected chips and the property map. Most filter changes reload the list and also ask for a
 * matching count, which is shown on the drawer's complete button. Custom price edits only update
 * the count, and the list reloads when the drawer closes or complete is pressed.
 */
package com.ralbenor.hdphone.mvp.view.bargain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.ExGlobalEnum;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainFilterDataBean;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateBean;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateCountBean;
import com.ralbenor.hdphone.mvp.presenter.bargain.BargainPresenterImpl;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.BargainFilterListAdapter;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.BargainFilterPropertyAdapter;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.BargainFlowTagAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.PropertyItemClickListener;
import com.ralbenor.hdphone.view.flow.TagFlowLayout;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Package：com.ralbenor.hdphone.mvp.view.bargain
 * @Description：砍价筛选列表
 */
@NBSInstrumented
public class BargainFilterListActivity extends BaseMvpActivity<BargainContrast.BargainPresenter> implements BargainContrast.BargainView, TitleBar.OnTitleClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, PropertyItemClickListener {

    private TitleBar titleBar;
    private BargainFilterListAdapter listAdapter;
    private BargainFilterPropertyAdapter propertyAdapter;
    private BargainFlowTagAdapter flowTagAdapter;
    private RecyclerView dataRecyclerView;
    private RecyclerView rightFilterView;
    private TwinklingRefreshLayout refreshLayout;
    private StatusView statusView;
    private RTextView filterButton;
    private DrawerLayout filterDrawer; // 右侧筛选
    private TagFlowLayout tagFlowLayout; // 右侧已选择的筛选
    private TextView completeView;
    private LinearLayout filterDrawerContent;

    private List<RevisionFiltrateBean.DataBean> listData; // 列表数据
    private List<BargainFilterDataBean.DataBean.FilterDataBeanX> filterList; // 筛选数据
    /**
     * Shared by reference with the flow tag adapter, so it is always cleared and refilled in
     * place. It holds the checked option beans from filterList, chips built by createPriceBean,
     * and any default chips that reset keeps.
     */
    private List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> selectedList = new ArrayList<>(); // 已选择的筛选数据

    private RTextView priceSortView; // 价格排序
    private String bargainId; // 砍价id
    private String modelId;
    private String typeId;
    private String brandId;
    private RevisionFiltrateBean revisionBean; // 列表数据bean
    private String title;// 标题
    private int page = 1; // 页码
    /**
     * Set by loadData and read when the list response arrives. Mode 2 appends the rows, while
     * modes 1 and 3 replace them. It also decides which refresh indicator finishRefreshOrLoad
     * stops.
     */
    private int loadMode = 1; // 1 为首次加载 2 为上拉加载更多 3 为下拉刷新
    /**
     * Keyed by pnid with pvid as the value. If two values under one property name are checked,
     * only the last one rebuildSelection visits is kept.
     */
    private HashMap<String, String> selectedProps = new HashMap<>(); // 存id，请求参数
    private String priceSort = ""; // 排序方式
    private ExGlobalEnum.PriceSortType priceSortType = ExGlobalEnum.PriceSortType.NORMAL; // 排序方式枚举状态
    private String propertyIds; // 默认参数
    private List<String> propertyNames; // 属性名
    /**
     * Set by onPriceEdited and cleared by every other filter action. The drawer-close listener
     * only reloads the list when it is set.
     */
    private boolean priceEdited = false; // 用于判断是否在侧滑栏修改了价格筛选值
    private String minPrice; // 默认的最小价格
    private String maxPrice; // 默认的最大价格
    /**
     * Held as "min-max" text, for example "0-5000", and sent as price_range by both the list and
     * the count request. Reset, tag removal and price unchecking restore it from minPrice and
     * maxPrice.
     */
    private String priceRange; // 当前生效的价格区间
    /**
     * Handle of the most recent count request, replaced on each call to requestCount.
     */
    private int countRequestId;
    /**
     * True only after a list response with data. When it is false, load-more is refused, so an
     * empty page stops further paging until a refresh succeeds.
     */
    private boolean dataLoaded;

    /**
     * Layout inflated for this screen; every view id looked up in findViews must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_filter_list;
    }

    /**
     * Reads the intent extras before binding views, so the ids, price bounds and default
     * properties are in the fields from view setup onward. It then wires the refresh callbacks,
     * the drawer and the click handlers.
     */
    private void findViews() {
        readIntent();
        titleBar = findView(R.id.tb_title);
        titleBar.setOnTitleClickListener(this);
        filterButton = findView(R.id.rv_filter);
        dataRecyclerView = findView(R.id.rv_data);
        priceSortView = findView(R.id.rtv_price_sort);
        rightFilterView = findView(R.id.rv_right_filter);
        refreshLayout = findView(R.id.trl_refresh);
        statusView = findView(R.id.sv_status);
        filterDrawer = findView(R.id.dl_filter_data);
        filterDrawerContent = findView(R.id.ll_filter_drawer_content);
        tagFlowLayout = findView(R.id.flowLayout);
        completeView = findView(R.id.tv_complete);

        setupStatusView();

        // With auto load-more on, reaching the bottom fires onLoadMore, which goes to loadData(2).
        // A pull-down goes to loadData(3).
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(3);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadData(2);
            }
        });
        setupDrawer();
        filterButton.setOnClickListener(this);
        priceSortView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        // 重置
        findView(R.id.tv_reset).setOnClickListener(this);
    }

    /**
     * The presenter is created here. loadData shows the empty view instead of requesting while it
     * is still null.
     */
    @Override
    public void initListener() {
        presenter = new BargainPresenterImpl(this);
    }

    /**
     * The adapters keep references to listData, filterList and selectedList. Later code must
     * mutate these lists in place (clear and addAll) rather than reassign them, or the adapters
     * would stop seeing updates.
     */
    @Override
    public void initData2() {
        if (!TextUtils.isEmpty(title)) titleBar.setTitle(title);
        //设置左右列表的Adapter
        listData = new ArrayList<>();
        listAdapter = new BargainFilterListAdapter(R.layout.adapter_bargain_filter_list_item, listData);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        filterList = new ArrayList<>();
        propertyAdapter = new BargainFilterPropertyAdapter(filterList);
        rightFilterView.setLayoutManager(new LinearLayoutManager(BargainFilterListActivity.this, LinearLayoutManager.VERTICAL, false));
        rightFilterView.setAdapter(propertyAdapter);
        propertyAdapter.setItemClickListener(this);
        flowTagAdapter = new BargainFlowTagAdapter(tagFlowLayout, this, selectedList);
        tagFlowLayout.setAdapter(flowTagAdapter);
        // Tapping a chip removes that filter. The handler always returns true, so the tap is
        // consumed even when nothing changes.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            Logger2.debug(className, "setOnTagClickListener");
            if (!BeanUtils.containIndex(selectedList, position))
                return true;
            // Chips marked as default properties cannot be removed by tapping.
            if (selectedList.get(position).isDefaultProperty())
                return true;
            // Looks up the drawer option with the same name so its own check flag is cleared.
            // Custom price chips from createPriceBean are not in filterList, so the chip itself is
            // the fallback.
            BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean filterDataBean = findFilterBean(selectedList.get(position).getPv_name());
            if (filterDataBean == null)
                filterDataBean = selectedList.get(position);
            if (filterDataBean != null) {
                filterDataBean.setCheck(false);
                if (filterDataBean.isPriceProperty()) {
                    // 如果删除的是价格的筛选, 将生效的用默认的代入
                    priceRange = minPrice + "-" + maxPrice;
                    resetPrices();
                }
                Logger2.debug(className, "name = " + filterDataBean.getPv_name() + " isPrice = " + filterDataBean.isPriceProperty());
            }
            rebuildSelection();
            // The ignore flags are set before the refresh so the adapter can skip the min and max
            // price change events the rebind may cause. They are only cleared again when new
            // filter data arrives.
            propertyAdapter.setIgnoreMinChange(true);
            propertyAdapter.setIgnoreMaxChange(true);
            propertyAdapter.notifyDataSetChanged();
            loadData(3);
            requestCount();
            updateFilterButton();
            return true;
        });
    }

    /**
     * The first requests, once the presenter is bound.
     */
    @Override
    public void initRequest() {
        loadData(1);
        // The filter groups are fetched for the same type, brand and model. The request id passed
        // here is the one onResponseSuccess uses to route the reply into filterList.
        presenter.getFilterData(new ParamsMap().putParams(new String[]{"type_id", "brand_id", "model_id"}, typeId, brandId, modelId), 225287);
        requestCount();
    }

    // 清空侧滑栏价格筛选部分的值
    private void resetPrices() {
        // Clears the typed price bounds on every group, enabled or not, so rebuildSelection will
        // not rebuild a custom price chip.
        for (BargainFilterDataBean.DataBean.FilterDataBeanX bean : filterList) {
            bean.setMaxPrice("");
            bean.setMinPrice("");
        }
    }

    @Override
    public void initView2() {
        // Sets the status bar style before the views are looked up and wired.
        StatusBarUtils.setStatusBarStyle(this);
        findViews();
    }

    /**
     * Only modes 2 and 3 have a pull indicator to stop. The first load (mode 1) is shown through
     * the status view instead.
     */
    private void finishRefreshOrLoad() {
        if (loadMode == 2)
            refreshLayout.finishLoadmore();
        else if (loadMode == 3)
            refreshLayout.finishRefreshing();
    }

    /**
     * Mode 1 is the first load or a retry, mode 2 is load-more and mode 3 is refresh; any other
     * value keeps the current page. After choosing the page, it builds the full query from the
     * filter state and sends the list request.
     */
    private void loadData(int loadModel) {
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        switch (loadModel) {
            case 1:
                page = 1;
                loadMode = 1;
                statusView.showLoading();
                break;
            case 2:
                // Refuses to page forward while the last response had no data, and ends the
                // load-more indicator so it does not spin.
                if (!dataLoaded) {
                    refreshLayout.finishLoadmore(); // 数据没加载完成时不能加载更多
                    return;
                }
                loadMode = 2;
                // Math.max keeps a page of 0 or less from producing 1: page 1 gives 2, and page 0
                // also gives 2.
                page = Math.max(page, 1) + 1;
                break;
            case 3:
                loadMode = 3;
                page = 1;
            default:
                break;
        }
        // Guards against the page having been stepped below 1 by the response callbacks.
        if (page <= 0)
            page = 1;
        Map<String, String> params = new HashMap<>();
        StringBuilder props = new StringBuilder();
        // 拼接字符串
        for (Map.Entry<String, String> entry : selectedProps.entrySet()) {
            props.append(entry.getKey()).append(":").append(entry.getValue()).append(";");
        }
        if (props.length() > 1)
            props.deleteCharAt(props.length() - 1);
        String s = props.toString();
        if (!TextUtils.isEmpty(propertyIds))
            s = ";" + s + propertyIds;
        if (!TextUtils.isEmpty(s))
            params.put("prop_str", s);
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(priceSort))
            params.put("price_sort", priceSort);
        // An empty id or "-1" means no restriction, and the parameter is left out.
        if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "-1"))
            params.put("model_id", modelId);
        if (!TextUtils.equals(typeId, "-1")
                && !TextUtils.isEmpty(typeId))
            params.put("type_id", typeId);
        if (!TextUtils.equals(brandId, "-1")
                && !TextUtils.isEmpty(brandId))
            params.put("brand_id", brandId);
        if (!TextUtils.isEmpty(priceRange))
            params.put("price_range", priceRange);
        if (!TextUtils.isEmpty(bargainId))
            params.put("activity_id", bargainId);
        // Each list request carries a fixed activity_type and the source key saved from the
        // previous list response.
        params.put("activity_type", "3");
        params.put("app_infos", ProductSourceParamsHelper.getSourceKey());
        if (presenter != null) {
            isRequestInProgress(currentRequest);
            // The handle of the new list request replaces currentRequest.
            currentRequest = presenter.getBargainFilterList(params, 225285);
        }
    }

    // 请求当前筛选条件下的数量
    private void requestCount() {
        // Uses the same prop_str, price_range and id rules as loadData but without page, sort or
        // activity fields. The reply only sets the count text on the complete button.
        Map<String, String> params = new HashMap<>();

        StringBuilder props = new StringBuilder();
        // 拼接字符串
        for (Map.Entry<String, String> entry : selectedProps.entrySet()) {
            props.append(entry.getKey()).append(":").append(entry.getValue()).append(";");
        }
        if (props.length() > 1)
            props.deleteCharAt(props.length() - 1);
        String s = props.toString();
        if (!TextUtils.isEmpty(propertyIds))
            s = ";" + s + propertyIds;
        if (!TextUtils.isEmpty(s))
            params.put("prop_str", s);
        if (!TextUtils.isEmpty(priceRange))
            params.put("price_range", priceRange);
        if (!TextUtils.equals(typeId, "-1")
                && !TextUtils.isEmpty(typeId))
            params.put("type_id", typeId);
        if (!TextUtils.equals(brandId, "-1")
                && !TextUtils.isEmpty(brandId))
            params.put("brand_id", brandId);
        if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "-1"))
            params.put("model_id", modelId);
        if (isRequestCancelled(countRequestId))
            isRequestInProgress(countRequestId);
        countRequestId = presenter.getFilterCount(params, 225288);
    }

    /**
     * Replies are routed by the request id given when each request was sent: list data, filter
     * groups or result count.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 225285: // 获取列表数据
                revisionBean = parseResponseData(respInfo);
                // An empty reply shows the empty view only for a first load or refresh. On
                // load-more the existing rows stay, and dataLoaded=false blocks more paging.
                if (revisionBean == null || BeanUtils.isEmpty(revisionBean.getData())) {
                    if (loadMode == 0 || loadMode == 1 || loadMode == 3)
                        statusView.showEmpty();
                    dataLoaded = false;
                    return;
                }
                statusView.showContent();
                dataLoaded = true;
                // Stores the reply's source key so the next list request sends it back as
                // app_infos.
                ProductSourceParamsHelper.saveSourceKey(revisionBean.getData().getApp_infos());
                // Replaces the rows for a first load or refresh, and appends them for load-more.
                if (loadMode == 0 || loadMode == 1 || loadMode == 3)
                    listData.clear();
                listData.addAll(revisionBean.getData().getFilterData());
                listAdapter.notifyDataSetChanged();
                break;
            case 225287:
                BargainFilterDataBean filterDataBean = parseResponseData(respInfo);
                // Filter groups are only replaced when the reply has at least one group, so a
                // failed or empty reply keeps the current drawer contents.
                if (filterDataBean != null && filterDataBean.getData() != null && !BeanUtils.isEmpty(filterDataBean.getData().getFilter_data())) {
                    filterList.clear();
                    filterList.addAll(filterDataBean.getData().getFilter_data());
                    flowTagAdapter.notifyDataChanged();
                    // New filter data clears both ignore flags so the price fields react to edits
                    // again.
                    propertyAdapter.setIgnoreMinChange(false);
                    propertyAdapter.setIgnoreMaxChange(false);
                    propertyAdapter.notifyDataSetChanged();
                }
                break;
            case 225288:
                RevisionFiltrateCountBean sourceBean = parseResponseData(respInfo);
                if (sourceBean != null && sourceBean.getData() != null) {
                    // For a count of 12, this shows "完成 (12台)".
                    completeView.setText(String.format("完成 (%s台)", sourceBean.getData().getCount()));
                }
                break;
        }
    }

    /**
     * Stops the pull-to-refresh or load-more indicator as soon as a list request starts, rather
     * than waiting for its reply.
     */
    @Override
    public void onRequestStart(int requestId) {
        switch (requestId) {
            case 225285:
                finishRefreshOrLoad();
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
    }

    /**
     * For a failed list request, the error view appears only when no rows are shown, so rows from
     * earlier pages stay visible.
     */
    @Override
    public void onResponseError(RespInfo info, int requestId) {
        switch (requestId) {
            case 225285:
                page--;
                if (BeanUtils.isEmpty(listData))
                    statusView.showError();
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        switch (requestId) {
            case 225285:
                page--;
                if (BeanUtils.isEmpty(listData))
                    statusView.showError();
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case 225285:
                page--;
                if (BeanUtils.isEmpty(listData))
                    statusView.showError();
                break;
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType action) {
        switch (action) {
            case BACK:
                finish();
                break;
            default:
        }
    }

    /**
     * Opens the product detail screen with the row's sk and product id plus this screen's bargain
     * id. A stale position is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!BeanUtils.containIndex(listData, position))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("extra_sk", listData.get(position).getSk());
        bundle.putString("extra_bargain_id", bargainId);
        bundle.putString("extra_product_id", listData.get(position).getProduct_id());
        Logger2.debug(className, "extra_product_id = " + listData.get(position).getProduct_id());
        startActivitySafely(BargainirgProductDetailActivity.class, bundle);
    }

    /**
     * The instrumentation enter and exit calls bracket the whole switch, so every branch, even one
     * stopped by the fast-click check, reaches the exit call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // 筛选按钮
            case R.id.rv_filter:
                if (WidgetUtils.isViewFastClick(view))
                    break;
                filterDrawer.openDrawer(Gravity.END); // 打开右边的滑动栏
                break;
            // 价格排序按钮
            case R.id.rtv_price_sort:
                // Cycles the sort as NORMAL to ascending, ascending to descending, and descending
                // back to ascending. Once a sort is chosen it never returns to NORMAL.
                if (WidgetUtils.isViewFastClickWithin(view, 500L))
                    break;
                switch (priceSortType) {
                    case NORMAL:
                    case HIGH_TO_LOW:
                        priceSortType = ExGlobalEnum.PriceSortType.LOW_TO_HIGH;
                        priceSortView.setIconNormal(ContextCompat.getDrawable(this, R.drawable.icon_price_sort_low_to_high));
                        priceSortView.setTextColorNormal(ContextCompat.getColor(BargainFilterListActivity.this, R.color.blue_00c2c3));
                        priceSort = "asc";
                        break;
                    case LOW_TO_HIGH:
                        priceSortType = ExGlobalEnum.PriceSortType.HIGH_TO_LOW;
                        priceSortView.setIconNormal(ContextCompat.getDrawable(this, R.drawable.icon_price_sort_high_to_low));
                        priceSortView.setTextColorNormal(ContextCompat.getColor(BargainFilterListActivity.this, R.color.blue_00c2c3));
                        priceSort = "desc";
                        break;
                    default:
                        break;
                }
                loadData(3);
                break;
            // 重置按钮
            case R.id.tv_reset:
                if (WidgetUtils.isViewFastClick(view))
                    break;
                // Reset clears the property map and unchecks the options and price text only in
                // enabled groups, so disabled groups keep their state.
                selectedProps.clear();
                for (BargainFilterDataBean.DataBean.FilterDataBeanX bean : filterList) {
                    if (!bean.isEnable())
                        continue;
                    bean.setMinPrice("");
                    bean.setMaxPrice("");
                    for (BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean bean1 : bean.getFilter_data())
                        bean1.setCheck(false);
                }
                // Default property chips stay. All other chips, including custom price chips, are
                // removed directly instead of through rebuildSelection.
                Iterator<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> iterator = selectedList.iterator();
                while (iterator.hasNext()) {
                    BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean bean = iterator.next();
                    if (!bean.isDefaultProperty())
                        iterator.remove();
                }
                // Restores the price range passed in through the intent instead of clearing it.
                priceRange = minPrice + "-" + maxPrice;
                flowTagAdapter.notifyDataChanged();
                propertyAdapter.setIgnoreMinChange(true);
                propertyAdapter.setIgnoreMaxChange(true);
                propertyAdapter.notifyDataSetChanged();
                loadData(3);
                requestCount();
                priceEdited = false;
                break;
            case R.id.tv_complete:
                if (WidgetUtils.isViewFastClick(view))
                    break;
                // closeDrawers animates, and onDrawerClosed fires afterwards. By then priceEdited
                // is already false, so the list is not reloaded a second time.
                filterDrawer.closeDrawers();
                rebuildSelection();
                loadData(3);
                priceEdited = false;
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    // 查找指定pv_name的 FilterDataBean
    private BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean findFilterBean(String pvName) {
        for (BargainFilterDataBean.DataBean.FilterDataBeanX bean : filterList) {
            for (BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean itemBean : bean.getFilter_data()) {
                if (TextUtils.equals(pvName, itemBean.getPv_name()))
                    return itemBean;
            }
        }
        return null;
    }

    // 判断右边筛选是否有已选的参数
    private boolean hasFilters() {
        return !BeanUtils.isEmpty(selectedList);
    }

    // 获取intent 内的值
    private void readIntent() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("extra_title");
            modelId = getIntent().getStringExtra("extra_model_id");
            typeId = getIntent().getStringExtra("extra_type_id");
            brandId = getIntent().getStringExtra("extra_brand_id");
            bargainId = getIntent().getStringExtra("extra_bargain_id");
            propertyNames = getIntent().getStringArrayListExtra("extra_property_name"); // 默认的筛选名
            propertyIds = getIntent().getStringExtra("extra_property_ids");   // 默认的筛选id
            maxPrice = getIntent().getStringExtra("extra_max_price");   // 价格最大值
            minPrice = getIntent().getStringExtra("extra_min_price");   // 价格最小值
            priceRange = minPrice + "-" + maxPrice;
            Logger2.debug(className, "mDefaultProperty = " + propertyIds);
        }
    }

    private void setupDrawer() {
        // The drawer takes 87% of the screen width; on a 1080-pixel screen that is (int) 939.6 =
        // 939.
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams((int) (0.87 * ScreenUtils.getScreenWidth()), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END;
        filterDrawerContent.setLayoutParams(layoutParams);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                filterDrawer,         /* DrawerLayout object */
                0,
                0
        ) {
            // onPriceEdited only refreshes the count, so a typed price range is applied to the
            // list here, when the drawer closes.
            @Override
            @SensorsDataInstrumented
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                updateFilterButton();
                if (priceEdited) {// 如果价格数据修改过, 就执行后续请求
                    rebuildSelection();
                    loadData(3);
                }
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }
        };
        filterDrawer.addDrawerListener(mDrawerToggle);
    }

    /**
     * The retry button of the error view calls reload, which starts a fresh first-page load with
     * the loading view.
     */
    private void setupStatusView() {
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.bg_empty_faq_comment);
        holder.setEmptyTextResource(R.string.empty_bargain_filter_list);
        holder.setRetryBtnListener(this::reload);
    }

    private void reload() {
        loadData(1);
    }

    /**
     * Called after chip removal and on drawer close so the button style follows selectedList.
     */
    private void updateFilterButton() {
        // 根据是否有已选的筛选切换筛选按钮的样式
        if (hasFilters()) {
            filterButton.setTextColorNormal(ContextCompat.getColor(this, R.color.blue_00c2c3));
            filterButton.setIconNormal(ContextCompat.getDrawable(this, R.drawable.icon_bargain_filter_check));
        } else {
            filterButton.setTextColorNormal(ContextCompat.getColor(this, R.color.black_393738));
            filterButton.setIconNormal(ContextCompat.getDrawable(this, R.drawable.icon_bargain_filter_normal));
        }
    }

    // 重新构建右侧筛选数据条
    private void rebuildSelection() {
        selectedList.clear();
        selectedProps.clear();
        Logger2.debug(className, "SIZE = " + filterList.size());
        boolean priceSelected = false;
        for (BargainFilterDataBean.DataBean.FilterDataBeanX bean : filterList) {
            Logger2.debug(className, "name = " + bean.getPn_name());
            for (BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean bean1 : bean.getFilter_data()) {
                // 如果是价格筛选
                if (bean1.isPriceProperty()) {
                    if (bean1.isCheck()) {
                        Logger2.debug(className, "add 1");
                        selectedList.add(bean1);
                    } else if (!priceSelected) {
                        if (!TextUtils.isEmpty(bean.getMinPrice()) && !TextUtils.isEmpty(bean.getMaxPrice())) {
                            Logger2.debug(className, " minprice = " + bean.getMinPrice() + bean.getMaxPrice());
                            selectedList.add(createPriceBean(bean.getMinPrice(), bean.getMaxPrice()));
                            Logger2.debug(className, "add 2");
                            priceSelected = true;
                        }
                    }
                } else if (bean1.isCheck()) {
                    selectedList.add(bean1);
                    Logger2.debug(className, "add 3 name = " + bean1.getPv_name());
                    if (TextUtils.isEmpty(propertyIds))
                        selectedProps.put(bean1.getPnid(), bean1.getPvid());
                    else {
                        // Values whose pnid or pvid text appears anywhere in the default property
                        // string are left out of the map. This is a substring check, so "1" also
                        // matches "12".
                        if (!propertyIds.contains(bean1.getPnid()) && !propertyIds.contains(bean1.getPvid()))
                            selectedProps.put(bean1.getPnid(), bean1.getPvid());
                    }
                }
            }
        }
        Logger2.debug(className, "mFlowList size = " + selectedList.size());
        if (flowTagAdapter != null)
            flowTagAdapter.notifyDataChanged();
    }

    // 创建一个价格筛选的 FilterDataBean, 对应右侧筛选数据条
    private BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean createPriceBean(String minPrice, String maxPrice) {
        BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean bean = new BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean();
        if (TextUtils.equals("0", minPrice))
            bean.setPv_name(maxPrice + "以下");
        else if (TextUtils.equals("0", maxPrice))
            bean.setPv_name(minPrice + "以上");
        else
            bean.setPv_name(priceRange);
        Logger2.debug(className, "getPriceRangeBean");
        bean.setCheck(true);
        bean.setPriceProperty(true);
        return bean;
    }

    // 价格选择发生变化时
    @Override
    public void onPriceClick(int position, int itemPosition, View view) {
        Logger2.debug(className, "setPriceChange");
        if (!BeanUtils.containIndex(filterList, position))
            return;
        BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean dataBean = filterList.get(position).getFilter_data().get(itemPosition);
        if (dataBean.isCheck()) {
            if (dataBean.getPv_name().contains("以上"))
                priceRange = dataBean.getPv_name().split("以上")[0] + "-" + "99999";
            else
                priceRange = dataBean.getPv_name();
        } else
            priceRange = minPrice + "-" + maxPrice;
        rebuildSelection();
        loadData(3);
        // 重新请求筛选结果数量
        requestCount();
        priceEdited = false;
    }

    // 价格自定义选择时
    @Override
    public void onPriceEdited(String minPrice, String maxPrice) {
        Logger2.debug(className, "setPriceEdite");
        priceRange = minPrice + "-";
        if (TextUtils.equals("0", maxPrice))
            priceRange += "99999";
        else
            priceRange += maxPrice;
        // 重新请求筛选结果数量
        requestCount();
        priceEdited = true;
    }

    // 属性选择发生变化时
    @Override
    public void onPropertyClick(int position, int itemPosition, View view) {
        Logger2.debug(className, "setPropertyChange");
        if (!BeanUtils.containIndex(filterList, position))
            return;
        // 重新构建选中的筛选项目
        rebuildSelection();
        // 结束下拉刷新状态
        refreshLayout.finishRefreshing();
        loadData(3);
        // 重新请求筛选结果数量
        requestCount();
        priceEdited = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Key handling is passed straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Start and stop are reported to the application state monitor before the superclass runs.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
