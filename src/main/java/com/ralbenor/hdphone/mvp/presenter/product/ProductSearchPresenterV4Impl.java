/*
 * Presents the product search list: it sends list, count and filter requests through the model,
 * keeps the user's current filter, sort and price choices in one ProductSearchV4Params, and
 * answers the view's queries from that object. Each request method builds a progress observer for
 * the caller's typeId, binds the model's stream to the fragment's DESTROY event and returns the
 * observer's request id. Type, brand and model picks are written both into the params'
 * ProductParams and into the filter-request map under kTypeKey, kBrandKey and kModelKey. Getters
 * read those three back from the map, while getFiltrateRequests exports only the other entries. It
 * also decides which touches around the drop-down filter menu are intercepted, and sends exposure
 * tracking for special product cards.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV4Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV4Params;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum;
import com.ralbenor.hdphone.mvp.model.product.ProductSearchResultModelV4Impl;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogV3Holder;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ralsavex.module.searchfilter.SearchFilterManager;
import com.ralsavex.module.searchfilter.manager.SearchFilterData;
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView;
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer;
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall;
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 商品列表搜索
 */

public class ProductSearchPresenterV4Impl extends
        PresenterHelper<ProductSearchV4Contract.IProductSearchResultView, ProductSearchV4Contract.IProductSearchResultModel>
        implements ProductSearchV4Contract.IQuickFiltrateListener {

    /**
     * Tag for the debug logs in the three set…Range methods; it uses the runtime class's simple
     * name, so a subclass logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Gates tracking for card types 318, 321 and 322 in onProductClick and is written only by
     * setFilterVisible; card type 320 is tracked whatever this holds.
     */
    protected boolean trackEnabled = true;
    /**
     * Shared state behind every filter, sort and price read and write. Mutators recreate it when
     * null, but getCateWalls and getFiltrateRequestDataMap dereference it directly and depend on
     * this initializer.
     */
    private ProductSearchV4Params searchParams = new ProductSearchV4Params();
    protected final FilterDialogV3Holder filterDialogHolder = new FilterDialogV3Holder();
    private String keyword;
    /**
     * Set by bindFilterManager and read by getSelectedFilterMap, so binding must happen before
     * buildFilterLabel falls back to the current selection.
     */
    private SearchFilterManager searchFilterManager;
    /**
     * Search session id: null until getQueryString(true) first runs, then returned unchanged by
     * every getQueryString(false) call.
     */
    private String queryString;

    public ProductSearchPresenterV4Impl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // Every request method calls through model, so this must run before any request is made.
        model = new ProductSearchResultModelV4Impl();
    }

    @Override
    public int requestSearchList(Map<String, String> params, int typeId, String progressMsg) {
        // The observer is created for typeId so the result comes back tagged with it; its request
        // id is returned so the caller can match the response to this call.
        ProgressObserver progressObserver = getProgressObserver2(typeId);
        progressObserver.setShowProgress(false);
        progressObserver.setMessage(progressMsg);
        // Binding to the fragment lifecycle drops the subscription once the fragment reaches
        // DESTROY, so no result is delivered afterwards.
        model.fetchContrastInfo(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestProductList(Map<String, String> params, int typeId, String progressMsg) {
        ProgressObserver progressObserver = getProgressObserver2(typeId);
        progressObserver.setShowProgress(false);
        progressObserver.setMessage(progressMsg);
        // Same silent flow as requestSearchList, with a progress message, but through
        // fetchContrastDetail.
        model.fetchContrastDetail(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestBrandList(Map<String, String> params, int typeId) {
        ProgressObserver progressObserver = getProgressObserver2(typeId);
        progressObserver.setShowProgress(false);
        // Same silent flow with no message set, through fetchSearchProductList.
        model.fetchSearchProductList(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestProductCount(Map<String, String> params, int typeId) {
        ProgressObserver progressObserver = getProgressObserver2(typeId);
        // The only request in this class that shows the progress indicator; it goes through
        // fetchProductListPage.
        progressObserver.setShowProgress(true);
        model.fetchProductListPage(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public void setFilterVisible(boolean filterVisible) {
        // The stored flag only toggles card tracking in onProductClick; no view is touched here.
        this.trackEnabled = filterVisible;
    }

    @Override
    public void bindFilterManager(SearchFilterManager filterManager) {
        this.searchFilterManager = filterManager;
    }

    /**
     * Never returns null: missing params, missing price-area params or an empty value all give "".
     */
    public String getPriceArea() {
        String priceArea = "";
        if (searchParams != null) {
            ProductSearchV4Params.PriceAreaParams priceAreaParams = searchParams.getPriceAreaParams();
            if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
                priceArea = priceAreaParams.getPriceArea();
            }
        }
        return priceArea;
    }

    /**
     * Splits the price area at "-" and returns one end, replacing the placeholders price_start and
     * price_end with "0" and "99999" unless hasCustom is true. Example: "price_start-800" gives
     * min "0" and max "800"; "300-price_end" gives "300" and "99999".
     */
    private String getPriceRangeValue(boolean isMin, boolean hasCustom) {
        String priceArea = getPriceArea();
        if (TextUtils.isEmpty(priceArea)) return "";
        // An area with no second part, such as "300" or "300-" (split drops trailing empty
        // strings), makes priceRange[1] throw; the catch turns that into "".
        try {
            String[] priceRange = priceArea.split("-");
            String min = priceRange[0];
            String max = priceRange[1];
            if (isMin) {
                return TextUtils.equals(min, "price_start") ?
                        (hasCustom ? min : "0") : min;
            } else {
                return TextUtils.equals(max, "price_end") ?
                        (hasCustom ? max : "99999") : max;
            }
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean onFilterTouch(MotionEvent event, SearchFilterDropDownMenuContainer menuContainer, CoreFilterView headerView) {

        // ACTION_DOWN records where the gesture began, and ACTION_UP decides whether to dismiss;
        // moves and every other action are passed on, never intercepted.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each new gesture so that a content touch from an earlier gesture cannot
                // suppress dismissal on this one.
                contentTouched = false;
                // While the menu animates, both down and up are consumed instead of reaching the
                // views below.
                if (menuContainer.isAnimating()) return true;
                if (menuContainer.getVisibility() != View.VISIBLE) return false;
                //触摸在头部不拦截,交给头部处理
                if (isTouchOnView(event, headerView)) return false;
                //触摸在内容View,不拦截,交给内容View处理
                if (isEventInView(event, menuContainer.getContentView())) {
                    // Remembered until ACTION_UP, so a gesture that starts on the content and ends
                    // outside the menu is not treated as an outside tap.
                    contentTouched = true;
                    return false;
                }
                //触摸在其它区域,拦截处理
                return !isEventInView(event, menuContainer);
            case MotionEvent.ACTION_UP:
                if (menuContainer.isAnimating()) return true;
                if (menuContainer.getVisibility() != View.VISIBLE) return false;
                //触摸在头部不拦截,交给头部处理
                if (isTouchOnView(event, headerView)) return false;
                //触摸在头部本DropDownMenu,不拦截,交给本DropDownMenu处理
                if (isEventInView(event, menuContainer)) return false;
                //触摸内容,这里自己处理掉
                if (contentTouched) return false;
                // Reached only when the menu is visible and idle, the up lands outside both header
                // and menu, and the gesture did not start on the content: such an outside tap
                // closes the menu and is consumed.
                menuContainer.hide(true);
                return true;
            default:
                return false;
        }
    }

    /**
     * Per-gesture state: written on ACTION_DOWN when the down lands in the menu's content view and
     * read on the following ACTION_UP.
     */
    private boolean contentTouched;

    private boolean isTouchOnView(MotionEvent event, View view) {
        // A null header counts as not touched; isEventInView itself does no null check.
        return view != null && isEventInView(event, view);
    }

    private boolean isEventInView(MotionEvent event, View view) {
        // Raw coordinates are relative to the screen, matching getLocationOnScreen in
        // isPointInView; the float values are truncated to int.
        return isPointInView(view, (int) event.getRawX(), (int) event.getRawY());
    }

    private boolean isPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Bounds include all four edges: a view at left 10 with width 100 accepts x from 10
        // through 110.
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        //point is contained in the view
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    @Override
    public void refreshResults() {
        // Creates missing params objects, then clears only the type name; typeId and the kTypeKey
        // filter entry stay as they are.
        if (this.searchParams == null) this.searchParams = new ProductSearchV4Params();
        ProductSearchV4Params.ProductParams params = searchParams.getProductParams();
        if (params == null) {
            params = new ProductSearchV4Params.ProductParams();
            searchParams.setProductParams(params);
        }
        params.setTypeName(null);
    }

    @Override
    public void reloadProducts() {
        if (this.searchParams == null) this.searchParams = new ProductSearchV4Params();
        ProductSearchV4Params.ProductParams params = searchParams.getProductParams();
        if (params == null) {
            params = new ProductSearchV4Params.ProductParams();
            searchParams.setProductParams(params);
        }
        // Clears only the brand name; brandId and the kBrandKey filter entry are kept.
        params.setBrandName(null);
    }

    @Override
    public void onSortChanged(String sortTitle, String isListActivity) {
        if (searchParams == null) searchParams = new ProductSearchV4Params();
        ProductSearchV4Params.ListActivityFilterParams filterParams = searchParams.getActivityFilterParams();
        if (filterParams == null) {
            filterParams = new ProductSearchV4Params.ListActivityFilterParams();
            searchParams.setActivityFilterParams(filterParams);
        }
        // An empty argument leaves the stored value, so this method can set but never clear;
        // updateSortParam does the clearing.
        if (!TextUtils.isEmpty(sortTitle)) filterParams.setTitle(sortTitle);
        if (!TextUtils.isEmpty(isListActivity)) filterParams.setIsListActivity(isListActivity);
    }

    @Override
    public void updateSortParam(String title, String listActivity) {
        // Creates nothing: with no params it returns, and it only clears fields whose argument is
        // empty. Example: ("", "1") clears the title and leaves isListActivity as it was.
        if (searchParams == null) return;
        ProductSearchV4Params.ListActivityFilterParams filterParams = searchParams.getActivityFilterParams();
        if (filterParams == null) return;
        if (TextUtils.isEmpty(title)) {
            filterParams.setTitle(null);
        }
        if (TextUtils.isEmpty(listActivity)) {
            filterParams.setIsListActivity(null);
        }
    }

    @Override
    public ArrayList<SearchFilterCateWall> getCateWalls() {
        // buildFilterLabel clears and appends to the list returned here.
        return searchParams.getCateWallList();
    }

    @Override
    public void onProductClick(ProductListResBean.ProductListModuleBean.ProductBean item, int position) {
        // The card type is parsed with fallback 1, so a missing or non-numeric type matches none
        // of the numeric branches; 320 is compared as text.
        String cardType = item.getCardType();
        // Types 318, 321 and 322 are tracked only while trackEnabled is true.
        if (StringUtils.toIntOrDefault(cardType, 1) == 318) {
            if (trackEnabled) {
                trackModelInfoShow(item);
            }
        } else if (StringUtils.toIntOrDefault(cardType, 1) == 321) {
            if (trackEnabled) {
                trackRankInfoShow(item);
            }
        } else if (StringUtils.toIntOrDefault(cardType, 1) == 322) {
            if (trackEnabled) {
                trackModelInfoButtonClick(item);
            }
        } else if (TextUtils.equals(item.getCardType(), String.valueOf(320))) {
            ProductListResBean.ProductListModuleBean.ProductBean.OperationCardData operationCardData = item.getOperationCardData();
            // Missing operation-card data reports an empty URL instead of skipping the events.
            String jumpUrl = operationCardData != null ? operationCardData.getJumpUrl() : "";
            // The operation card sends two exposures: a sensor event with the raw position and a
            // ZPM area exposure.
            SensorDataTracker.getInstance().newSensorData("area_show")
                    .withPageIdValue("10017")
                    .withString("operation_module", "帮选广告")
                    .withString("activity_url", jumpUrl)
                    .withInt("operation_index", position)
                    .track();
            HashMap<String, String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jumpUrl);
            params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "帮选广告");
            // The ZPM sort id is one less than the sensor index: position 3 is sent as
            // operation_index 3 and sortId "2".
            params.put(ZljLegoParamsKey.INSTANCE.getSortId(), Integer.toString(position - 1));
            ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("111").setExtraCustomParams(params));
        }
    }

    /**
     * Like the other two card trackers, this returns silently when nested data is missing; it
     * needs the card data and model info, and sends the button text with the model id and name.
     */
    private void trackModelInfoButtonClick(ProductListResBean.ProductListModuleBean.ProductBean item) {
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData modelInfoCardData = item.getModelInfoCardData();
        if (modelInfoCardData == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.ModelInfo modelInfo = modelInfoCardData.getModelInfo();
        if (modelInfo == null) {
            return;
        }
        ProductSearchFiltrateTrackHelperV4.trackOperationModuleExposure(modelInfoCardData.getButtonText(), modelInfo.getModelId(), modelInfo.getModelName());
    }

    /**
     * Needs card data, rank info and model info; the rank text goes into the same strip exposure
     * that trackModelInfoShow sends with an empty text.
     */
    private void trackRankInfoShow(ProductListResBean.ProductListModuleBean.ProductBean item) {
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData modelInfoCardData = item.getModelInfoCardData();
        if (modelInfoCardData == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.RankInfoVo rankInfo = modelInfoCardData.getRankInfoVo();
        if (rankInfo == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.ModelInfo modelInfo = modelInfoCardData.getModelInfo();
        if (modelInfo == null) {
            return;
        }
        ProductSearchFiltrateTrackHelperV4.trackGoodsModelStripExposure(modelInfo.getModelId(), modelInfo.getModelName(), rankInfo.getText());
    }

    private void trackModelInfoShow(ProductListResBean.ProductListModuleBean.ProductBean item) {
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData modelInfoCardData = item.getModelInfoCardData();
        if (modelInfoCardData == null) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.ModelInfo modelInfo = modelInfoCardData.getModelInfo();
        if (modelInfo == null) {
            return;
        }
        ProductSearchFiltrateTrackHelperV4.trackGoodsModelStripExposure(modelInfo.getModelId(), modelInfo.getModelName(), "");
    }

    /**
     * Builds a one-value filter entry whose single OptionValExtra carries the id as vn and the
     * name as tx, which getFiltrateValue later reads back. A new pick replaces the earlier one
     * under the same key, keeping that key's original position; an unknown option type stores
     * nothing.
     */
    private void saveFiltrateOption(String optionId, String optionName, String optionType) {
        Map<String, FiltrateRequestData> selectedFilterData = getFiltrateRequestDataMap();
        FiltrateRequestData requestData = new FiltrateRequestData();
        List<FiltrateRequestData.OptionValExtra> optionValExtras = new ArrayList<>();
        FiltrateRequestData.OptionValExtra valExtra = new FiltrateRequestData.OptionValExtra();
        valExtra.setVn(optionId);
        valExtra.setTx(optionName);
        optionValExtras.add(valExtra);
        requestData.setOptionValExtras(optionValExtras);
        requestData.setOptionName(optionName);
        // autoClear is FALSE here, but these three keys never reach getFiltrateRequests, which
        // nulls autoClear anyway.
        requestData.setAutoClear(Boolean.FALSE);
        requestData.setOptionType(optionType);
        if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_TYPE.getValue())) {
            selectedFilterData.put("kTypeKey", requestData);
        } else if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_BRAND.getValue())) {
            selectedFilterData.put("kBrandKey", requestData);
        } else if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_MODEL.getValue())) {
            selectedFilterData.put("kModelKey", requestData);
        }
    }

    public SearchFilterRequestMap getSelectedFilterMap() {
        // Dereferences searchFilterManager, so bindFilterManager must have run first.
        return searchFilterManager.getData().getSelectedSearchFilterMapNullIfEmpty();
    }

    @Override
    public String getQueryString(boolean newSession) {
        if (newSession) {
            // A new session id is the device UUID, an underscore and the current time in
            // milliseconds.
            queryString = DeviceUuidFactory.getInstance().getDeviceUuid() + "_" + System.currentTimeMillis();
        }
        return queryString;
    }

    @Override
    public String getCityCode() {
        // Returns the id stored by setSortRange under kModelKey, or "" when there is none.
        return getFiltrateValue("kModelKey");
    }

    @Override
    public String buildFilterLabel(@Nullable String selectedMapJson) {
        try {
            // When the JSON converts to a map, the category walls are rebuilt with a "default"
            // wall carrying the keyword first, then the map's walls, and the JSON is built from
            // that map. Otherwise the manager's current selection is used and the walls are left
            // alone. Any exception, including an unbound manager, gives "".
            SearchFilterRequestMap map = SearchFilterData.convertToSelectedSearchFilterMap(selectedMapJson);
            if (map != null) {
                getCateWalls().clear();
                getCateWalls().add(
                        new SearchFilterCateWall(null, null, null, null,
                                "default", keyword, null, null, null, null, 0L));
                List<SearchFilterCateWall> cateWalls = SearchFilterData.getCateWallList(map);
                if (cateWalls != null) {
                    getCateWalls().addAll(cateWalls);
                }
                return buildFilterJson(map, keyword);
            }
            return buildFilterJson(getSelectedFilterMap(), keyword);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getCategoryId() {
        // Joins both ends with placeholders replaced by defaults: "price_start-800" gives "0-800";
        // with no price area both ends are "" and the result is "-".
        return getPriceRangeValue(true, false) + "-" + getPriceRangeValue(false, false);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getBrandId() {
        // Reads priceSort from the price-sort params, or "" when they or the value are missing or
        // empty.
        String brandId = "";
        if (searchParams != null) {
            ProductSearchV4Params.PriceSortParams priceSortParams = searchParams.getPriceSortParams();
            if (priceSortParams != null && !TextUtils.isEmpty(priceSortParams.getPriceSort())) {
                brandId = priceSortParams.getPriceSort();
            }
        }
        return brandId;
    }

    @Override
    public String getSourceTag() {
        // Reads gapPriceSort from the same price-sort params as getBrandId, with the same ""
        // fallback.
        String source = "";
        if (searchParams != null) {
            ProductSearchV4Params.PriceSortParams priceSortParams = searchParams.getPriceSortParams();
            if (priceSortParams != null && !TextUtils.isEmpty(priceSortParams.getGapPriceSort())) {
                source = priceSortParams.getGapPriceSort();
            }
        }
        return source;
    }

    @Override
    public String getChannelId() {
        // Returns the isListActivity value stored by onSortChanged, or "" when none is set.
        String isListActivity = "";
        if (searchParams != null) {
            ProductSearchV4Params.ListActivityFilterParams listActivityFilterParams = searchParams.getActivityFilterParams();
            if (listActivityFilterParams != null && !TextUtils.isEmpty(listActivityFilterParams.getIsListActivity())) {
                isListActivity = listActivityFilterParams.getIsListActivity();
            }
        }
        return isListActivity;
    }

    @Override
    public String getModelId() {
        // Returns the id stored by setPriceRange under kTypeKey, or "".
        return getFiltrateValue("kTypeKey");
    }

    @Override
    public String getSearchText() {
        // Returns the id stored by setSizeRange under kBrandKey, or "".
        return getFiltrateValue("kBrandKey");
    }

    @Override
    public int requestCommodityList(Map<String, String> params, int typeId) {
        ProgressObserver progressObserver = getProgressObserver2(typeId);
        progressObserver.setShowProgress(false);
        // Silent request through fetchContrastNum, with the same lifecycle binding and request-id
        // return as the others.
        model.fetchContrastNum(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public void setPriceRange(String typeId, String typeName) {
        Logger2.debug(logTag, "addProductParamsTypeId  typeId " + typeId + "typeName  " + typeName);
        if (searchParams == null) searchParams = new ProductSearchV4Params();
        ProductSearchV4Params.ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchV4Params.ProductParams();
            searchParams.setProductParams(productParams);
        }
        // ProductParams changes only for non-empty arguments, but the filter entry below is saved
        // in every case, so an empty or null typeId still replaces kTypeKey and getModelId returns
        // it.
        if (!TextUtils.isEmpty(typeId)) {
            productParams.setTypeId(typeId);
        }
        if (!TextUtils.isEmpty(typeName)) {
            productParams.setTypeName(typeName);
        }
        saveFiltrateOption(typeId, typeName, FiltrateOptionTypeEnum.OPTION_TYPE_TYPE.getValue());
    }

    @Override
    public void setSizeRange(String brandId, String brandName) {
        Logger2.debug(logTag, "addProductParamsBrandId  brandId " + brandId + "brandName  " + brandName);
        if (searchParams == null) searchParams = new ProductSearchV4Params();
        ProductSearchV4Params.ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchV4Params.ProductParams();
            searchParams.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(brandId)) {
            // Same rule as setPriceRange: brand fields change only when non-empty, while kBrandKey
            // is always overwritten.
            productParams.setBrandId(brandId);
        }
        if (!TextUtils.isEmpty(brandName)) {
            productParams.setBrandName(brandName);
        }
        saveFiltrateOption(brandId, brandName, FiltrateOptionTypeEnum.OPTION_TYPE_BRAND.getValue());
    }

    @Override
    public void setSortRange(String modelId, String modelName) {
        Logger2.debug(logTag, "addProductParamsModelId  modelId " + modelId + "modelName  " + modelName);
        if (searchParams == null) searchParams = new ProductSearchV4Params();
        ProductSearchV4Params.ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchV4Params.ProductParams();
            searchParams.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(modelId)) {
            // Same rule again: model fields change only when non-empty, while kModelKey is always
            // overwritten.
            productParams.setModelId(modelId);
        }
        if (!TextUtils.isEmpty(modelName)) {
            productParams.setModelName(modelName);
        }
        saveFiltrateOption(modelId, modelName, FiltrateOptionTypeEnum.OPTION_TYPE_MODEL.getValue());
    }

    @Override
    public List<FiltrateRequestData> getFiltrateRequests() {
        Map<String, FiltrateRequestData> filtrateMap = getFiltrateRequestDataMap();
        // An empty map gives a new empty list.
        if (BeanUtils.isEmpty(filtrateMap)) return new ArrayList<>();
        List<FiltrateRequestData> values = new ArrayList<>();
        for (String key : filtrateMap.keySet()) {
            // The three single-pick keys are left out here; they are read back through getModelId,
            // getSearchText and getCityCode.
            if (!TextUtils.equals(key, "kTypeKey")
                    && !TextUtils.equals(key, "kBrandKey")
                    && !TextUtils.equals(key, "kModelKey")) {
                FiltrateRequestData value = filtrateMap.get(key);
                if (value == null) continue;
                // Each entry is copied with empty strings and collections turned into null and
                // autoClear cleared; extraInfo is copied as it is, and the stored entry is not
                // changed.
                FiltrateRequestData cleanedData = new FiltrateRequestData();
                cleanedData.setOptionId(TextUtils.isEmpty(value.getOptionId()) ? null : value.getOptionId());
                cleanedData.setOptionType(TextUtils.isEmpty(value.getOptionType()) ? null : value.getOptionType());
                cleanedData.setOptionVal(BeanUtils.isEmpty(value.getOptionVal()) ? null : value.getOptionVal());
                cleanedData.setCustomKey(TextUtils.isEmpty(value.getCustomKey()) ? null : value.getCustomKey());
                cleanedData.setExtraInfo(value.getExtraInfo());
                cleanedData.setAutoClear(null);
                values.add(cleanedData);
            }
        }
        return values;
    }

    @Override
    public ProductSearchV4Params getSearchParams() {
        // Recreated when null, so callers never receive null.
        if (searchParams == null) searchParams = new ProductSearchV4Params();
        return searchParams;
    }

    /**
     * The argument is a map key such as kTypeKey; the result is "" when the map, the entry or its
     * extras are missing, and otherwise the vn of the first extra only.
     */
    private String getFiltrateValue(String optionId) {
        String result = "";
        Map<String, FiltrateRequestData> filtrateMap = getFiltrateRequestDataMap();
        if (filtrateMap == null) return result;
        FiltrateRequestData filtrateRequestData = filtrateMap.get(optionId);
        if (filtrateRequestData == null) return result;
        List<FiltrateRequestData.OptionValExtra> valExtras = filtrateRequestData.getOptionValExtras();
        if (BeanUtils.isEmpty(valExtras)) return result;
        // Entries written by saveFiltrateOption hold exactly one extra, whose vn is the id passed
        // in, which may itself be null.
        return valExtras.get(0).getVn();
    }

    public LinkedHashMap<String, FiltrateRequestData> getFiltrateRequestDataMap() {
        // Created when missing and stored back, so later writes land in searchParams.
        LinkedHashMap<String, FiltrateRequestData> filtrateRequestDataMap = searchParams.getFiltrateRequestDataMap();
        if (filtrateRequestDataMap == null) {
            // accessOrder false keeps insertion order, and get() does not reorder it, so
            // getFiltrateRequests lists entries in the order they were first added.
            filtrateRequestDataMap = new LinkedHashMap<>(0, 0.75f, false);
            searchParams.setFiltrateRequestDataMap(filtrateRequestDataMap);
        }
        return filtrateRequestDataMap;
    }

    private void putIfNotNull(Map<String, Object> map, String key, Object data) {
        // Null values are left out of the JSON instead of being written as null, so a null keyword
        // or selection drops that key.
        if (data == null) return;
        map.put(key, data);
    }

    private String buildFilterJson(Object selectedFilterMap, String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        // searchScene "1", scene "14" and tab "0" are fixed; only the filter module params, the
        // selection and the keyword vary.
        putIfNotNull(params, "filterModuleParam", SearchFilterData.getFilterModuleParam());
        putIfNotNull(params, "searchScene", "1");
        putIfNotNull(params, "scene", "14");
        putIfNotNull(params, "clickItems", selectedFilterMap);
        putIfNotNull(params, "tab", "0");
        putIfNotNull(params, "keyword", keyword);
        return SearchFilterData.toJson(params);
    }
}
