package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.Color;
import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.helper.FiltrateItemHelper;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandData;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateTypeData;
import com.ralbenor.hdphone.popup.FilterComprehensiveRankingPopup;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.icon.IconFiltrateConditionView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 搜索结果列表(新)
 */
@Route(path = "/shopping/product/search/resultV2/fragment")
@NBSInstrumented
public class ProductSearchResultV2Fragment
        extends BaseMvpFragment<ProductSearchResultContract.IProductSearchResultPresenter>
        implements ProductSearchResultContract.IProductSearchResultView {

    private String typeId;
    private String brandId;
    private String typeId2;
    private String productType;
    private String categoryKey;
    private String fragmentTypeIds;

    private int contentChildCount;

    private int requestId2;
    private String cardPropsKey;
    private String cardModelId;
    private int defaultTabIndex;

    private RecyclerView recyclerView;
    private IconFiltrateConditionView filtrateConditionView;

    private ProductSearchResultContentV2Adapter contentAdapter;

    private String keyword;
    private final FilterDialogHolder filterDialogHolder = new FilterDialogHolder();
    private String brandIconName = null;
    private String selectedTypeName;
    private String filterBrandId;
    private String modelId;
    private String selectedBrandId;
    private String combineType;

    /**
     * 价格筛选数据
     */
    private final List<FilterPriceBean.PriceFilterBean> priceFilterList = new ArrayList<>();
    // 快属性列表
    private final List<ProductSearchResultBrandBean.QuickSelItem> quickSelItems = new ArrayList<>();

    /**
     * 内容 点击卡片选项跳转逻辑
     *
     * @param outCardDataBean
     */
    private void onContentCardClick(ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean outCardDataBean) {
        String combineType = outCardDataBean.getCombineType();
        // Stored on the field before the switch, so the card's combine type stays available to
        // later calls after this method returns.
        this.combineType = combineType;
        this.selectedBrandId = outCardDataBean.getSf();
        boolean multiFilter = false;

        // A null combine type maps to "" and falls through to default, so neither filtering nor
        // content opening happens, yet the tracking below still runs.
        switch (StringUtils.emptyIfNull(this.combineType)) {
            case "a":
            case "b":
            case "c":
                multiFilter = true;
                break;
            case "d":
                // 处理内容跳转
                openCardContent(outCardDataBean);
                break;
            default:
                break;
        }
        // Types a, b and c reset and reapply type, brand and model filters from the card; d only
        // applies the card's props and keyword.
        if (multiFilter) {
            // 类型、品牌、机型筛选
            applyCardFilters(outCardDataBean);
        }

        // 埋点
        // 推荐搜索
        String contentType = outCardDataBean.getContentType();
        // Content type "1" is traced as a recommended search word and "2" as an app click; any
        // other value skips both events but still records the filter click below.
        if (TextUtils.equals("1", contentType)) {
            SensorDataTracker.getInstance()
                    .setEventName("search_goods")
                    .putPageInfo("page_id", getPageInfo())
                    .put("operation_area", "10017.2")
                    .put("search_word", outCardDataBean.getKeyword())
                    .put("is_list", "1")
                    .put("search_type", "推荐搜索词")
                    .put("business_type", "5")
                    .trace();
        } else if (TextUtils.equals("2", contentType)) {
            SensorDataTracker.getInstance()
                    .setEventName("click_app")
                    .putPageInfo("page_id", getPageInfo())
                    .put("operation_module", outCardDataBean.getKeyword())
                    .put("operation_area", "10017.1")
                    .trace();
        }
        trackFilterClick(outCardDataBean.getKeyword(), getTrackerInfo(), null);
    }

    /**
     * 列表开头没有卡片类型的条目数，即第一个卡片条目的位置
     */
    private int getFirstCardIndex() {
        int index = 0;
        // Counts leading items whose card type is empty; stops at the first item that has one.
        // With an empty adapter, or no card items at all, the result equals the data size, so
        // callers get an index one past the end.
        while (index < contentAdapter.getData().size()
                && BeanUtils.isEmpty(((ProductListResBean.ProductListModuleBean.ProductBean) contentAdapter.getData()
                .get(index)).getCardType())) {
            index++;
        }
        return index;
    }

    private void onModelFiltrateSelected(FiltrateModelData modelData) {
        if (modelData != null) {
            Logger2.debug(TAG, "type=" + modelData.getType_id() + "brand=" + modelData.getBrand_id() + "model" + modelData
                    .getModel_id());

            if (mPresenter != null) {
                mPresenter.startSearch();
                // 清除筛选条件
                mPresenter.clearFilters();
                // Search state is reset only when the presenter accepts this type/brand/model
                // combination; the event is reported either way.
                if (mPresenter.validateSearch(modelData.getType_id(), modelData.getBrand_id(), modelData.getModel_id())) {
                    resetSearchState();
                }
                mPresenter.reportSearchEvent(modelData.getType_id(), modelData.getBrand_id(), modelData.getModel_id(), modelData
                        .getType_name(), modelData.getBrand_name(), modelData.getModel_name());
                keyword = null;
                cardPropsKey = null;
            }
            if (isBrandPavilionType()) {
                brandId = modelData.getBrand_id();
                typeId = modelData.getType_id();
            }

            // In the brand pavilion a concrete model (non-empty and not "0") gives tab state 2,
            // while brand or type only gives 3; outside the pavilion it is always 2.
            if (isBrandPavilionType()) {
                if (!BeanUtils.isEmpty(modelData.getModel_id()) && !TextUtils.equals(modelData
                        .getModel_id(), "0")) {
                    setTabVisibility(2);
                } else {
                    setTabVisibility(3);
                }
            } else {
                setTabVisibility(2);
            }

            // mPresenter is used here without the null check above, so this line throws if the
            // presenter is null.
            mPresenter.updatePriceRange(null, null);

            notifySearchParamsChanged();
            resetFilterState();
            onFilterDataChanged();

            String trackValue = null;
            // A non-null brand icon name is tracked as the click label with value "1"; otherwise
            // the label is "机型" with a null value.
            if (brandIconName != null) {
                trackValue = "1";
            }
            trackFilterClick(brandIconName != null ? brandIconName : "机型", getTrackerInfo(), trackValue);
        }
    }

    private void onFiltrateBrandDataLoaded(RespInfo response) {
        // The keyword starts as the selected type name and narrows to the deepest match: type,
        // then brand, then model. With type, brand and model all matching, the model name wins.
        String keyword = selectedTypeName;
        FiltrateBrandDataResp brandDataResp = (FiltrateBrandDataResp) parseResponseData(response);
        if (brandDataResp != null && brandDataResp.getRespData() != null && !BeanUtils.isEmpty(brandDataResp
                .getRespData().getDataList())) {
            List<FiltrateTypeData> dataList = brandDataResp.getRespData().getDataList();
            if (!BeanUtils.isEmpty(dataList)) {
                for (FiltrateTypeData typeData : dataList) {
                    // Matching uses typeId2, filterBrandId and modelId. When several entries match
                    // at one level, the last one in list order decides the keyword.
                    if (TextUtils.equals(typeData.getType_id(), typeId2)) {
                        keyword = typeData.getType_name();
                        ArrayList<FiltrateBrandData> brandList = typeData.getInfo();
                        if (!BeanUtils.isEmpty(brandList)) {
                            for (FiltrateBrandData brandData : brandList) {
                                if (TextUtils.equals(brandData.getBrand_id(), filterBrandId)) {
                                    keyword = brandData.getBrand_name();
                                    ArrayList<FiltrateModelData> modelDataList = brandData.getInfo();
                                    if (!BeanUtils.isEmpty(modelDataList)) {
                                        for (FiltrateModelData modelData : modelDataList) {
                                            if (TextUtils.equals(modelData.getModel_id(), modelId)) {
                                                keyword = modelData.getModel_name();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (mPresenter != null) {
            // The keyword is set even when the response has no data, falling back to
            // selectedTypeName.
            mPresenter.setKeyword(typeId2, keyword);
        }
        notifySearchParamsChanged();
    }

    private String buildSelectedLabelsJson() {
        JsonArray jsonArray = new JsonArray();
        for (ProductSearchResultBrandBean.QuickSelItem quickSelItem : quickSelItems) {
            if (quickSelItem == null) {
                continue;
            }
            // Items with type "0" are left out of the label JSON. buildSelectedFilterText still
            // includes them.
            if (TextUtils.equals(quickSelItem.getItemType(), "0")) {
                continue;
            }
            List<ProductSearchResultBrandBean.SelectValues> selectValues = quickSelItem.getSelectValues();
            // Explicit select values give one entry per value. Without them, the single inert
            // selection, if present, gives one entry.
            if (!BeanUtils.isEmpty(selectValues)) {
                for (ProductSearchResultBrandBean.SelectValues selectValue : selectValues) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("labelId", quickSelItem.getItemId());
                    jsonObject.addProperty("labelVal", selectValue.getValId());
                    jsonArray.add(jsonObject);
                }
            } else if (quickSelItem.getInertSelectValues() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("labelId", quickSelItem.getItemId());
                jsonObject.addProperty("labelVal", quickSelItem.getInertSelectValues().getItemId());
                jsonArray.add(jsonObject);
            }
        }
        // Returns "" instead of "[]" when nothing is selected, so callers can test for emptiness.
        if (jsonArray.size() < 1) {
            return "";
        }
        return jsonArray.toString();
    }

    /**
     * 已选筛选条件的文案，条件之间以";"分隔，没有则返回null
     */
    private String buildSelectedFilterText() {
        StringBuilder builder = new StringBuilder();
        // Action params come first, each followed by ";". Quick-select items then add
        // "name:val1,val2;" or the inert item name plus ";".
        if (mPresenter.getActionParams() != null) {
            for (ProductSearchResultParams.ProductActionParams params : mPresenter.getActionParams()) {
                builder.append(params.getText());
                builder.append(";");
            }
        }
        for (ProductSearchResultBrandBean.QuickSelItem quickSelItem : quickSelItems) {
            if (quickSelItem == null) {
                continue;
            }
            if (quickSelItem.getSelectValues() == null) {
                if (quickSelItem.getInertSelectValues() != null) {
                    builder.append(quickSelItem.getInertSelectValues().getItemName());
                    builder.append(";");
                }
                continue;
            }
            builder.append(quickSelItem.getItemVal());
            builder.append(":");
            for (ProductSearchResultBrandBean.SelectValues selectValue : quickSelItem.getSelectValues()) {
                builder.append(selectValue.getValName());
                builder.append(",");
            }
            // Drops the trailing "," after the last value. With an empty value list it drops the
            // ":" instead, leaving the bare item value.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            builder.append(";");
        }
        // Removes the final ";". A single ";" left on its own stays, because length 1 is not over
        // 1.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // Returns null rather than an empty string when nothing was appended.
        if (builder.length() > 0) {
            return builder.toString();
        }
        return null;
    }

    private boolean isParamSelected(ProductSearchResultBrandBean.InertSelectValues selectValue) {
        // Matches on param key only, so any action param sharing the inert value's key counts as
        // selected.
        if (BeanUtils.isEmpty(mPresenter.getActionParams())) {
            return false;
        }
        for (ProductSearchResultParams.ProductActionParams params : mPresenter.getActionParams()) {
            if (TextUtils.equals(params.getKey(), selectValue.getParamKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击内容卡片项调用逻辑
     *
     * @param contentBean
     */
    private void openCardContent(ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean contentBean) {
        applyPropertyValue(contentBean.getProps(), contentBean.getKeyword());
    }

    private void applyCardFilters(ProductListResBean.ProductListModuleBean.ProductBean.OutCardDataBean.ContentBean contentBean) {
        String typeId = contentBean.getTypeId();
        String brandId = contentBean.getBrandId();
        String modelId = contentBean.getModelId();

        // Filters are cleared before card values are applied, so the type, brand and model from
        // this card replace earlier choices rather than adding to them.
        mPresenter.clearFilters();
        mPresenter.startSearch();
        mPresenter.loadNextPage();
        mPresenter.updatePriceRange(null, null);
        setTabState(3);
        setHeaderState(3);

        // An empty id or "0" means that level is unset on the card and is skipped.
        if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
            mPresenter.setPriceFilter(modelId, contentBean.getModelName());
        }

        if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
            mPresenter.applyFilter(brandId, contentBean.getBrandName());
        }
        if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
            mPresenter.setKeyword(typeId, contentBean.getTypeName());
        }

        // The keyword and card-derived keys are cleared so the card's filters replace the earlier
        // text search.
        keyword = null;
        cardModelId = null;
        cardPropsKey = null;

        setTabVisibility(2);
        notifySearchParamsChanged();
        resetFilterState();

        onFilterDataChanged();
    }

    private void updateContentChildCount() {
        if (recyclerView != null) {
            contentChildCount = recyclerView.getChildCount();
            Logger2.debug(TAG, "mRvContentChildCount-->" + contentChildCount);
            if (isBrandPavilionType()) {
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    private void showFiltrateDialog() {
        // The child fragment manager is only valid while the fragment is attached.
        if (!isAdded()) {
            return;
        }

        filterDialogHolder
                .showFiltrateBrandDialog(getChildFragmentManager(), mPresenter, categoryKey, fragmentTypeIds, this::onModelFiltrateSelected)
                .setOnDismissListener(this::updateBrandFilterState);
    }

    private PageInfo getPageInfo() {
        PageInfo pageInfo = null;

        // The brand pavilion reports a synthetic page id 10155; other pages read the annotation
        // from the host context's class and get null if it is absent or the context is null.
        if (isBrandPavilionType()) {
            pageInfo = new PageInfo() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return getClass();
                }

                @Override
                public int id() {
                    return 10155;
                }

                @Override
                public String name() {
                    return "品牌馆筛选";
                }
            };
        } else {
            if (mContext != null) {
                pageInfo = mContext.getClass().getAnnotation(PageInfo.class);
            }
        }

        return pageInfo;
    }

    private void updateBrandFilterState() {
        if (!TextUtils.isEmpty(mPresenter.getPageTitle())) {
            setTabVisibility(2);
        } else {
            setTabVisibility(3);
        }
    }

    private void refreshPriceFilter() {
        // Cached price options are shown directly; only an empty list triggers a request.
        if (!BeanUtils.isEmpty(priceFilterList)) {
            showPriceFilter();
        } else {
            requestProductList(true);
        }
    }

    private void reloadFilterList() {
        String bizType = isBrandPavilionType() ? "1" : null;
        filterDialogHolder.startConditionsFilter(this, mPresenter, bizType, productType, 1, categoryKey, fragmentTypeIds);
    }

    /**
     * 综合排序  埋点
     *
     * @param type 综合排序类型
     */
    private void onSynthesizeSortSelected(int type) {
        if (mPresenter == null) {
            return;
        }
        // Remembered so the ranking popup opens on the last chosen sort.
        defaultTabIndex = type;

        // type indexes the titles array directly, so it must be within its bounds; values[1] and
        // values[2] assume at least three entries.
        String text = getFiltrateTitles()[type];
        String[] values = FiltrateItemHelper.getItemArray(FiltrateItemHelper.FiltrateKey.FILTRATE_VALUE);

        switch (type) {
            case 0:
                mPresenter.setPropertyFilter("", "");
                mPresenter.setTagFilter(null, null);
                break;
            case 1:
                mPresenter.setPropertyFilter("", "");
                mPresenter.setBrandFilter(values[1], text);
                break;
            case 2:
                mPresenter.setPropertyFilter("", "");
                mPresenter.setBrandFilter(values[2], text);
                break;
            case 3:
                mPresenter.setCategoryFilter(values[2], text);
                mPresenter.setTagFilter("", "");
                break;
            default:
                break;
        }
        filtrateConditionView.getTvSynthesize().setText(text);

        notifySearchParamsChanged();
        resetFilterState();

        trackFilterClick("综合排序", getTrackerInfo(), null);
    }

    private void showComprehensiveRankingPopup() {
        FilterComprehensiveRankingPopup comprehensiveRankingPopup = filterDialogHolder
                .showComprehensiveRankingPopup(mContext, filtrateConditionView, defaultTabIndex, this::onSynthesizeSortSelected);
        if (comprehensiveRankingPopup != null) {
            comprehensiveRankingPopup.setOnDismissListener(this::updateSynthesizeState);
        }
    }

    private void requestProductList(boolean isShowLoading) {
        if (mPresenter != null) {
            // A request still in flight blocks a new one, so repeated calls don't send duplicate
            // requests.
            if (isRequestRunning(requestId2)) {
                return;
            }

            ParamsMap map = new ParamsMap();
            map.put("brandId", mPresenter.getBrandId());
            map.put("isAb", "1");

            // The request code differs depending on whether loading should be shown.
            requestId2 = mPresenter.countTagItems(map, isShowLoading ? 352263 : 352270);
        }
    }

    private void onContentItemClick(ProductSearchResultContentV2Adapter adapter, int position) {
        // Guards against stale positions after the adapter data has changed.
        if (!BeanUtils.containIndex(adapter.getData(), position)) {
            return;
        }

        Logger2.debug(this.TAG, "position = " + position);
        trackProductClick((ProductListResBean.ProductListModuleBean.ProductBean) adapter.getData().get(position), position);
    }
}
