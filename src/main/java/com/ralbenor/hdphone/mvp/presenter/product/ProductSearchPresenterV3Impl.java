/*
 * Presenter for a product search result screen. It keeps the user's filter choices in one
 * insertion-ordered map held by its ProductSearchV3Params and turns them into request parameters,
 * a JSON context string and tracking calls. Type, brand and model picks are stored under the fixed
 * keys "kTypeKey", "kBrandKey" and "kModelKey"; drawer options go under their custom key and other
 * options under their option id. Static filter bar clicks go through a frame-type strategy or open
 * a brand dialog, price popup or list popup; price and list picks are written back with
 * applyFiltrateRequest, then the listener's onFiltrateReset runs and the click is tracked. The
 * price range is kept as text such as "price_start-500" and read back by getFilterText,
 * getPriceBound and getCategoryId.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.contract.product.FiltrateHelper;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.ModelInfo;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.RankInfoVo;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean.OperationCardData;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy.AbstractFiltrateStrategy;
import com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy.IFiltrateStrategy;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV3;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params.ListActivityFilterParams;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params.PriceAreaParams;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params.PriceSortParams;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params.ProductParams;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateFrameTypeEnum;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateOptionTypeEnum;
import com.ralbenor.hdphone.mvp.model.product.ProductSearchResultModelV3Impl;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogV3Holder;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.manage.StaticFiltrateLayoutManager;
import com.ralbenor.hdphone.mvp.view.product.view.StaticFiltrateView;
import com.ralbenor.hdphone.popup.FilterPriceV3Popup;
import com.ralbenor.hdphone.popup.FiltrateCommonListV3Popup;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ProductSearchPresenterV3Impl extends PresenterHelper<ProductSearchV3Contract.IProductSearchResultView, ProductSearchV3Contract.IProductSearchResultModel> implements ProductSearchV3Contract.IQuickFiltrateListener {
    /**
     * Built by getQueryString(true) from the device UUID and the current time; it stays null until
     * the first call with a true argument.
     */
    private String sessionId;
    private final String logTag = getClass().getSimpleName();
    /**
     * Holds the filter map and the price, sort, activity and product params; it is created here,
     * and the setters recreate it if they find it null.
     */
    private ProductSearchV3Params searchParams = new ProductSearchV3Params();
    /**
     * Set by showStaticFiltrate and used by selectFiltrateItem to show the brand dialog.
     */
    private FragmentManager fragmentManager;
    /**
     * Layout manager of the static filter bar; scrolling is turned off while a price or toggle
     * popup is open and turned back on in clearAllFiltrates.
     */
    private StaticFiltrateLayoutManager filtrateLayoutManager;
    /**
     * Set when a popup is requested and cleared only in clearAllFiltrates; the popup-opening
     * methods return at once while it is true.
     */
    protected boolean isPopupShowing;
    /**
     * Written by setShowAll and returned by isFilterEmpty.
     */
    protected boolean filterEnabled = true;
    /**
     * Written by setFilterVisible and returned by hasSelectedFilter; it also gates the click
     * tracking in onProductClick.
     */
    protected boolean exposureEnabled = true;
    /**
     * Taken from the last static filter click; it is told when a dialog opens and asked to restore
     * its state when filters are cleared.
     */
    protected StaticFiltrateView.DialogDismissListener dialogDismissListener;
    /**
     * The bar passed to showStaticFiltrate; used as the anchor for price and list popups and
     * handed to strategies.
     */
    private StaticFiltrateView staticFiltrateView;
    protected final FilterDialogV3Holder filterDialogHolder = new FilterDialogV3Holder();
    /**
     * Receives filter results: onFiltrateReset after a stored change, onStaticFiltrateModel after
     * a brand pick and onStaticFiltrateHolder for toggles.
     */
    protected ProductSearchV3Contract.IStaticFiltrateListener staticFiltrateListener;
    private int listPosition;

    public ProductSearchPresenterV3Impl(Context context, ProductSearchV3Contract.IStaticFiltrateListener staticFiltrateListener) {
        super(context);
        this.staticFiltrateListener = staticFiltrateListener;
    }


    @Override
    public Map getFiltrateMap() {
        return getFiltrateRequestMap();
    }

    @Override
    public void refreshFilterPanel() {

    }

    @Override
    public void setPageIndex(int index) {
        listPosition = index;
    }

    @Override
    public void onQuickFiltrate(HorizontalScrollView scrollView, List<FiltrateCommonData> list, boolean isShow) {
        FiltrateHelper.applyQuickFiltrate(this, scrollView, list, isShow);
    }

    /**
     * 对外提供获取请求参数和其它数据的方法
     */
    @Override
    public String getCategoryId() {
        // Joins the numeric price bounds of the saved price area: "price_start-500" gives "0-500"
        // and "100-price_end" gives "100-99999". With no saved area both bounds are "" and the
        // result is "-".
        String min = getPriceBound(true, false);
        String max = getPriceBound(false, false);
        return min + "-" + max;
    }

    /**
     * Builds the JSON used as tracking/sort context. The type/brand/model values go under
     * "type_id"/"brand_id"/"model_id". Option type "1" goes into prop_str and "2" into label_str,
     * both encoded by JsonUtils.toJson. Types "4"/"8" go under their own custom key as "v1,v2". Other
     * types are left out.
     */
    @Override
    public String getSortKey() {

        JsonObject params = new JsonObject();
        // The three id properties take the first stored value under kTypeKey, kBrandKey and
        // kModelKey; empty values are left out of the JSON.
        if (!TextUtils.isEmpty(getModelId())) {
            params.addProperty("type_id", getModelId());
        }
        if (!TextUtils.isEmpty(getSearchText())) {
            params.addProperty("brand_id", getSearchText());
        }
        if (!TextUtils.isEmpty(getCityCode())) {
            params.addProperty("model_id", getCityCode());
        }
        Map<String, FiltrateRequestData> filtrateRequestMap = getFiltrateRequestMap();
        StringBuilder attribute = new StringBuilder();
        StringBuilder label = new StringBuilder();
        // Walks the map in insertion order, so the segments in prop_str and label_str follow the
        // order in which their options were first added.
        for (FiltrateRequestData data : filtrateRequestMap.values()) {
            String optionType = data.getOptionType();
            if (TextUtils.equals(optionType, "1")) {
                appendOptionText(attribute, data);
            } else if (TextUtils.equals(optionType, "2")) {
                appendOptionText(label, data);
            } else if (TextUtils.equals(optionType, "4")
                    || TextUtils.equals(optionType, "8")) {
                List<FiltrateRequestData.OptionValExtra> optionValExtras = data.getOptionValExtras();
                if (BeanUtils.isEmpty(optionValExtras)) {
                    continue;
                }
                // Values "a" and "b" build "a,b," and the last comma is then dropped. The
                // empty-list check above keeps deleteCharAt from running on an empty builder.
                StringBuilder temp = new StringBuilder();
                for (FiltrateRequestData.OptionValExtra extra : optionValExtras) {
                    temp.append(extra.getVn())
                            .append(",");
                }
                temp.deleteCharAt(temp.length() - 1);
                // A repeated custom key replaces the earlier property in the JsonObject.
                params.addProperty(data.getCustomKey(), temp.toString());
            }
        }

        if (!TextUtils.isEmpty(attribute)) {
            // The builder itself is passed to JsonUtils.toJson, and the encoded result, not the
            // raw text, is stored.
            String encode = JsonUtils.toJson(attribute);
            params.addProperty("prop_str", encode);
        }
        if (!TextUtils.isEmpty(label)) {
            String encode = JsonUtils.toJson(label);
            params.addProperty("label_str", encode);
        }

        // The activity title set by onSortChanged is added as "activityList" when present.
        ListActivityFilterParams activityFilterParams = searchParams.getActivityFilterParams();
        if (activityFilterParams != null) {
            String title = activityFilterParams.getTitle();
            if (!TextUtils.isEmpty(title)) {
                params.addProperty("activityList", title);
            }
        }
        return params.toString();
    }

    /**
     * Appends one option as "optionId:v1,v2", separated from earlier options by ";". With "size:m"
     * already present, option "color" with values "a" and "b" makes "size:m;color:a,b". An option
     * with no values adds nothing, not even the separator.
     */
    void appendOptionText(StringBuilder builder, FiltrateRequestData data) {
        List<FiltrateRequestData.OptionValExtra> optionValExtras = data.getOptionValExtras();
        if (BeanUtils.isEmpty(optionValExtras)) {
            return;
        }
        if (!TextUtils.isEmpty(builder)) {
            builder.append(";");
        }
        //类别参数
        String optionId = data.getOptionId();
        builder.append(optionId).append(":");
        for (FiltrateRequestData.OptionValExtra optionExtra : optionValExtras) {
            //筛选id
            builder.append(optionExtra.getVn()).append(",");
        }
        // Removes the trailing comma left by the loop. At least one value was appended, because an
        // empty list returns above.
        builder.deleteCharAt(builder.length() - 1);
    }


    /**
     * 网络请求类
     *
     * @return 接口的请求ID
     */
    @Override
    public int requestSearchList(Map<String, String> url, int optionIdIntegerValue, String activityExtraInfo) {
        // Each request method builds an observer tagged with the caller's id and binds the stream
        // so it stops at the fragment's DESTROY event. It returns the observer's request id to the
        // caller.
        ProgressObserver observer = getProgressObserver2(optionIdIntegerValue);
        observer.setShowProgress(false);
        // The activity extra info travels on the observer as its first string argument.
        observer.setStrArg1(activityExtraInfo);
        model.fetchContrastInfo(url).compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestProductList(Map<String, String> url, int optionIdIntegerValue, String activityExtraInfo) {
        ProgressObserver observer = getProgressObserver2(optionIdIntegerValue);
        observer.setShowProgress(false);
        observer.setStrArg1(activityExtraInfo);
        model.fetchContrastDetail(url).compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCommodityList(Map<String, String> url, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.fetchContrastNum(url).compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }


    @Override
    public int requestProductCount(Map<String, String> url, int optionIdIntegerValue) {
        ProgressObserver observer = getProgressObserver2(optionIdIntegerValue);
        // This request shows the progress indicator; the other request methods here turn it off.
        observer.setShowProgress(true);
        model.fetchProductListPage(url).compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestBrandList(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.fetchSearchProductList(params).compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public List<ProductSearchResultBrandBean.RecommendBrandInfo> parseRecommendBrands(ProductSearchResultBrandBean.DataBean data) {
        FiltrateCommonData brands = data.getQuickWallFilterOption();
        // Returns an empty list when the quick wall option or its value list is missing.
        if (brands == null) return new ArrayList<>();
        if (brands.getOptionValList() == null) return new ArrayList<>();
        List<ProductSearchResultBrandBean.RecommendBrandInfo> recommendBrand = new ArrayList<>();
        for (FiltrateCommonData.OptionVal optionVal : brands.getOptionValList()) {
            FiltrateCommonData.ExtraInfo extraInfo = optionVal.getExtraInfo();
            // Values without extra info are skipped, because the type, brand and model ids come
            // from it.
            if (extraInfo == null) continue;
            ProductSearchResultBrandBean.RecommendBrandInfo bean = new ProductSearchResultBrandBean.RecommendBrandInfo();
            bean.setVn(optionVal.getVn());
            bean.setType_id(extraInfo.getCateId());
            bean.setBrand_id(extraInfo.getBrandId());
            bean.setModel_id(extraInfo.getModelId());
            bean.setIcon_name(optionVal.getTx());
            bean.setIcon_img(optionVal.getIcon());
            // Option type and metadata are copied from the parent option onto each brand.
            bean.setOptionType(brands.getOptionType());
            bean.setMetaData(brands.getMetaData());
            bean.setExtraInfo(optionVal.getExtraInfo());
            recommendBrand.add(bean);
        }
        return recommendBrand;
    }

    /*参数获取和设置*/
    @Override
    public boolean isFilterSelected(String brandId) {
        if (brandId == null) {
            brandId = "";
        }
        if (searchParams == null) {
            return false;
        }
        // True when the first value under kTypeKey differs from brandId. A null argument counts as
        // "", and getModelId returns "" when nothing is stored, so a null argument with no stored
        // type gives false.
        String sourceId = getModelId();
        return !TextUtils.equals(sourceId, brandId);
    }

    @Override
    public boolean containsFilterValue(String brandId, String sourceTag) {
        if (brandId == null) brandId = "";
        if (sourceTag == null) sourceTag = "";
        if (searchParams == null) {
            return false;
        }
        // Returns false only when the kTypeKey value equals brandId and the kBrandKey value equals
        // sourceTag; any mismatch gives true.
        String sourceId = getModelId();
        boolean isSameBrand = TextUtils.equals(sourceId, brandId);
        sourceId = getSearchText();
        boolean isSameTag = TextUtils.equals(sourceId, sourceTag);
        return !(isSameBrand && isSameTag);
    }


    @Override
    public boolean isSelectedAll() {
        if (searchParams == null) {
            return false;
        }
        // Reports the clear flag held in the search params.
        return searchParams.isClearParam();
    }

    @Override
    public boolean checkFilterMatch(String brandId, String productTag, String typeId) {
        if (brandId == null) {
            brandId = "";
        }
        if (productTag == null) {
            productTag = "";
        }
        if (typeId == null) {
            typeId = "";
        }
        if (searchParams == null) {
            return false;
        }
        // Same check as containsFilterValue with a third comparison of the kModelKey value against
        // typeId; a mismatch in any one of the three gives true.
        String sourceId = getModelId();
        boolean isSameBrand = TextUtils.equals(sourceId, brandId);
        sourceId = getSearchText();
        boolean isSameTag = TextUtils.equals(sourceId, productTag);
        sourceId = getCityCode();
        boolean isSameType = TextUtils.equals(sourceId, typeId);
        return !(isSameBrand && isSameTag && isSameType);
    }

    @Override
    public void updateSearchInfo(String typeId, String brandId, String modelId, String typeName, String brandName, String modelName) {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        // Each non-empty id is written both to ProductParams and to the filter map under its fixed
        // key. Empty ids leave both untouched, so earlier values remain.
        if (!TextUtils.isEmpty(typeId)) {
            productParams.setTypeId(typeId);
            productParams.setTypeName(typeName);
            saveOptionByType(typeId, typeName, FiltrateOptionTypeEnum.OPTION_TYPE_TYPE.getValue());
        }
        if (!TextUtils.isEmpty(brandId)) {
            productParams.setBrandId(brandId);
            productParams.setBrandName(brandName);
            saveOptionByType(brandId, brandName, FiltrateOptionTypeEnum.OPTION_TYPE_BRAND.getValue());
        }
        if (!TextUtils.isEmpty(modelId)) {
            productParams.setModelId(modelId);
            productParams.setModelName(modelName);
            saveOptionByType(modelId, modelName, FiltrateOptionTypeEnum.OPTION_TYPE_MODEL.getValue());
        }
    }

    /**
     * Builds a one-value entry with autoClear false and stores it under kTypeKey, kBrandKey or
     * kModelKey according to the option type, replacing any earlier entry. Any other option type
     * builds the entry but stores nothing.
     */
    private void saveOptionByType(String boandId, String brandName, String optionType) {
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        FiltrateRequestData data = new FiltrateRequestData();
        List<FiltrateRequestData.OptionValExtra> optionValExtras = new ArrayList<>();
        FiltrateRequestData.OptionValExtra optionValExtra = new FiltrateRequestData.OptionValExtra();
        optionValExtra.setVn(boandId);
        optionValExtra.setTx(brandName);
        optionValExtras.add(optionValExtra);
        data.setOptionValExtras(optionValExtras);
        data.setOptionName(brandName);
        data.setAutoClear(Boolean.FALSE);
        data.setOptionType(optionType);
        //保存筛选数据
        if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_TYPE.getValue())) {
            // Putting a key that already exists keeps its original place in the insertion-ordered
            // map.
            map.put("kTypeKey", data);
        } else if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_BRAND.getValue())) {
            map.put("kBrandKey", data);
        } else if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_MODEL.getValue())) {
            map.put("kModelKey", data);
        }
    }

    @Override
    public void setFilterVisible(boolean showFilter) {
        this.exposureEnabled = showFilter;
    }

    @Override
    public boolean isFilterEmpty() {
        return filterEnabled;
    }

    @Override
    public void setShowAll(boolean showAll) {
        this.filterEnabled = showAll;
    }

    @Override
    public boolean hasSelectedFilter() {
        return exposureEnabled;
    }

    @Override
    public void setSearchKeyword(String searchValue) {
        // The argument is used as a map key, and its entry is removed. setLoading(false) then
        // drops the other non-fixed entries whose autoClear flag is set and clears the price area
        // and price sort.
        LinkedHashMap<String, FiltrateRequestData> map = getFiltrateRequestMap();
        if (map != null) map.remove(searchValue);
        setLoading(false);
    }

    @Override
    public void resetFilterState() {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        // Only ProductParams is cleared; the kTypeKey map entry stays, so getModelId still returns
        // the old type.
        productParams.setTypeId(null);
        productParams.setTypeName(null);
    }

    @Override
    public void refreshResults() {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        // Clears the type name but keeps the type id.
        productParams.setTypeName(null);
    }

    @Override
    public void expandFiltrate() {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        //品牌清空
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        // Clears the brand id and name in ProductParams; the kBrandKey map entry is kept.
        productParams.setBrandId(null);
        productParams.setBrandName(null);

    }


    @Override
    public void collapseFilterPanel() {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        // Clears all six product fields; the three fixed map entries are not touched.
        productParams.setTypeId(null);
        productParams.setTypeName(null);
        productParams.setBrandId(null);
        productParams.setBrandName(null);
        productParams.setModelId(null);
        productParams.setModelName(null);

    }


    @Override
    public void reloadProducts() {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        // Only the brand name is cleared; the brand id stays.
        productParams.setBrandName(null);
    }

    @Override
    public void clearKeywordHistory() {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        // Clears the model id and name in ProductParams only; the kModelKey entry stays.
        productParams.setModelId(null);
        productParams.setModelName(null);
    }

    @Override
    public void clearFilters() {
        // Only makes sure the params exist; no filter is removed.
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
    }

    @Override
    public ProductSearchV3Params getSearchParams() {
        // Returns the live params object and creates it on first use.
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        return searchParams;
    }

    @Override
    public void clearAllFiltrates() {
        // Runs when a popup closes. It lets the bar restore its state and mark the dialog closed,
        // turns bar scrolling back on and clears isPopupShowing so the next popup can open.
        if (dialogDismissListener != null) {
            dialogDismissListener.onRestore();
            dialogDismissListener.setDialogOpen(false);
        }
        if (filtrateLayoutManager != null) {
            filtrateLayoutManager.setScrollEnabled(true);
        }
        isPopupShowing = false;
    }

    /**
     * Removes selected filters but keeps priceSort and the three fixed keys. With isClear true, or
     * with both flags false, every other entry goes; with isClear false and autoClear true,
     * entries whose autoClear flag is false are kept. Afterwards the price area and price sort
     * values are nulled.
     */
    public void clearFiltrateRequests(boolean isClear, boolean autoClear) {
        //清空静态筛选
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // key set.
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String customkey = iterator.next();
            if (TextUtils.equals(customkey, "priceSort")
                    || TextUtils.equals(customkey, "kTypeKey")
                    || TextUtils.equals(customkey, "kBrandKey")
                    || TextUtils.equals(customkey, "kModelKey")) {
                continue;
            }
            if (!isClear && autoClear) {
                FiltrateRequestData filtrateRequestData = map.get(customkey);
                if (filtrateRequestData != null && !filtrateRequestData.isAutoClear()) {
                    continue;
                }
            }
            iterator.remove();
        }
        // Null arguments make both calls clear their stored values.
        clearPriceArea(null, null);
        clearPriceSort(null, null);
    }

    /**
     * Clears only the fields whose argument is empty; a non-empty argument leaves the stored value
     * as it is. Nothing happens when the params are missing.
     */
    public void clearPriceSort(String sort, String tag) {
        if (searchParams == null) {
            return;
        }
        PriceSortParams priceSortParams = searchParams.getPriceSortParams();
        if (priceSortParams != null) {
            if (TextUtils.isEmpty(sort)) {
                priceSortParams.setPriceSort(null);
            }
            if (TextUtils.isEmpty(tag)) {
                priceSortParams.setPriceSortTag(null);
            }
        }
    }

    /**
     * Clears the saved price area only when areaList is empty; otherwise the call does nothing.
     */
    public void clearPriceArea(String areaList, String source) {
        if (searchParams == null) {
            return;
        }
        PriceAreaParams priceAreaParams = searchParams.getPriceAreaParams();
        if (priceAreaParams != null && TextUtils.isEmpty(areaList)) {
            priceAreaParams.setPriceArea(null);
        }
    }

    /**
     * Stores the normalized range text that getFilterText reads back; an empty value is ignored
     * and the old range stays.
     */
    public void savePriceArea(String sort) {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        PriceAreaParams priceAreaParams = searchParams.getPriceAreaParams();
        if (priceAreaParams == null) {
            priceAreaParams = new PriceAreaParams();
            searchParams.setPriceAreaParams(priceAreaParams);
        }
        if (!TextUtils.isEmpty(sort)) {
            priceAreaParams.setPriceArea(sort);
        }

    }

    /**
     * Sets the activity title and list-activity flag only for non-empty arguments. getSortKey
     * sends the title as "activityList", and getChannelId returns the flag.
     */
    @Override
    public void onSortChanged(String type, String activityId) {
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ListActivityFilterParams activityFilterParams = searchParams.getActivityFilterParams();
        if (activityFilterParams == null) {
            activityFilterParams = new ListActivityFilterParams();
            searchParams.setActivityFilterParams(activityFilterParams);
        }
        if (!TextUtils.isEmpty(type)) {
            activityFilterParams.setTitle(type);
        }
        if (!TextUtils.isEmpty(activityId)) {
            activityFilterParams.setIsListActivity(activityId);
        }
    }

    /**
     * Mirror of onSortChanged: each field is cleared when its argument is empty and left as it is
     * otherwise.
     */
    @Override
    public void updateSortParam(String type, String activityId) {
        if (searchParams == null) {
            return;
        }
        ListActivityFilterParams activityFilterParams = searchParams.getActivityFilterParams();
        if (activityFilterParams != null) {
            if (TextUtils.isEmpty(type)) {
                activityFilterParams.setTitle(null);
            }
            if (TextUtils.isEmpty(activityId)) {
                activityFilterParams.setIsListActivity(null);
            }
        }
    }

    /**
     * Returns the saved price range text, such as "price_start-500", or "" when there is none.
     */
    @Override
    public String getFilterText() {
        if (searchParams != null) {
            PriceAreaParams priceAreaParams = searchParams.getPriceAreaParams();
            if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
                return priceAreaParams.getPriceArea();
            }
        }
        return "";
    }

    /**
     * Returns the stored price sort value, or "" when it is unset.
     */
    @Override
    public String getBrandId() {
        if (searchParams != null) {
            PriceSortParams priceSortParams = searchParams.getPriceSortParams();
            if (priceSortParams != null && !TextUtils.isEmpty(priceSortParams.getPriceSort())) {
                return priceSortParams.getPriceSort();
            }
        }
        return "";
    }

    /**
     * Returns the gap price sort value, or "" when it is unset.
     */
    @Override
    public String getSourceTag() {
        if (searchParams != null) {
            PriceSortParams priceSortParams = searchParams.getPriceSortParams();
            if (priceSortParams != null && !TextUtils.isEmpty(priceSortParams.getGapPriceSort())) {
                return priceSortParams.getGapPriceSort();
            }
        }
        return "";
    }

    /**
     * Returns the list-activity flag set by onSortChanged, or "".
     */
    @Override
    public String getChannelId() {
        if (searchParams != null) {
            ListActivityFilterParams activityFilterParams = searchParams.getActivityFilterParams();
            if (activityFilterParams != null && !TextUtils.isEmpty(activityFilterParams.getIsListActivity())) {
                return activityFilterParams.getIsListActivity();
            }
        }
        return "";
    }


    @Override
    public void initialize() {
        // The request methods call the model assigned here.
        model = new ProductSearchResultModelV3Impl();
    }

    @Override
    public String getModelId() {
        // Returns the first value stored under kTypeKey; getSearchText and getCityCode read
        // kBrandKey and kModelKey the same way.
        return getFirstOptionValue("kTypeKey");
    }

    @Override
    public String getSearchText() {
        return getFirstOptionValue("kBrandKey");
    }

    @Override
    public String getCityCode() {
        return getFirstOptionValue("kModelKey");
    }

    /**
     * Returns "" when the key or its values are missing. Otherwise it returns the first value's
     * vn, which can be empty or null if it was stored that way.
     */
    private String getFirstOptionValue(String key) {
        LinkedHashMap<String, FiltrateRequestData> map = getFiltrateRequestMap();
        if (map == null) {
            return "";
        }
        FiltrateRequestData requestData = map.get(key);
        if (requestData == null) {
            return "";
        }
        List<FiltrateRequestData.OptionValExtra> valueList = requestData.getOptionValExtras();
        if (BeanUtils.isEmpty(valueList)) {
            return "";
        }
        return valueList.get(0).getVn();
    }

    @Override
    public String getQueryString(boolean reset) {
        // Only a true argument makes a new id of the form "<uuid>_<millis>". False returns the
        // last id, which is null before any reset.
        if (reset) {
            sessionId = DeviceUuidFactory.getInstance().getDeviceUuid() + "_" + System.currentTimeMillis();
        }
        return sessionId;
    }

    /**
     * Creates the map lazily and stores it back into searchParams, so every caller works on the
     * same instance. The false access-order flag keeps insertion order, and replacing a key's
     * value does not move that key.
     */
    public LinkedHashMap<String, FiltrateRequestData> getFiltrateRequestMap() {
        LinkedHashMap<String, FiltrateRequestData> dataMap = searchParams.getFiltrateRequestDataMap();
        if (dataMap == null) {
            dataMap = new LinkedHashMap<>(0, 0.75f, false);
            searchParams.setFiltrateRequestDataMap(dataMap);
        }
        return dataMap;
    }

    @Override
    public void onProductClick(ProductBean productBean, int position) {
        String contrastItemType = productBean.getCardType();
        // A card type that is not a number is parsed as the default 1 and matches no branch. Types
        // 318, 321 and 322 are tracked only while exposureEnabled is true.
        int intValue = StringUtils.toIntOrDefault(contrastItemType, 1);
        if (intValue == 318) {
            if (exposureEnabled)
                trackModelClick(productBean);
        } else if (intValue == 321) {
            if (exposureEnabled)
                trackRankModelClick(productBean);
        } else if (intValue == 322) {
            if (exposureEnabled)
                trackModelButtonClick(productBean);
        } else if (TextUtils.equals(productBean.getCardType(), String.valueOf(320))) {
            String jumpUrl = "";
            OperationCardData operationCardData = productBean.getOperationCardData();
            if (operationCardData != null) {
                jumpUrl = operationCardData.getJumpUrl();
            }
            // Sensor tracking uses the position as given, while the ZPM sort id below is one less;
            // position 3 reports sort id "2".
            SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("operation_module", "帮选广告")
                    .withString("activity_url", jumpUrl)
                    .withInt("operation_index", position).track();
            HashMap<String, String> extraParams = new HashMap<>();
            extraParams.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), jumpUrl);
            extraParams.put(ZljLegoParamsKey.INSTANCE.getSortName(), "帮选广告");
            extraParams.put(ZljLegoParamsKey.INSTANCE.getSortId(), Integer.toString(position - 1));
            ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams()
                    .setSectionId("111").setExtraCustomParams(extraParams));
        }
    }


    /**
     * Returns without tracking when the card or its model info is missing; otherwise it tracks the
     * button text with the model id and name.
     */
    private void trackModelButtonClick(ProductBean productBean) {
        ModelInfoCardData modelInfoCardData = productBean.getModelInfoCardData();
        if (modelInfoCardData == null) return;
        ModelInfo modelInfo = modelInfoCardData.getModelInfo();
        if (modelInfo == null) return;
        String modelId = modelInfo.getModelId();
        String modelName = modelInfo.getModelName();
        ProductSearchFiltrateTrackHelper.trackGoodsModelClick(modelInfoCardData.getButtonText(), modelId, modelName);
    }


    /**
     * Tracks a model strip click with an empty rank text.
     */
    private void trackModelClick(ProductBean productBean) {

        ModelInfoCardData modelInfoCardData = productBean.getModelInfoCardData();
        if (modelInfoCardData == null) return;
        ModelInfo modelInfo = modelInfoCardData.getModelInfo();
        if (modelInfo == null) return;
        String modelId = modelInfo.getModelId();
        String modelName = modelInfo.getModelName();
        ProductSearchFiltrateTrackHelper.trackGoodsModelStripClick(modelId, modelName, "");
    }

    /**
     * Needs rank info as well as model info; the rank text is tracked as the third value.
     */
    private void trackRankModelClick(ProductBean productBean) {

        ModelInfoCardData modelInfoCardData = productBean.getModelInfoCardData();
        if (modelInfoCardData == null) return;
        RankInfoVo rankInfoVo = modelInfoCardData.getRankInfoVo();
        if (rankInfoVo == null) return;
        ModelInfo modelInfo = modelInfoCardData.getModelInfo();
        if (modelInfo == null) return;
        String modelId = modelInfo.getModelId();
        String modelName = modelInfo.getModelName();
        ProductSearchFiltrateTrackHelper.trackGoodsModelStripClick(modelId, modelName, rankInfoVo.getText());
    }

    /**
     * 静态筛选触发的回调
     */
    private final StaticFiltrateView.FiltrateStaticClickListener filtrateClickListener = new StaticFiltrateView.FiltrateStaticClickListener() {
        @Override
        public void onItemClick(StaticFiltrateView.FiltrateAdapter ada,
                      FiltrateCommonData data, int position,
                      StaticFiltrateView.DialogDismissListener listener) {
            // Keeps the latest listener so later popups can mark the dialog open and
            // clearAllFiltrates can restore it.
            dialogDismissListener = listener;
            // The strategy is picked by the option's frame type. Options without metadata get no
            // strategy, and the click is then ignored.
            IFiltrateStrategy strategy = getFiltrateStrategy(data);
            if (strategy != null) {
                strategy.clickFiltrateItem(data, staticFiltrateView);
            }
        }
    };

    @Override
    public void showStaticFiltrate(StaticFiltrateView view,
                                   List<FiltrateCommonData> optionDataList,
                                   FragmentManager manager) {
        // The fragment manager is kept even when the list is empty. In that case the bar is left
        // as it was, and neither the view nor its layout manager is stored.
        fragmentManager = manager;
        if (BeanUtils.isEmpty(optionDataList)) return;
        view.setVisibility(View.VISIBLE);
        view.setData(optionDataList, filtrateClickListener);
        staticFiltrateView = view;
        // The bar must use a StaticFiltrateLayoutManager, or this cast throws ClassCastException.
        filtrateLayoutManager = ((StaticFiltrateLayoutManager) view.getLayoutManager());
    }

    @Override
    public void setLoading(boolean reset) {
        // With reset true, every non-fixed entry is removed; with false, entries whose autoClear
        // flag is false are kept.
        clearFiltrateRequests(reset, true);
    }

    @Override
    public void setSizeRange(String brandId, String brandName) {
        // Writes only non-empty values into ProductParams but always replaces the kBrandKey map
        // entry, so an empty brandId becomes the value getSearchText returns.
        Logger2.d(logTag, "addProductParamsBrandId  brandId " + brandId + "brandName  " + brandName);
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(brandId)) {
            productParams.setBrandId(brandId);
        }
        if (!TextUtils.isEmpty(brandName)) {
            productParams.setBrandName(brandName);
        }
        saveOptionByType(brandId, brandName, FiltrateOptionTypeEnum.OPTION_TYPE_BRAND.getValue());
    }

    @Override
    public void setSortRange(String modelId, String modelName) {
        // Same pattern as setSizeRange for the model: the kModelKey entry is replaced even when
        // modelId is empty.
        Logger2.d(logTag, "addProductParamsModelId  modelId " + modelId + "modelName  " + modelName);
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(modelId)) {
            productParams.setModelId(modelId);
        }
        if (!TextUtils.isEmpty(modelName)) {
            productParams.setModelName(modelName);
        }
        saveOptionByType(modelId, modelName, FiltrateOptionTypeEnum.OPTION_TYPE_MODEL.getValue());
    }


    @Override
    public void setPriceRange(String typeId, String typeName) {
        // Same pattern for the type: the kTypeKey entry is replaced even when typeId is empty.
        Logger2.d(logTag, "addProductParamsTypeId  typeId " + typeId + "typeName  " + typeName);
        if (searchParams == null) {
            searchParams = new ProductSearchV3Params();
        }
        ProductParams productParams = searchParams.getProductParams();
        if (productParams == null) {
            productParams = new ProductParams();
            searchParams.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(typeId)) {
            productParams.setTypeId(typeId);
        }
        if (!TextUtils.isEmpty(typeName)) {
            productParams.setTypeName(typeName);
        }
        saveOptionByType(typeId, typeName, FiltrateOptionTypeEnum.OPTION_TYPE_TYPE.getValue());
    }


    @Override
    public void addFiltrateRequest(FiltrateRequestData data) {
        if (data == null) {
            Logger2.d(logTag, "data is null ");
            return;
        }
        // Merges the incoming data through updateData into the entry under its custom key, or into
        // a new empty entry. The map keeps the merged instance, not the argument.
        String customKey = data.getCustomKey();
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        FiltrateRequestData oldData = map.get(customKey);
        if (oldData == null) {
            Logger2.d(logTag, "oldData is null");
            oldData = new FiltrateRequestData();
        }
        oldData.updateData(data);
        map.put(customKey, oldData);
    }


    @Override
    public void applyFiltrateRequest(FiltrateRequestData data) {
        if (data == null) {
            Logger2.d(logTag, "data is null ");
            return;
        }

        // Same merge as addFiltrateRequest, but keyed by option id. The price, list, highlight and
        // two-status selections in this class are all stored through here.
        String optionId = data.getOptionId();
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        FiltrateRequestData oldData = map.get(optionId);
        if (oldData == null) {
            Logger2.d(logTag, "oldData is null");
            oldData = new FiltrateRequestData();
        }
        oldData.updateData(data);
        map.put(optionId, oldData);
    }

    public void removeByOptionId(FiltrateRequestData data) {
        if (data == null) {
            Logger2.d(logTag, "data is null ");
            return;
        }
        // Drops the entry under the data's option id, if there is one.
        String optionId = data.getOptionId();
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        map.remove(optionId);
    }

    public void removeByCustomKey(FiltrateRequestData data) {
        if (data == null) {
            Logger2.d(logTag, "data is null ");
            return;
        }
        // Drops the entry under the data's custom key, if there is one.
        String customKey = data.getCustomKey();
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        map.remove(customKey);
    }

    @Override
    public void restoreFiltrateRequests(List<FiltrateRequestData> requestData) {
        // Replays saved entries into the map. An entry with no values removes its key instead, and
        // an empty priceRange also clears the saved price area. Non-price entries are stored as
        // given, replacing any entry under the same key.
        if (BeanUtils.isEmpty(requestData)) return;
        Map<String, FiltrateRequestData> filtrateRequestMap = getFiltrateRequestMap();
        for (FiltrateRequestData data : requestData) {
            String optionType = data.getOptionType();
            String temp;
            // drawer options are keyed by custom key, others by option id
            if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_DRAWER.getValue())) {
                temp = data.getCustomKey();
            } else {
                temp = data.getOptionId();
            }
            if (BeanUtils.isEmpty(data.getOptionValExtras())) {
                filtrateRequestMap.remove(temp);
                if (TextUtils.equals(temp, "priceRange")) {
                    clearPriceArea(null, null);
                }
                continue;
            }
            // For priceRange the value is rebuilt from the price text before storing, and
            // priceRangeShow is set from the newly saved area.
            if (TextUtils.equals(temp, "priceRange")) {
                String minPrice = data.getMinPrice();
                String maxPrice = data.getMaxPrice();
                FiltrateRequestData.OptionValExtra extra;
                // Without min and max, the first value is normalized: "-500" is saved and stored
                // as "price_start-500" for both value and text.
                if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                    String tx = data.getOptionValExtras().get(0).getVn();
                    String range = buildFilterLabel(tx);
                    extra = new FiltrateRequestData.OptionValExtra(range, range);
                } else {
                    // With bounds, min "100" and no max give "100-", which is saved as
                    // "100-price_end"; the stored value is then getCategoryId's "100-99999".
                    String range = "";
                    if (!TextUtils.isEmpty(minPrice)) {
                        range += minPrice;
                    }
                    range += "-";
                    if (!TextUtils.isEmpty(maxPrice)) {
                        range += maxPrice;
                    }
                    // Called for its side effect of saving the price area that getCategoryId reads
                    // on the next line.
                    buildFilterLabel(range);
                    extra = new FiltrateRequestData.OptionValExtra(getCategoryId(), getCategoryId());
                }
                List<FiltrateRequestData.OptionValExtra> list = new ArrayList<>();
                list.add(extra);
                data.setOptionValExtras(list);
                data.setPriceRangeShow(getFilterText());
                // The caller's object itself goes into the map after its value list is replaced.
                filtrateRequestMap.put(temp, data);
                continue;
            }
            filtrateRequestMap.put(temp, data);
        }
    }

    @Override
    public List<FiltrateRequestData> getFiltrateRequests() {
        // Returns fresh copies of all entries except the three fixed keys, in map order; priceSort
        // is included. Empty strings and lists become null and autoClear is set to null. Value
        // extras are not copied, and extra info is shared by reference.
        Map<String, FiltrateRequestData> filtrateRequests = getFiltrateRequestMap();
        if (BeanUtils.isEmpty(filtrateRequests)) {
            return new ArrayList<>();
        }
        List<FiltrateRequestData> list = new ArrayList<>();
        for (String optionId : filtrateRequests.keySet()) {
            if (TextUtils.equals(optionId, "kTypeKey")
                    || TextUtils.equals(optionId, "kBrandKey")
                    || TextUtils.equals(optionId, "kModelKey")) {
                continue;
            }
            FiltrateRequestData requestData = filtrateRequests.get(optionId);
            if (requestData == null) {
                continue;
            }
            FiltrateRequestData copy = new FiltrateRequestData();
            String copyOptionId = requestData.getOptionId();
            copyOptionId = TextUtils.isEmpty(copyOptionId) ? null : copyOptionId;
            copy.setOptionId(copyOptionId);

            String copyOptionType = requestData.getOptionType();
            copyOptionType = TextUtils.isEmpty(copyOptionType) ? null : copyOptionType;
            copy.setOptionType(copyOptionType);

            List<String> optionVal = requestData.getOptionVal();
            optionVal = BeanUtils.isEmpty(optionVal) ? null : optionVal;
            copy.setOptionVal(optionVal);

            String customKey = requestData.getCustomKey();
            customKey = TextUtils.isEmpty(customKey) ? null : customKey;
            copy.setCustomKey(customKey);

            FiltrateCommonData.ExtraInfo extraInfo = requestData.getExtraInfo();
            copy.setExtraInfo(extraInfo);


            copy.setAutoClear(null);
            list.add(copy);
        }
        return list;
    }

    @Override
    public void showSearchTitle(ProductSearchResultTitleTagV3.SearchTitleBean bean) {
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        if (map == null) {
            map = new LinkedHashMap<>(0, 0.75f, false);
        }
        // Removes every value matching the title's vn from the entry under its parent key. A
        // missing key, entry or value list ends the call without any change.
        String parentKey = bean.getParentKey();
        if (TextUtils.isEmpty(parentKey)) {
            return;
        }
        FiltrateRequestData requestData = map.get(parentKey);
        if (requestData == null) {
            return;
        }
        List<FiltrateRequestData.OptionValExtra> optionValExtras = requestData.getOptionValExtras();
        if (BeanUtils.isEmpty(optionValExtras)) {
            return;
        }
        Iterator<FiltrateRequestData.OptionValExtra> iterator = optionValExtras.iterator();
        while (iterator.hasNext()) {
            FiltrateRequestData.OptionValExtra extra = iterator.next();
            if (extra != null && TextUtils.equals(bean.getVn(), extra.getVn())) {
                iterator.remove();
            }
        }
        // drop the whole option once its last value is removed
        if (BeanUtils.isEmpty(optionValExtras)) {
            // Removing the emptied entry keeps getSortKey and getFiltrateRequests from seeing an
            // option with no values.
            map.remove(parentKey);
        }
    }

    @Override
    public void setFiltrateList(List<FiltrateCommonData> optionValList) {
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        // Marks the default price sort as checked, but only while no priceSort entry is stored;
        // once one exists, the server list is left as it is.
        if (map.containsKey("priceSort")) return;
        for (FiltrateCommonData data : optionValList) {
            // Options without metadata are skipped.
            if (data.getMetaData() == null) continue;
            if (TextUtils.equals(data.getOptionId(), "priceSort")) {
                List<FiltrateCommonData.OptionVal> list = data.getOptionValList();
                if (BeanUtils.isEmpty(list)) {
                    // A priceSort option with no values counts as checked when its own value is
                    // empty.
                    if (TextUtils.isEmpty(data.getOptionVal())) {
                        data.setIsCheckedOuter(true);
                    }
                    continue;
                }
                // the option with an empty value is the default sort
                for (FiltrateCommonData.OptionVal optionVal : list) {
                    if (optionVal == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(optionVal.getVn())) {
                        data.setIsCheckedOuter(true);
                        optionVal.setChecked(true);
                        // Image style 3 is the style the reset methods give a checked option; an
                        // unchecked one gets 4.
                        data.setImgStyle(3);
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void selectFiltrateItem(FiltrateCommonData data) {
        // Opens the brand dialog. A pick goes to applyModelSelection, and the dismiss callback
        // resets the option's look and calls clearAllFiltrates, which releases the popup lock.
        if (isPopupShowing) return;
        isPopupShowing = true;
        if (dialogDismissListener != null) {
            dialogDismissListener.setDialogOpen(true);
        }
        filterDialogHolder.showBrandDialog(fragmentManager, this, brand -> {
            applyModelSelection(data, brand);
        }).setDismissCallback(() -> resetFiltrateOptionIfNotNull(data));
    }

    private void applyModelSelection(FiltrateCommonData data, FiltrateModelData brand) {
        // A null pick is ignored. The choice goes to the listener instead of being stored here,
        // and is then tracked with the current getSortKey context.
        if (brand == null) return;
        if (data != null) {
            data.setIsCheckedOuter(true);
        }
        staticFiltrateListener.onStaticFiltrateModel(data, brand);
        if (data != null)
            ProductSearchFiltrateTrackHelper
                    .trackFilterClickByPresenter(data.getOptionName(), getSortKey(), false, this);
    }

    private void resetFiltrateOptionIfNotNull(FiltrateCommonData data) {
        if (data != null) {
            // Shows style 3 when the option is checked and 4 otherwise, closes the option and
            // releases the popup lock.
            data.setImgStyle((data.getIsCheckedOuter()) ? 3 : 4);
            data.setOpen(false);
        }
        clearAllFiltrates();
    }

    @Override
    public void toggleFiltrateItem(FiltrateCommonData data) {
        // Locks popups and bar scrolling, then lets the listener open the holder's dialog. Nothing
        // here registers a dismiss reset, so isPopupShowing stays true until clearAllFiltrates
        // runs.
        if (isPopupShowing) return;
        isPopupShowing = true;
        if (dialogDismissListener != null) {
            dialogDismissListener.setDialogOpen(true);
        }
        staticFiltrateListener.onStaticFiltrateHolder(data, filterDialogHolder);
        if (filtrateLayoutManager != null) {
            filtrateLayoutManager.setScrollEnabled(false);
        }
    }

    @Override
    public void highlightFiltrate(FiltrateCommonData data) {
        // Stores an entry under the option id that carries no values of its own and is merged by
        // applyFiltrateRequest. Then it asks the listener to refresh and tracks the click.
        FiltrateRequestData requestData = new FiltrateRequestData();
        requestData.setCustomKey(data.getCustomKey());
        requestData.setOptionId(data.getOptionId());
        requestData.setOptionType(data.getOptionType());
        String frameType = "";
        if (data.getMetaData() != null) {
            frameType = data.getMetaData().getFrameType();
        }
        requestData.setFrameType(frameType);
        applyFiltrateRequest(requestData);
        staticFiltrateListener.onFiltrateReset();
        ProductSearchFiltrateTrackHelper
                .trackFilterClickByPresenter(data.getOptionName(), getSortKey(), false, this);
    }

    @Override
    public void removeFiltrateItem(FiltrateCommonData data) {
        if (isPopupShowing) return;
        isPopupShowing = true;
        if (dialogDismissListener != null) {
            dialogDismissListener.setDialogOpen(true);
        }
        if (filtrateLayoutManager != null) {
            filtrateLayoutManager.setScrollEnabled(false);
        }
        // With useDefault true the markers are kept: area "price_start-500" gives min
        // "price_start" and max "500", rather than "0".
        String min = getPriceBound(true, true);
        String max = getPriceBound(false, true);
        data.setMinPrice(min);
        data.setMaxPrice(max);
        // The popup may be null; then no dismiss reset is registered and clearAllFiltrates runs
        // at once, so the next popup can open.
        FilterPriceV3Popup popup = filterDialogHolder.showPricePopup(context,
                staticFiltrateView, data,
                (option, priceType) -> {
                    applyPriceRangeSelection(data, option, priceType);
                });
        if (popup != null) {
            popup.setOnDismissListener(() -> resetFiltrateOption(data));
        } else {
            clearAllFiltrates();
        }
    }

    private void resetFiltrateOption(FiltrateCommonData data) {
        // Same reset as resetFiltrateOptionIfNotNull, without the null check.
        data.setImgStyle((data.getIsCheckedOuter()) ? 3 : 4);
        data.setOpen(false);
        clearAllFiltrates();
    }

    /**
     * Returns the lower bound of the saved area when s is true and the upper bound otherwise.
     * Markers become "0" or "99999" unless useDefault is true, and any failure returns "".
     */
    private String getPriceBound(boolean s, boolean useDefault) {
        String searchWord = getFilterText();
        if (TextUtils.isEmpty(searchWord)) return "";
        try {
            // "100-500" splits into "100" and "500". A text with no "-" has only one part, so
            // split[1] throws and the catch returns "".
            String[] split = searchWord.split("-");
            String min = split[0];
            String max = split[1];
            if (s) {
                if (TextUtils.equals(min, "price_start")) {
                    if (useDefault) {
                        min = "price_start";
                    } else {
                        min = "0";
                    }
                }
                return min;
            } else {
                if (TextUtils.equals(max, "price_end")) {
                    if (useDefault) {
                        max = "price_end";
                    } else {
                        max = "99999";
                    }
                }
                return max;
            }

        } catch (Exception e) {
            return "";
        }
    }

    private IFiltrateStrategy getFiltrateStrategy(FiltrateCommonData data) {
        // Returns null when there is no data or metadata; otherwise it returns the strategy for
        // the frame type, built with the shared filter map and this presenter.
        if (data == null) return null;
        if (data.getMetaData() == null) return null;
        String frameType = data.getMetaData().getFrameType();
        return AbstractFiltrateStrategy.getStrategy(context, frameType,
                getFiltrateRequestMap(), this);
    }


    @Override
    public void bindFilterOptions(List<FiltrateCommonData> dataList) {
        // Stamps each option with the current type, brand and model values and the numeric price
        // bounds before its strategy processes it. Options with no strategy only get the stamps.
        if (BeanUtils.isEmpty(dataList)) return;
        for (FiltrateCommonData data : dataList) {
            data.setTypeId(getModelId());
            data.setBrandId(getSearchText());
            data.setModelId(getCityCode());
            String minPrice = getPriceBound(true, false);
            data.setMinPrice(minPrice);
            String maxPrice = getPriceBound(false, false);
            data.setMaxPrice(maxPrice);
            IFiltrateStrategy strategy = getFiltrateStrategy(data);
            if (strategy != null) {
                strategy.dealRequestSuccessData(data);
            }
        }

    }

    private void applyPriceRangeSelection(FiltrateCommonData data, FiltrateCommonData.OptionVal option, boolean fromPriceInput) {
        // Stores a price choice. The raw value, such as "-500", is kept as priceRangeShow and is
        // normalized and saved as "price_start-500". The stored value and text become
        // getCategoryId's "0-500".
        data.setIsCheckedOuter(true);
        FiltrateRequestData requestData = new FiltrateRequestData();
        String optionName = option.getVn();
        requestData.setPriceRangeShow(optionName);
        // Must run before getCategoryId, which reads the area saved here.
        buildFilterLabel(optionName);
        List<FiltrateRequestData.OptionValExtra> list = new ArrayList<>();
        FiltrateRequestData.OptionValExtra extra = new FiltrateRequestData.OptionValExtra(getCategoryId(), getCategoryId());
        list.add(extra);
        requestData.setOptionValExtras(list);
        requestData.setCustomKey(data.getCustomKey());
        requestData.setExtraInfo(option.getExtraInfo());
        requestData.setOptionId(data.getOptionId());
        requestData.setOptionType(data.getOptionType());
        requestData.setInputByHand(fromPriceInput);
        String frameType = "";
        if (data.getMetaData() != null) {
            frameType = data.getMetaData().getFrameType();
        }
        requestData.setFrameType(frameType);
        applyFiltrateRequest(requestData);
        staticFiltrateListener.onFiltrateReset();
        ProductSearchFiltrateTrackHelper
                .trackFilterClickByPresenter(data.getOptionName(), getSortKey(), false, this);
    }

    private void applyOptionSelection(FiltrateCommonData staticFiltrateData, FiltrateCommonData.OptionVal option, int position) {
        staticFiltrateData.setIsCheckedOuter(true);
        FiltrateRequestData requestData = new FiltrateRequestData();
        List<FiltrateRequestData.OptionValExtra> list = new ArrayList<>();
        // An option with an empty vn is stored under the option id with an empty value list.
        if (!TextUtils.isEmpty(option.getVn())) {
            FiltrateRequestData.OptionValExtra extra = new FiltrateRequestData.OptionValExtra(option.getVn(), option.getTx());
            list.add(extra);
        }
        requestData.setOptionType(staticFiltrateData.getOptionType());
        requestData.setOptionId(staticFiltrateData.getOptionId());
        requestData.setOptionValExtras(list);
        requestData.setCustomKey(staticFiltrateData.getCustomKey());
        requestData.setExtraInfo(option.getExtraInfo());
        String frameType = "";
        if (staticFiltrateData.getMetaData() != null) {
            frameType = staticFiltrateData.getMetaData().getFrameType();
        }
        requestData.setFrameType(frameType);
        applyFiltrateRequest(requestData);
        staticFiltrateListener.onFiltrateReset();
        ProductSearchFiltrateTrackHelper
                .trackFilterClickByPresenter(staticFiltrateData.getOptionName(), getSortKey(), false, this);
    }

    @Override
    public String buildFilterLabel(String pieces) {
        try {
            // Empty input is returned without saving.
            if (TextUtils.isEmpty(pieces)) return pieces;
            // Fills an open end with a marker and saves the result as the price area: "100-"
            // becomes "100-price_end" and "-500" becomes "price_start-500". Text with both ends is
            // saved unchanged, and a lone "-" becomes "-price_end".
            if (pieces.endsWith("-")) {
                pieces += "price_end";
            } else if (pieces.startsWith("-")) {
                pieces = "price_start" + pieces;
            }
            savePriceArea(pieces);
        } catch (Exception e) {
            Logger2.e(logTag, " zt crash : " + e);
        }
        return pieces;
    }


    @Override
    public void onFiltrateConfirm(FiltrateCommonData staticFiltrateData) {
        // Shows the list popup for the option's values; a pick goes to applyOptionSelection and a
        // dismiss resets the option. Because the lock is set before the popup opens, a second call
        // returns at once.
        if (isPopupShowing) return;
        if (dialogDismissListener != null) {
            dialogDismissListener.setDialogOpen(true);
        }
        isPopupShowing = true;
        FiltrateCommonListV3Popup popup = filterDialogHolder.showFiltrateListPopup(context,
                staticFiltrateView,
                staticFiltrateData.getOptionValList(), (option, position) -> {
                    applyOptionSelection(staticFiltrateData, option, position);
                });
        if (popup != null) {
            popup.setOnDismissListener(() -> resetFiltrateOptionState(staticFiltrateData));
        } else {
            // Without a popup no dismiss will come, so the lock is released here.
            clearAllFiltrates();
        }
    }

    private void resetFiltrateOptionState(FiltrateCommonData staticFiltrateData) {
        staticFiltrateData.setImgStyle((staticFiltrateData.getIsCheckedOuter()) ? 3 : 4);
        staticFiltrateData.setOpen(false);
        clearAllFiltrates();
    }

    @Override
    public void unselectFiltrateItem(FiltrateCommonData staticFiltrateData) {
        // Replaces the option's stored value. For a two-status frame type, the first stored value
        // is switched to the first listed value that differs from it: stored "1" with values "1"
        // and "0" becomes "0". Otherwise, or with no stored entry, the first listed value is used.
        Map<String, FiltrateRequestData> map = getFiltrateRequestMap();
        String optionId = staticFiltrateData.getOptionId();
        FiltrateRequestData requestData = new FiltrateRequestData();
        List<FiltrateCommonData.OptionVal> list = staticFiltrateData.getOptionValList();
        // Nothing happens when the option has no values.
        if (BeanUtils.isEmpty(list)) return;
        FiltrateRequestData oldData = map.get(optionId);
        if (oldData != null) {
            FiltrateFrameTypeEnum frameTypeEnum = FiltrateFrameTypeEnum.getByValue(oldData.getFrameType());
            if (frameTypeEnum == FiltrateFrameTypeEnum.COMMON_TWO_STATUE_CHANGE) {
                List<FiltrateRequestData.OptionValExtra> extraInfo = oldData.getOptionValExtras();
                if (BeanUtils.isEmpty(extraInfo)) return;
                // The stored value object is changed in place, so the old entry already holds the
                // new value before applyFiltrateRequest merges it.
                FiltrateRequestData.OptionValExtra tempExtra = extraInfo.get(0);
                for (FiltrateCommonData.OptionVal optionVal : list) {
                    if (optionVal == null) continue;
                    String value = tempExtra.getVn();
                    if (!TextUtils.equals(value, optionVal.getVn())) {
                        tempExtra.setVn(optionVal.getVn());
                        break;
                    }
                }
                List<FiltrateRequestData.OptionValExtra> extras = new ArrayList<>();
                extras.add(tempExtra);
                requestData.setOptionValExtras(extras);
                requestData.setExtraInfo(oldData.getExtraInfo());
            } else {
                FiltrateCommonData.OptionVal optionVal = list.get(0);
                if (optionVal == null) {
                    Logger2.e(logTag, "optionVal == null");
                    return;
                }
                List<FiltrateRequestData.OptionValExtra> extras = new ArrayList<>();
                FiltrateRequestData.OptionValExtra extra = new FiltrateRequestData.OptionValExtra(optionVal.getVn(), optionVal.getTx());
                extras.add(extra);
                requestData.setOptionValExtras(extras);
                requestData.setExtraInfo(optionVal.getExtraInfo());
            }
        } else {
            FiltrateCommonData.OptionVal optionVal = list.get(0);
            if (optionVal == null) {
                Logger2.e(logTag, "optionVal == null");
                return;
            }
            List<FiltrateRequestData.OptionValExtra> extras = new ArrayList<>();
            FiltrateRequestData.OptionValExtra extra = new FiltrateRequestData.OptionValExtra(optionVal.getVn(), optionVal.getTx());
            extras.add(extra);
            requestData.setOptionValExtras(extras);
            requestData.setExtraInfo(optionVal.getExtraInfo());
        }
        requestData.setCustomKey(staticFiltrateData.getCustomKey());
        requestData.setOptionId(staticFiltrateData.getOptionId());
        requestData.setOptionType(staticFiltrateData.getOptionType());
        String frameType = "";
        if (staticFiltrateData.getMetaData() != null) {
            frameType = staticFiltrateData.getMetaData().getFrameType();
        }
        requestData.setFrameType(frameType);
        applyFiltrateRequest(requestData);
        staticFiltrateListener.onFiltrateReset();
        ProductSearchFiltrateTrackHelper
                .trackFilterClickByPresenter(staticFiltrateData.getOptionName(), getSortKey(), false, this);
    }

    @Override
    public void replaceFiltrateList(List<FiltrateCommonData> optionDataList) {
        // Syncs each option's checked state with the stored filters.
        if (BeanUtils.isEmpty(optionDataList)) return;
        for (FiltrateCommonData data : optionDataList) {
            String optionType = data.getOptionType();
            if (TextUtils.equals(optionType, FiltrateOptionTypeEnum.OPTION_TYPE_DRAWER.getValue())) {
                List<FiltrateCommonData.OptionVal> list = data.getOptionValList();
                // Skips this option; options later in the list are still synced.
                if (BeanUtils.isEmpty(list)) continue;
                data.setIsCheckedOuter(false);
                for (FiltrateCommonData.OptionVal val : list) {
                    FiltrateCommonData.ExtraInfo valueExtra = val.getValueExtra();
                    if (valueExtra == null) continue;
                    String customKey = valueExtra.getCustomKey();
                    FiltrateRequestData filtrateRequestData = getFiltrateRequestMap().get(customKey);
                    // Checked when any value that has extra info is selected.
                    if (filtrateRequestData != null) data.setIsCheckedOuter(true);
                    if (filtrateRequestData == null) continue;
                    // A value is checked only when the entry under its custom key has that same
                    // key as its option id.
                    if (TextUtils.equals(valueExtra.getCustomKey(), filtrateRequestData.getOptionId())) {
                        val.setChecked(true);
                    }
                }
            } else {
                String requestData = data.getOptionId();
                // Skips this option; the remaining options are still processed.
                if (TextUtils.isEmpty(requestData)) continue;
                FiltrateRequestData filtrateRequestData =
                        getFiltrateRequestMap().get(requestData);
                // A non-drawer option is checked exactly when an entry exists under its option id.
                data.setIsCheckedOuter(filtrateRequestData != null);
            }
        }
    }


}
