package com.ralbenor.hdphone.mvp.view.product;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.presenter.product.ProductQuickSelectPresenterImpl;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchPresenterV3Impl;
import com.ralbenor.hdphone.mvp.view.ProductSearchResultBehavior;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogV3Holder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyV3Change;
import com.ralbenor.hdphone.mvp.view.product.manage.StaticFiltrateLayoutManager;
import com.ralbenor.hdphone.mvp.view.product.view.StaticFiltrateView;
import com.ralbenor.hdphone.mvp.view.product.view.ballview.ExpandBallView;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelDataV3;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shopping/product/search/resultV3/fragment")
public class ProductSearchResultV3Fragment extends BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener> implements
        ProductSearchV3Contract.IProductSearchResultView,
        ProductSearchV3Contract.IStaticFiltrateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private int requestId;
    private IProductSearchPropertyV3Change propertyChangeListener;
    private int requestCount;
    private int lastTrackedPosition;
    private String defaultSourceFrom;
    private String pendingTypeId;
    private String previousKeyword;
    private String brandIdFilter;
    private String keyword;
    private String listType;        // 列表类型标识
    private String filterSubtitle;
    private String filterCode;
    private String brandId;
    private String brandIconName;
    private String extraParam;
    private String extraValue;      // 筛选参数字符串
    private boolean hasPendingAddItem;
    private View topBackgroundView;
    private View emptyView;
    private TextView howToChooseText;
    private ImageView howToChooseIcon;
    private ImageView backToTopIcon;
    private ImageView backIconView;
    private ExpandBallView expandBallView;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private ProductSearchResultBehavior resultBehavior;
    private HorizontalScrollView filterScrollView;
    private ImageView backToTopView;
    private StaticFiltrateView staticFiltrateView;
    private final FilterDialogV3Holder filterDialogHolder = new FilterDialogV3Holder();
    private int pageIndex = 1;      // 当前页码
    private long lastRequestTime = 0L;
    private String filterType = "";
    private String brandRoomId = null;
    private String brandRoomName = null;
    private boolean isContrastMode = false;
    private boolean isFirstLoad = true;
    private final ParamsMap trackParams = new ParamsMap(16);
    private int cardInsertPosition = -1;

    @Override
    public void onStaticFiltrateHolder(FiltrateCommonData filtrateCommonData, FilterDialogV3Holder filterDialogV3Holder) {
        // Robust hot-patch hook: when a patch handles this call, the original body is skipped.
        if (PatchProxy.proxy(new Object[]{filtrateCommonData, filterDialogV3Holder}, this, changeQuickRedirect, false, 16167, new Class[]{FiltrateCommonData.class, FilterDialogV3Holder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The option name is kept only when data is present; a null leaves the previous extraParam
        // unchanged.
        if (filtrateCommonData != null) {
            extraParam = filtrateCommonData.getOptionName();
        }
        // The conditions filter opens with mode 1, the same value onActivityResult checks as its
        // request code.
        filterDialogV3Holder.startConditionsFilter(this, presenter, 1);
    }

    public void initStaticFiltrateView(List<FiltrateCommonData> list) {

        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16164, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The static filter row is made visible before the presenter fills it with the given list.
        staticFiltrateView.setVisibility(View.VISIBLE);
        if (null != this.presenter) {
            ((ProductSearchV3Contract.IQuickFiltrateListener) presenter).showStaticFiltrate(staticFiltrateView, list, getChildFragmentManager());
        }
        staticFiltrateView.setBackgroundColor(ColorTools.parseColor("#ffffff"));

        // 在滚动视图上添加滚动监听器
        RecyclerView.LayoutManager hs = staticFiltrateView.getLayoutManager();
        // Scroll tracking is only set up when the row uses StaticFiltrateLayoutManager, since the
        // clamp needs its maximum offset.
        if (hs instanceof StaticFiltrateLayoutManager) {
            StaticFiltrateLayoutManager layoutManager = (StaticFiltrateLayoutManager) hs;
            staticFiltrateView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 16268, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 16269, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Scroll offsets are only summed while isFirstLoad is true;
                    // requestSearchResult sets it to false, so scrolling after a search does not
                    // update the presenter.
                    if (isFirstLoad) {
                        // 累计横向滚动距离
                        Logger2.d(tag, "length : " + lastTrackedPosition + "     dx : " + dx);
                        // The running total is clamped to [0, getMaxScrollOffset()]. For example,
                        // with a maximum of 300, a total of 280 followed by dx = 50 stores 300,
                        // and a total of 20 followed by dx = -40 stores 0.
                        lastTrackedPosition = lastTrackedPosition + dx;
                        if (lastTrackedPosition <= 0) { // 如果滚动距离小于等于0，则设置为0
                            lastTrackedPosition = 0;
                        } else if (lastTrackedPosition > layoutManager.getMaxScrollOffset()) {
                            lastTrackedPosition = layoutManager.getMaxScrollOffset();
                        }
                        if (presenter != null) {
                            presenter.setPageIndex(lastTrackedPosition);
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // This runs 30 ms later so the filter panel refreshes after the view has been laid
            // out. It then resets the scroll total to 0 and turns tracking back on.
            staticFiltrateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16245, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (presenter != null) {
                        presenter.refreshFilterPanel();
                    }
                    isFirstLoad = true;
                    lastTrackedPosition = 0;
                }
            }, 30L);
        }
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no arguments, all fields keep their defaults, but initFilterData still runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandIdFilter = bundle.getString("extra_title");
            String typeId = bundle.getString("extra_type_id");
            String brandId = bundle.getString("extra_brand_id");
            String modelId = bundle.getString("extra_model_id");
            keyword = bundle.getString("extra_keyword");
            filterType = bundle.getString("extra_fragment_type");
            brandRoomId = bundle.getString("extra_brand_hall_id");
            brandRoomName = bundle.getString("extra_brand_hall_name");
            // The model name argument is stored in the brandId field, and onActivityResult
            // overwrites that field with the model name.
            this.brandId = bundle.getString("extra_model_name", null);
            brandIconName = bundle.getString("extra_brand_name", null);
            defaultSourceFrom = bundle.getString("sf");
            previousKeyword = bundle.getString("extra_source");
            extraValue = bundle.getString("extra_filter_param_str");
            Logger2.d(tag, "argument extra -->" + bundle.toString());
            // This uses the local brand id from extra_brand_id, not the brandId field.
            updatePresenterFilters(typeId, brandId, modelId);
        }
        initFilterData();
    }

    public void setPropertyChangeListener(IProductSearchPropertyV3Change listener) {
        this.propertyChangeListener = listener;
    }

    /**
     * 请求搜索结果列表
     */
    public void requestSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16170, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Without a presenter, nothing is sent and no request state changes.
        if (presenter == null) {
            Logger2.d(tag, "getPreciseSearchResult presenter is null");
            return;
        }

        // The expand ball is closed before each new search.
        if (expandBallView != null) {
            expandBallView.close();
        }

        isFirstLoad = false;
        // Only one list request is in flight at a time. An older request still running under
        // requestId is cancelled so its reply cannot overwrite the newer result.
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }

        boolean hasKeyword = true;
        // This counts every search request made by this fragment.
        requestCount++;

        prepareSearchRequest();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("page", String.valueOf(pageIndex));
        paramsMap.put("groupId", getGroupId2());
        if (!TextUtils.isEmpty(presenter.getChannelId())) {
            paramsMap.put("isBannerActivity", presenter.getChannelId());
        }

        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put("keyword", keyword);
        } else {
            hasKeyword = false;
        }

        // When a keyword is present and contrast mode is on, the three filter ids below are left
        // out. In every other case each one is added if it is not empty.
        if (!hasKeyword || !isContrastMode) {
            if (!TextUtils.isEmpty(presenter.getCityCode())) {
                paramsMap.put("modelId", presenter.getCityCode());
            }
        }

        if (!hasKeyword || !isContrastMode) {
            if (!TextUtils.isEmpty(presenter.getSearchText())) {
                paramsMap.put("brandId", presenter.getSearchText());
            }
        }

        if (!hasKeyword || !isContrastMode) {
            if (!isBrandPavilionType() && !TextUtils.isEmpty(presenter.getModelId())) {
                paramsMap.put("cateId", presenter.getModelId());
            }
        }
        if (!TextUtils.isEmpty(previousKeyword)) {
            paramsMap.put("source", previousKeyword);
        }
        // fromPage is always 2 for requests made here.
        paramsMap.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) {
            paramsMap.put("listType", listType);
        }
        // A pending sf value takes priority over the one from the arguments. If both are empty, no
        // sf key is sent.
        if (!TextUtils.isEmpty(pendingTypeId)) {
            paramsMap.put("sf", pendingTypeId);
        } else if (!TextUtils.isEmpty(defaultSourceFrom)) {
            paramsMap.put("sf", defaultSourceFrom);
        }
        paramsMap.put("appInfos", ProductSourceParamsHelper.getSourceKey());
        paramsMap.put("filterOptionNew", "1");
        paramsMap.putParamsWithNotNull("filterParamStr", getFiltrateJson());
        // The time of the last filter reset is sent with every request. It stays 0 until
        // onFiltrateReset first runs.
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), "" + lastRequestTime);
        // The request parameters are copied into trackParams so an error report for this request
        // carries them.
        trackParams.putAll(paramsMap);

        if (null != presenter) {
            // Replies come back with code 352257 and are handled by onResponseSuccess and
            // onResponseError.
            requestId = ((ProductSearchV3Contract.IQuickFiltrateListener) presenter).requestProductCount(paramsMap, 352257);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqCode}, this, changeQuickRedirect, false, 16193, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each request code maps to one result handler. Codes 352257 and 352269 share the list
        // handler, and the boolean tells the two apart.
        switch (reqCode) {
            case 352257:
                handleListResponse(respInfo, false);
                break;
            case 352265:
                showToast("上架后会第一时间通知您哦~");
                break;
            case 352269:
                handleListResponse(respInfo, true);
                break;
            case 352271:
                handleContrastResponse(respInfo);
                break;
            case 352272:
                applyContrastResult(respInfo);
                break;
            case 352273:
                applyContrastNumResult(respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo errorInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{errorInfo, reqCode}, this, changeQuickRedirect, false, 16196, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqCode) {
            // Only a failed main list load (352257) is also reported to exception monitoring,
            // together with the last request parameters.
            case 352257:
                showResponseError(errorInfo, getString(R.string.http_raw_error_default_tips));

                trackParams.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.report("ZLJ_MainSearch",
                        context, "搜索结果页加载异常", errorInfo.getErrorMsg(), trackParams);
                break;
            case 352265:
                showResponseError(errorInfo, "通知失败");
                break;
            case 352269:
                showResponseError(errorInfo, getString(R.string.http_raw_error_default_tips));
                break;
            case 352271:
                showResponseError(errorInfo, "加入对比失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqCode}, this, changeQuickRedirect, false, 16197, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqCode) {
            // A merged reply for the main list is shown as an error and reported in the same way
            // as onResponseError.
            case 352257:
                showDefaultError(respInfo);

                trackParams.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.report("ZLJ_MainSearch",
                        context, "搜索结果页加载异常", respInfo.getErrorMsg(), trackParams);
                break;
            case 352265:
            case 352269:
                showDefaultError(respInfo);
                break;
            case 352271:
                showResponseError(respInfo, "加入对比失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestCancel(int reqCode) {
    }

    @Override
    public void onRequestEnd(int reqCode) {
    }

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16112, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        topBackgroundView = view.findViewById(R.id.rl_header);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        recyclerView = view.findViewById(R.id.rv_content);
        backToTopIcon = view.findViewById(R.id.iv_bottom_footprint);
        backIconView = view.findViewById(R.id.iv_bottom_up);
        staticFiltrateView = view.findViewById(R.id.sf_static_view);
        filterScrollView = view.findViewById(R.id.hs_select_item);
        backToTopView = (ImageView) findViewById(R.id.iv_mental_pass_through);
        howToChooseText = (TextView) findViewById(R.id.tv_how_to_choose);
        howToChooseIcon = (ImageView) findViewById(R.id.iv_how_to_choose);
        emptyView = findViewById(R.id.ll_how_to_choose);

        // This requires the app bar to sit in a CoordinatorLayout whose behavior is a
        // ProductSearchResultBehavior; otherwise the casts throw.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        resultBehavior = (ProductSearchResultBehavior) params.getBehavior();
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16113, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The presenter is created only once, and only when a context is available.
        if (this.context != null) {
            if (presenter == null) {
                presenter = new ProductQuickSelectPresenterImpl(this.context, this);
            }
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16199, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        int code = event.code;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_search_result_v3;
    }

    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16204, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onUserInvisible();
        Logger2.d(tag, "onInvisibleToUser...");

        // Exposure is reported only when the list has items. The report is posted to the list view
        // so it runs after pending layout, and any exception it throws is caught.
        if (!BeanUtils.isEmpty(contentAdapter.getData())) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16249, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        reportExposureGoods();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoad();
        refreshData();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16203, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        // 发送页面浏览埋点
        if (!isBrandPavilionType() && !ProductSearchResultCoreHelper.isSearchActivity(context)) {
            SensorDataTracker.getInstance().newSensorData("enter_page")
                    .putPageInfo("page_id", getPageInfo())
                    .put("business_desc", keyword)
                    .put("brand_room_id", brandRoomId)
                    .put("brand_room_name", brandRoomName)
                    .put("operation_area", getOperationArea())
                    .trace();
        }
        // The main search page is requested on every resume, not just the first one.
        requestMainSearchPage();
    }

    @Override
    public void onFiltrateReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exposure of the goods shown so far is reported before the list state is cleared for the
        // new search.
        reportExposureGoods();
        filterSubtitle = null;
        listType = null;
        cardInsertPosition = -1;
        pageIndex = 1;
        // All paging and card state goes back to the start, so the next request always loads page
        // 1.
        hasPendingAddItem = true;
        lastRequestTime = System.currentTimeMillis();
        requestSearchResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16202, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; the filters are cleared before the result code is
        // checked, so a cancelled filter screen still clears the current selection.
        if (requestCode != 1) return;
        presenter.clearAllFiltrates();
        if (resultCode != Activity.RESULT_OK) return;
        if (null == data || null == presenter) {
            return;
        }
        FiltrateModelDataV3 filtrateModelDataV3 = data.getParcelableExtra("extra_filtrate_model");
        if (null != filtrateModelDataV3) {
            String typeId = filtrateModelDataV3.getType_id();
            String brandId = filtrateModelDataV3.getBrand_id();
            String modelId = filtrateModelDataV3.getModel_id();
            // The three names are replaced only if at least one of them is non-empty. When all
            // three are empty, the earlier names are kept and passed to saveFilterParams.
            if (!(TextUtils.isEmpty(filtrateModelDataV3.getType_name()) && TextUtils.isEmpty(filtrateModelDataV3.getBrand_name()) && TextUtils.isEmpty(filtrateModelDataV3.getModel_name()))) {
                this.filterCode = filtrateModelDataV3.getType_name();
                this.brandIconName = filtrateModelDataV3.getBrand_name();
                this.brandId = filtrateModelDataV3.getModel_name();
            }
            if (presenter.isSameFiltrate(typeId, brandId)){
                presenter.setShowAll(true);
            }
            // This reads whether the type was selected before checkFilterMatch can change the
            // state, and uses that value for setLoading.
            boolean originalFiltered = presenter.isFilterSelected(typeId);
            // On a match, the keyword is dropped and contrast mode is turned off. As a result, the
            // next request sends the type, brand and model filters.
            if (presenter.checkFilterMatch(typeId, brandId, modelId)) {
                resetFiltrateState();
                presenter.setLoading(originalFiltered);
                presenter.setFilterVisible(true);
                isContrastMode = false;
                keyword = null;
            }
            presenter.saveFilterParams(typeId, brandId, modelId, this.filterCode, this.brandIconName, this.brandId);
        }
        // 获取选中的筛选项列表
        ArrayList filtrateList = (ArrayList) data.getSerializableExtra("extra_data_list");
        // An error while restoring the chosen filter list is logged and swallowed, so the reset
        // and the new request below still run.
        try {
            presenter.restoreFiltrateRequests(filtrateList);
        }catch (Exception e){
            Logger2.e(tag," has exception ");
        }
        // The order matters: listeners are notified first, then onFiltrateReset starts a new
        // page-1 request, then the confirm event is tracked.
        notifyPropertyChange();
        onFiltrateReset();
        // This cast requires presenter to be a ProductSearchPresenterV3Impl; any other presenter
        // type throws ClassCastException here.
        ProductSearchFiltrateTrackHelper.trackFilterConfirm(extraParam, presenter.getSortKey(), false, (ProductSearchPresenterV3Impl) presenter);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The shared contrast animation helper is reset when this fragment is destroyed.
        MachineContrastAnimHelper.getInstance().reset();
        // The ball view's animations are stopped so they do not keep running after destruction.
        if (null != expandBallView) {
            expandBallView.close();
            expandBallView.cancelAnimations();
        }
    }
}
