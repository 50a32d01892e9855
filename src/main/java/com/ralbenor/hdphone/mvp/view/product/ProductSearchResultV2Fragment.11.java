package com.ralbenor.hdphone.mvp.view.product;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchResultPresenterImpl;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultTracker;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyChange;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter>
        implements ProductSearchResultContract.IProductSearchResultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<String> actionKeys;
    private int requestCount;
    private String fragmentTypeIds;
    private String typeId;
    private RecyclerView recyclerView;
    private String fragmentTypeBrandIds;
    private String brandId;
    private ImageView footprintImage;
    private String selectedBrandId;
    private ImageView backTopView;
    private String cardModelId;
    private ImageView errorRecoveryImage;
    private String gapPriceSort;// 排序gap价
    private TextView errorCorrectionText;
    private String currentSortValue;
    private AppBarLayout appBarLayout;
    private HorizontalScrollView hsvFilterTabs;
    private IconFiltrateConditionView filtrateConditionView;
    private ProductSearchResultTracker resultTracker;
    private String cardPropsKey;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private String typeId2;
    private IProductSearchPropertyChange propertyChangeListener;
    private String selectedTypeName;
    private String extraBrandId;
    private String modelId;
    private String priceMin;

    private String priceMax;
    private String sortKey;
    private String extraFilter;
    private String keyword;
    private String keywordType;
    private String listType;
    private String modelName;
    private String brandName;
    private String filterSourceId;
    private String propStr;
    private int requestId;
    private int state;
    private ArrayList<String> pvNameList;
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    private int page = 1;
    private String fragmentType = "";
    private String brandIconName = null;
    private String brandRoomId = null;
    private String brandRoomName = null;
    private boolean shieldSearchAnalysis = false;
    private boolean isAbGroupEnabled = false;
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItemsList = new ArrayList<>();
    private final List<String> appliedFilterList = new ArrayList<>();
    private String dialogShowKey = "dialog_is_show";
    private final ParamsMap requestParams = new ParamsMap(16);

    public void setPropertyChangeListener(IProductSearchPropertyChange propertyChangeListener) {
        this.propertyChangeListener = propertyChangeListener;
    }

    @Override
    public void onInvisibleToUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onInvisibleToUser();
        Logger2.log(tag, "onInvisibleToUser...");
        // Nothing is posted when the list is empty. The work runs after the current frame through
        // recyclerView.post, and any exception is only printed so that leaving the page cannot
        // crash.
        if(!BeanUtils.isEmpty(contentAdapter.getData())) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11396, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        handleListInvisible();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });

        }
    }


    @Override
    public void onVisibleToUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onVisibleToUser();
        // When is_zz_type is "1", the visible content is only refreshed. Any other value,
        // including null, reloads the property list first.
        if (!TextUtils.equals(currentSortValue, "1")) {
            requestPropertyList();
        } else {
            refreshContent();
        }
    }

    @Override
    public void onFailed(RespInfo respInfo, int i) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(i)}, this, changeQuickRedirect, false, 11306, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Request codes match the ones passed to the presenter, for example 352257 for the product
        // search. Only the product search failure is reported to exception monitoring.
        switch (i) {
            case 352257:
                showFailedTips(respInfo, getString(com.ralbenor.hdphone.R.string.http_raw_error_default_tips));
                requestParams.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.report("ZLJ_MainSearch", context, "搜索结果页加载异常", respInfo.getErrorMsg(), requestParams);
                return;
            case 352265:
                showFailedTips(respInfo, "通知失败");
                return;
            case 352268:
                showFailedTips(respInfo, getString(com.ralbenor.hdphone.R.string.http_raw_error_default_tips));
                return;
            case 352269:
                showFailedTips(respInfo, getString(com.ralbenor.hdphone.R.string.http_raw_error_default_tips));
                return;
            default:
                return;
        }
    }


    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11308, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        int code = event.code;
    }

    @Override
    public void onSuccess(RespInfo respInfo, int i) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(i)}, this, changeQuickRedirect, false, 11299, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches by the request code given when the call was made. 352257 and 352269 share a
        // handler and differ only by the boolean, and so do 352263 and 352270.
        switch (i) {
            case 352257:
                onProductListResponse(respInfo, false);
                return;
            case 352263:
                handlePriceFilterResponse(respInfo, true);
                return;
            case 352265:
                showToast("上架后会第一时间通知您哦~");
                return;
            case 352266:
                onFiltrateBrandDataLoaded(respInfo);
                return;
            case 352267:
                handleFilterPropertyResponse(respInfo);
                return;
            case 352268:
                onProductIdsLoaded(respInfo);
                return;
            case 352269:
                onProductListResponse(respInfo, true);
                return;
            case 352270:
                handlePriceFilterResponse(respInfo, false);
                return;
            case 352273:
                updateContrastNum(respInfo);
                return;
            default:
                return;
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: float icons and the filter bar are set up before the list, and the notify
        // listener is removed last.
        finishDuplicateSearchActivities();
        bindFloatIcons();
        setupFiltrateCondition();
        initRecyclerView();
        removeNotifyListener();
    }

    /**
     * Builds the main product search request from fields and presenter state and sends it under
     * code 352257. The reply arrives in onSuccess, onFailed or onError with that code. Nothing is
     * sent when the presenter is null.
     */
    public void loadPreciseSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            Logger2.log(tag, "getPreciseSearchResult presenter is null");
            return;
        }
        // requestCount counts attempts, including ones that are later cancelled by a newer search.
        requestCount++;
        saveSearchParams();
        Map<String, String> mParams = new HashMap();
        mParams.put("page", String.valueOf(page));
        mParams.put("groupId", getGroupId());
        if (!TextUtils.isEmpty(presenter.getIsBannerActivity())) {
            mParams.put("isBannerActivity", presenter.getIsBannerActivity());
        }
        if (!TextUtils.isEmpty(presenter.getGapPriceSort())) {
            mParams.put("gapPriceSort", presenter.getGapPriceSort());
        }
        if (!TextUtils.isEmpty(presenter.getPriceSort())) {
            mParams.put("priceSort", presenter.getPriceSort());
        }
        boolean isEmptyKeyword = true;// 是否空关键字
        if (!TextUtils.isEmpty(keyword)) {
            mParams.put("keyword", keyword);
            isEmptyKeyword = false;
        }

        // Model and brand from the presenter are sent when the keyword is empty or search analysis
        // is not shielded. With a keyword and shieldSearchAnalysis set, they are left out.
        if ((isEmptyKeyword || !shieldSearchAnalysis)) {
            if (!TextUtils.isEmpty(presenter.getModelId())) {
                mParams.put("modelId", presenter.getModelId());
            }
            if (!TextUtils.isEmpty(presenter.getBrandId())) {
                mParams.put("brandId", presenter.getBrandId());
            }
        }
        // Category follows the same rule as model and brand, and is also never sent for the
        // brand-pavilion fragment type.
        if ((isEmptyKeyword || !shieldSearchAnalysis) && !isBrandPavilionType()) {
            if (!TextUtils.isEmpty(presenter.getTypeId())) {
                mParams.put("cateId", presenter.getTypeId());
            }
        }
        if (!TextUtils.isEmpty(cardPropsKey)) {
            mParams.put("source", cardPropsKey);
        }
        if (!TextUtils.isEmpty(presenter.getPriceRange())) {
            String priceRange = presenter.getPriceRange();
            // An open-ended range is closed before sending: "-500" becomes "0-500" and "1000-"
            // becomes "1000-99999". A value of just "-" starts with "-" and becomes "0-".
            if (priceRange.startsWith("-")) {
                priceRange = "0" + priceRange;
            } else if (priceRange.endsWith("-")) {
                priceRange = priceRange + "99999";
            }
            mParams.put("priceRange", priceRange);
        }
        if (!TextUtils.isEmpty(keywordType)) {
            mParams.put("keywordType", keywordType);
        }
        mParams.put("fromPage", "2");
        if (!TextUtils.isEmpty(listType)) {
            mParams.put("listType", listType);
        }
        if (!TextUtils.isEmpty(typeId)) {
            mParams.put("typeIdStr", typeId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            mParams.put("brandIdStr", brandId);
        }

        List<ProductSearchResultParams.ProductActionParams> paramsList = presenter.getActionParams();
        if (!BeanUtils.isEmpty(paramsList)) {
            // Every action key is sent with the value "1". Because mParams is a map, a key that
            // repeats is sent once.
            for (ProductSearchResultParams.ProductActionParams params : paramsList) {
                mParams.put(params.getKey(), "1");
            }
        }
        // "sf" prefers cardModelId over selectedBrandId. When both are empty, no "sf" key is sent.
        if (!TextUtils.isEmpty(cardModelId)) {
            mParams.put("sf", cardModelId);
        } else {
            if (!TextUtils.isEmpty(selectedBrandId))
                mParams.put("sf", selectedBrandId);
        }

        mParams.put("appInfos", ProductSourceParamsHelper.getAppInfos());


        // A still-running search is cancelled before a new one starts. This keeps an older, slower
        // response from arriving after the newer request and reaching onSuccess for the same
        // request code.
        if (isRequestRunning(requestId)) {
            cancelRequest(requestId);
        }

        if (!TextUtils.isEmpty(presenter.getPropStr())) {
            mParams.put("propStr", presenter.getPropStr());
        }

        String labelStr = getLabelStr();
        if (!TextUtils.isEmpty(labelStr)) {
            mParams.put("labelStr", labelStr);
        }

        // The sent parameters are merged into requestParams rather than replacing them, so keys
        // from earlier requests stay there. The failure tracking in onFailed and onError reports
        // this accumulated map.
        requestParams.putAll(mParams);

        // presenter was already checked for null at the top, so this test always passes here.
        if (presenter != null) {
            requestId = presenter.searchProducts(mParams, 352257);
        }
    }

    public void requestFilterProperties() {
        // Property filters are loaded only when a type id and a property-name list came in the
        // arguments.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11242, new Class[0], Void.TYPE).isSupported || TextUtils.isEmpty(typeId2) || BeanUtils.isEmpty(pvNameList)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(presenter.getModelId())) {
            params.put("modelId", presenter.getModelId());
        }
        if (!TextUtils.isEmpty(presenter.getBrandId())) {
            params.put("brandId", presenter.getBrandId());
        }
        if (!TextUtils.isEmpty(presenter.getTypeId())) {
            params.put("typeId", presenter.getTypeId());
        }
        if (presenter != null) {
            presenter.loadFilterProperty(params, 352267);
        }
    }

    public void requestSearchConfig() {
        // Brand filtering is loaded only when a type, brand or model id was passed, and only when
        // there is no title, no keyword and the fragment is not the brand-pavilion type.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11241, new Class[0], Void.TYPE).isSupported || ((TextUtils.isEmpty(typeId2) && TextUtils.isEmpty(extraBrandId) && TextUtils.isEmpty(modelId)) || !TextUtils.isEmpty(selectedTypeName) || !TextUtils.isEmpty(keyword) || isBrandPavilionType())) {
            return;
        }
        if (presenter != null) {
            presenter.loadFiltrateBrand(352266);
        }
    }

    @Override
    public void onError(RespInfo respInfo, int i) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(i)}, this, changeQuickRedirect, false, 11307, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (i) {
            case 352257:
            case 352265:
            case 352268:
            case 352269:
                showErrorTips(respInfo);
                // Only the main search error is reported to exception monitoring. The other codes
                // just show the message.
                if (i == 352257) {
                    requestParams.putParamsWithNotNull("fail_type", "后台接口错误");
                    ExceptionMonitorTrack.report("ZLJ_MainSearch", context, "搜索结果页加载异常", respInfo.getErrorMsg(), requestParams);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean enableRxBus() {
        return true;
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11195, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        appBarLayout = (AppBarLayout) view.findViewById(com.ralbenor.hdphone.R.id.appBarLayout);
        filtrateConditionView = (IconFiltrateConditionView) view.findViewById (com.ralbenor.hdphone.R.id.ll_filtrate_condition);
        recyclerView = (RecyclerView) view.findViewById(com.ralbenor.module_user.R.id.rv_content);
        footprintImage = (ImageView) view.findViewById(com.ralbenor.hdphone.R.id.iv_bottom_footprint);
        backTopView = (ImageView) view.findViewById(com.ralbenor.hdphone.R.id.iv_bottom_up);
        errorCorrectionText = (TextView) view.findViewById(com.ralbenor.hdphone.R.id.tv_error_recovery);
        errorRecoveryImage = (ImageView) view.findViewById(com.ralbenor.hdphone.R.id.iv_error_recovery);
        hsvFilterTabs = (HorizontalScrollView) view.findViewById(com.ralbenor.hdphone.R.id.hs_select_item);
    }

    public void onFilterDataChanged() {
    }

    @Override
    public void onNetworkUnreachable(int i) {
    }

    @Override
    public void onFinish(int i) {
    }

    @Override
    public int getLayoutId() {
        return com.ralbenor.hdphone.R.layout.fragment_product_search_result_v2;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, 11317, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        //筛选页选择结果回传
        if (i == 1 && i2 == Activity.RESULT_OK && intent != null && presenter != null) {
            FilterPriceBean.PriceFilterBean priceBean = (FilterPriceBean.PriceFilterBean) intent.getParcelableExtra("extra_price");
            if (priceBean != null) {
                presenter.setPriceFilter(priceBean.getValue(), priceBean.getStr());
                presenter.setPriceTag(priceBean.getValue(), priceBean.getStr());
            } else {
                presenter.setPriceFilter(null, null);
                filterDialogHolder.setSelectedPriceIndex(0);
            }
            //筛选是否有选中
            if (priceBean != null && !BeanUtils.isEmpty(priceBean.getValue())) {
                setTabVisibility(2);
            } else {
                if (!isAbGroupEnabled)
                    setTabVisibility(3);
            }
            FiltrateModelData model = (FiltrateModelData) intent.getParcelableExtra("extra_model");
            // Picking a model from the filter page drops the typed keyword and card source, so the
            // next search runs by category instead of by text. Search state is reset only when the
            // type, brand or model actually changed.
            if (model != null) {
                keyword = null;
                cardPropsKey = null;
                //发生品类改变
                if (presenter.isCategoryChanged(model.getType_id(), model.getBrand_id(), model.getModel_id())) {
                    resetSearchState();
                }
                presenter.setModelFilter(model.getType_id(), model.getBrand_id(), model.getModel_id(), model.getType_name(), model.getBrand_name(), model.getModel_name());
            } else {
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.updateModelTitle("", selectedTypeName);
                }
            }
            List<FilterPropertyBean.MainBean.FilterDataBean> filterDataSet = (List<FilterPropertyBean.MainBean.FilterDataBean>) intent.getSerializableExtra("extra_data");
            List<FilterPropertyBean.MainBean.FilterTag> filterTagList = (List<FilterPropertyBean.MainBean.FilterTag>) intent.getSerializableExtra("extra_tag");

            // The header shows the unfiltered state (3) only when no property, no price value and
            // no tag came back. Any one of them switches it to the filtered state (2).
            if (BeanUtils.isEmpty(filterDataSet) && (BeanUtils.isEmpty(priceBean) || BeanUtils.isEmpty(priceBean.getValue())) && BeanUtils.isEmpty(filterTagList)) {
                setHeaderState(3);
            } else {
                setHeaderState(2);
            }
            quickSelItemsList.clear();
            appliedFilterList.clear();
            if (!BeanUtils.isEmpty(filterDataSet)) {
                String propSpecId = "";
                for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : filterDataSet) {
                    // This groups consecutive entries that share a pnid into one quick-select
                    // item. It relies on the returned list being ordered by pnid. If equal pnids
                    // are not adjacent, the same pnid produces more than one item.
                    if (!TextUtils.equals(propSpecId, filterDataBean.getPnid())) {
                        ProductSearchResultBrandBean.QuickSelItem quickSelItem = new ProductSearchResultBrandBean.QuickSelItem();
                        quickSelItem.setItemVal(filterDataBean.getPn_name());
                        quickSelItem.setSelect(true);
                        quickSelItem.setItemType(TextUtils.equals(filterDataBean.getIsLabel(), "1") ? "1" : "0");
                        quickSelItem.setItemId(filterDataBean.getPnid());
                        quickSelItemsList.add(quickSelItem);
                        propSpecId = filterDataBean.getPnid();
                    }
                }
                // Each item then collects every value with its pnid from the whole list, so the
                // value lists hold all matching entries even when the grouping above produced
                // duplicate items.
                for (ProductSearchResultBrandBean.QuickSelItem item : quickSelItemsList) {
                    if (item == null) continue;
                    List<ProductSearchResultBrandBean.SelectValues> valuesList = new ArrayList<>();
                    for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : filterDataSet) {
                        if (filterDataBean == null) continue;
                        if (TextUtils.equals(item.getItemId(), filterDataBean.getPnid())) {
                            valuesList.add(new ProductSearchResultBrandBean.SelectValues(filterDataBean.getPvid(), filterDataBean.getPv_name(), true));
                        }
                    }
                    item.setSelectValues(valuesList);
                }
            }
            presenter.clearProperties();
            if(!BeanUtils.isEmpty(filterDataSet)) {
                for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : filterDataSet) {
                    presenter.addProperty(filterDataBean.getPnid(), filterDataBean.getPn_name(), filterDataBean.getPvid(), filterDataBean.getPv_name(), filterDataBean.getIsLabel());
                }
            }

            // Tags are replaced only when the extra is present. A missing extra keeps the earlier
            // tags, while properties above are always cleared.
            if (filterTagList != null) {
                presenter.clearTags();
                for (FilterPropertyBean.MainBean.FilterTag tag : filterTagList) {
                    presenter.addTag(tag.getKey(), tag.getText());
                }
            }
            presenter.setExtraFilter(extraFilter);
            // The "1" marks that a filter was applied when no "sf" source was set. After that,
            // loadPreciseSearchResult sends sf=1.
            if (selectedBrandId == null && cardModelId == null && presenter.hasFilterSelected()) {
                selectedBrandId = "1";
            }
            notifySearchParamsChanged();
            resetFilterState();
            onFilterDataChanged();

            trackFilterClick(brandIconName == null ? "筛选" : brandIconName, getTrackerInfo(), brandIconName == null ? null : "1");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (!isBrandPavilionType() && !ProductSearchResultCoreHelper.shouldSkipTrack(context)) {
            SensorDataTracker.getInstance().setEventName("enter_page").putPageInfo("page_id", getPageInfo()).putValue("business_desc", keyword).putValue("brand_room_id", brandRoomId).putValue("brand_room_name", brandRoomName).putValue("operation_area", getOperationArea()).track();
        }
        requestFilterProperty();
    }

    @Override
    public void createPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context context = this.context;
        // The presenter is created once and only when a context exists. Until then, methods that
        // guard on presenter do nothing.
        if (context != null && presenter == null) {
            presenter = new ProductSearchResultPresenterImpl(context);
        }
    }

    @Override
    public void onCancel(int i) {
    }

    @Override
    public void parseArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedTypeName = arguments.getString("extra_title");
            typeId2 = arguments.getString("extra_type_id");
            extraBrandId = arguments.getString("extra_brand_id");
            modelId = arguments.getString("extra_model_id");
            keyword = arguments.getString("extra_keyword");
            pvNameList = arguments.getStringArrayList("extra_pv_name_list");
            actionKeys = arguments.getStringArrayList("extra_action_keys");
            priceMin = arguments.getString("extra_price_min");
            priceMax = arguments.getString("extra_price_max");
            sortKey = arguments.getString("extra_price_sort");
            fragmentType = arguments.getString("extra_fragment_type");
            brandRoomId = arguments.getString("extra_brand_hall_id");
            brandRoomName = arguments.getString("extra_brand_hall_name");
            propStr = arguments.getString("extra_propStr");
            modelName = arguments.getString("extra_model_name", null);
            brandName = arguments.getString("extra_brand_name", null);
            filterSourceId = arguments.getString("extra_propName");
            fragmentTypeIds = arguments.getString("extra_fragment_type_ids");
            fragmentTypeBrandIds = arguments.getString("extra_fragment_type_brand_ids");
            selectedBrandId = arguments.getString("sf");
            gapPriceSort = arguments.getString("gap_price_sort");
            currentSortValue = arguments.getString("is_zz_type");
            cardPropsKey = arguments.getString("extra_source");
            // The brand and type strings sent as brandIdStr and typeIdStr come from the
            // fragment-type arguments, not from extra_brand_id or extra_type_id.
            brandId = fragmentTypeBrandIds;
            typeId = fragmentTypeIds;
            Logger2.log(tag, "argument extra -->" + arguments.toString());
        }
        // These steps run even without arguments, with every field left null.
        applyFilterParams();
        applySortParams();
        applyPriceFilter();
        clearSelectedParams();
        applyPropertyCondition();
        refreshTypeFilter();
        // resultTracker stays null when there is no page info.
        if (getPageInfo() != null) {
            resultTracker = new ProductSearchResultTracker(getPageInfo().id());
        }
    }


}
