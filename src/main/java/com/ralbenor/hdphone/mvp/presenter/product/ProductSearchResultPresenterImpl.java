/*
 * Keeps the state of one product search and turns it into request calls and request strings. The
 * state lives in a single ProductSearchResultParams object: type, brand and model ids and names,
 * property filters, action tags, price area, price sort and list-activity values. Each request
 * method wraps one model call in a ProgressObserver made for the caller's type, binds it to the
 * fragment's DESTROY event and returns the observer's request id. Setters create params and the
 * sub-object they touch on demand and write only non-empty arguments, the clearing methods null
 * fields, and getters return "" when a value is absent. The model is created in initialize, and
 * the operator popup reads params to pre-check values and rewrites them on confirm.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultChooseTag;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.model.product.ProductSearchResultModelImpl;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.listener.IOperatorPopupCallBack;
import com.ralbenor.hdphone.popup.QuickSelectPopup;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductSearchResultPresenterImpl extends PresenterHelper<ProductSearchResultContract.IProductSearchResultView, ProductSearchResultContract.IProductSearchResultModel> implements ProductSearchResultContract.IProductSearchResultPresenter {
    /**
     * Simple class name, used as the log tag by the debug lines in setKeyword, setPriceFilter and
     * applyFilter.
     */
    private final String tag;
    /**
     * The search state that every setter, getter and the popup read and write. It is created in
     * the constructor and only ever reassigned to a new instance, and getSearchParams hands out
     * this same reference.
     */
    private ProductSearchResultParams params;
    /**
     * Comma-joined names of the values checked at the last popup confirm. It is null until the
     * first confirm and "" when a confirm leaves nothing checked.
     */
    private String operatorTagName;

    public ProductSearchResultPresenterImpl(Context mContext) {
        super(mContext);
        // Computed once here so each log line can reuse it.
        tag = this.getClass().getSimpleName();
        params = new ProductSearchResultParams();
    }

    @Override
    public void initialize() {
        // Every request method below dereferences model, so this must run before any of them. Only
        // countTagItems checks for a null model.
        model = new ProductSearchResultModelImpl();
    }

    @Override
    public ProductSearchResultParams getSearchParams() {
        // Recreates the object only if it is null, so callers always receive a usable instance
        // that they share with this presenter.
        if (params == null)
            params = new ProductSearchResultParams();
        return params;
    }

    @Override
    public int countBrandItems(Map<String, String> params, int type) {
        // The observer is built for the caller's type with its progress display turned off. The id
        // is returned as soon as the subscription is made, so the caller matches the later
        // response by this id and not by the return value.
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // RxLifecycle ends the stream when the fragment is destroyed, so no result is delivered to
        // a destroyed view.
        model.postSearchAction(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int countProducts(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Same pattern as countBrandItems, but the request is model.getFilterProperties with the
        // given map.
        model.getFilterProperties(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int getCountForType(int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Takes no parameter map. The type only selects the observer that receives the
        // getFiltrateBrands result.
        model.getFiltrateBrands().compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int countAllItems(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Quiet request to model.fetchProductIds. The result goes to the observer for this type.
        model.fetchProductIds(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int countMatchedProducts(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Quiet request to model.getSearchProductList, returned by id like the other request
        // methods.
        model.getSearchProductList(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int countVisibleItems(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Quiet request to model.getSearchNewProductList with the caller's map.
        model.getSearchNewProductList(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int countTagItems(Map<String, String> params, int type) {
        // Without a model no request is made and 0 is returned instead of a request id.
        if (model == null) return 0;
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        model.getFilterPrice(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int countFilteredResults(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Quiet request to model.getContrastNum. The caller gets the id to match the response.
        model.getContrastNum(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int getSearchResult(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Quiet request to model.getSearchResult with the caller's map.
        model.getSearchResult(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int getBrandRecommend(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Quiet request to model.getBrandRecommend.
        model.getBrandRecommend(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int getBanner(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Quiet request to model.getBanner.
        model.getBanner(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int getUserVsAndCollect(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        subscriber.setShowProgress(false);
        // Quiet request to model.getUserVsAndCollect.
        model.getUserVsAndCollect(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    /** The user waits for the comparison to change: its progress shows. */
    @Override
    public int contrastAction(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        // setShowProgress(false) is not called, so the observer keeps its default progress
        // behaviour.
        model.contrastAction(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    @Override
    public int arrivalNotice(Map<String, String> params, int type) {
        ProgressObserver subscriber = getProgressObserver2(type);
        // Like contrastAction, this leaves the observer's progress setting at its default.
        model.arrivalNotice(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(subscriber);
        return subscriber.getRequestId();
    }

    /**
     * The operator tile shows the names of its values that the search already holds (its vn).
     */
    @Override
    public void initOperatorInfo(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        // A null tile is ignored. Otherwise vn becomes the joined names, or null when the search
        // holds none of the tile's values.
        if (info == null) return;
        info.setVn(joinSelectedNames(info));
    }

    /**
     * The tile's values (its properties, else its tags) in the quick select popup, those the
     * search holds checked. On confirm the tile's values in the search are replaced by the checked
     * ones and the tile is redrawn.
     */
    @Override
    public void showOperatorPopup(FilterDialogHolder holder, final ProductSearchResultBrandBean.RecommendBrandInfo info,
                                  View anchor, final BaseQuickAdapter adapter, final int position, int prevPosition,
                                  final IOperatorPopupCallBack callBack) {
        if (holder == null || info == null || anchor == null) return;
        // Property values take precedence. Tags are used only when the tile has no properties, and
        // when both are empty the popup opens with an empty list.
        final boolean byProperty = !BeanUtils.isEmpty(info.getPropertyParams());
        List<ProductSearchResultBrandBean.SelectValues> values = new ArrayList<>();
        if (byProperty) {
            for (ProductSearchResultParams.PropertyParams property : info.getPropertyParams()) {
                // A value starts checked only if params already holds the same pnId and pvId pair.
                values.add(new ProductSearchResultBrandBean.SelectValues(property.getPvId(), property.getPvName(), null,
                        hasProperty(property.getPnId(), property.getPvId())));
            }
        } else if (!BeanUtils.isEmpty(info.getTagList())) {
            for (ProductSearchResultParams.ProductActionParams tag : info.getTagList()) {
                // A tag starts checked if any action in params has the same key.
                values.add(new ProductSearchResultBrandBean.SelectValues(tag.getKey(), tag.getText(), null, hasAction(tag.getKey())));
            }
        }
        // The callback runs on confirm. Each returned item's isSelected is taken as its new state,
        // so every value of the tile is rewritten, not only the changed ones.
        QuickSelectPopup popup = holder.showQuickSelectPopup(anchor.getContext(), anchor, values, selectedItems -> {
            List<String> names = new ArrayList<>();
            for (ProductSearchResultBrandBean.SelectValues value : selectedItems) {
                if (byProperty) {
                    ProductSearchResultParams.PropertyParams property = findProperty(info, value.getValId());
                    // Removing first and re-adding only checked values drops unchecked ones and
                    // avoids duplicates. For example, with A checked and the user switching to B,
                    // A is removed, B is added, and names becomes [B].
                    removeProperty(property.getPnId(), property.getPvId());
                    if (value.isSelected()) {
                        // Re-adds the property with its own label flag, so label and non-label
                        // values stay split correctly in getSearchWordSource and getSortOrder.
                        checkFilterValid(property.getPnId(), property.getPnName(), property.getPvId(), property.getPvName(), property.getIsLabel());
                    }
                } else {
                    // Tag values follow the same remove-then-add pattern. setPriceArea appends a
                    // ProductActionParams with this key and name.
                    removeFilterTag(value.getValId());
                    if (value.isSelected()) {
                        setPriceArea(value.getValId(), value.getValName());
                    }
                }
                if (value.isSelected()) names.add(value.getValName());
            }
            // Unlike joinSelectedNames, an empty selection yields "" here, not null.
            operatorTagName = TextUtils.join(",", names);
            info.setVn(operatorTagName);
            // Only the tile's own row is redrawn. position comes from the caller, and prevPosition
            // is not used.
            if (adapter != null) adapter.notifyItemChanged(position);
            if (callBack != null) callBack.onConfirm();
        });
        // Show and dismiss callbacks are wired only when the holder returned a popup and a
        // callback was given. onConfirm is sent from the confirm lambda.
        if (popup != null && callBack != null) {
            callBack.onPopupShow();
            popup.setOnDismissListener(callBack::onPopupDismiss);
        }
    }

    @Override
    public String getOperatorTagName() {
        return operatorTagName;
    }

    /**
     * Uses the same property-over-tag choice as the popup. For example, with properties
     * (pn1,pv1,"Red") and (pn1,pv2,"Blue") and only pn1:pv2 in params, the result is "Blue".
     */
    private String joinSelectedNames(ProductSearchResultBrandBean.RecommendBrandInfo info) {
        List<String> names = new ArrayList<>();
        if (!BeanUtils.isEmpty(info.getPropertyParams())) {
            for (ProductSearchResultParams.PropertyParams property : info.getPropertyParams()) {
                if (hasProperty(property.getPnId(), property.getPvId())) names.add(property.getPvName());
            }
        } else if (!BeanUtils.isEmpty(info.getTagList())) {
            for (ProductSearchResultParams.ProductActionParams tag : info.getTagList()) {
                if (hasAction(tag.getKey())) names.add(tag.getText());
            }
        }
        return names.isEmpty() ? null : TextUtils.join(",", names);
    }

    /**
     * Matches on pvId alone and returns the first hit, or null when no property of the tile has
     * that pvId.
     */
    private ProductSearchResultParams.PropertyParams findProperty(ProductSearchResultBrandBean.RecommendBrandInfo info, String pvId) {
        for (ProductSearchResultParams.PropertyParams property : info.getPropertyParams()) {
            if (TextUtils.equals(property.getPvId(), pvId)) return property;
        }
        return null;
    }

    /**
     * A match needs both pnId and pvId to be equal. The same pvId under another pnId does not
     * count.
     */
    private boolean hasProperty(String pnId, String pvId) {
        if (params == null || params.getPropertyParams() == null) return false;
        for (ProductSearchResultParams.PropertyParams property : params.getPropertyParams()) {
            if (TextUtils.equals(property.getPnId(), pnId) && TextUtils.equals(property.getPvId(), pvId)) return true;
        }
        return false;
    }

    /**
     * Removal goes through the iterator, so the list can shrink while it is walked. Every matching
     * entry is removed, not just the first.
     */
    private void removeProperty(String pnId, String pvId) {
        if (params == null || params.getPropertyParams() == null) return;
        Iterator<ProductSearchResultParams.PropertyParams> iterator = params.getPropertyParams().iterator();
        while (iterator.hasNext()) {
            ProductSearchResultParams.PropertyParams property = iterator.next();
            if (TextUtils.equals(property.getPnId(), pnId) && TextUtils.equals(property.getPvId(), pvId)) iterator.remove();
        }
    }

    /**
     * Compares keys only. The tag's text plays no part.
     */
    private boolean hasAction(String key) {
        if (params == null || params.getProductActionParams() == null) return false;
        for (ProductSearchResultParams.ProductActionParams action : params.getProductActionParams()) {
            if (TextUtils.equals(action.getKey(), key)) return true;
        }
        return false;
    }


    @Override
    public void setKeyword(String id, String name) {
        Logger2.debug(tag, "addProductParamsTypeId  typeId " + id + "typeName  " + name);
        if (params == null)
            params = new ProductSearchResultParams();
        // ProductParams is created and stored on first use, so the setters and clearing methods
        // below never see it missing.
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(id)) {
            productParams.setTypeId(id);
        }
        if (!TextUtils.isEmpty(name)) {
            productParams.setTypeName(name);
        }
    }

    @Override
    public void setPriceFilter(String id, String name) {
        // Same rule as setKeyword, but for modelId and modelName, read back by getCategoryId.
        Logger2.debug(tag, "addProductParamsModelId  modelId " + id + "modelName  " + name);
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(id)) {
            productParams.setModelId(id);
        }
        if (!TextUtils.isEmpty(name)) {
            productParams.setModelName(name);
        }
    }

    @Override
    public void applyFilter(String id, String name) {
        // Same rule for brandId and brandName. getPropertyIds reads brandId back.
        Logger2.debug(tag, "addProductParamsBrandId  brandId " + id + "brandName  " + name);
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(id)) {
            productParams.setBrandId(id);
        }
        if (!TextUtils.isEmpty(name)) {
            productParams.setBrandName(name);
        }
    }

    @Override
    public void reportSearchEvent(String typeId, String brandId, String modelId, String typeName, String brandName, String modelName) {
        // Each id decides for its own pair. A non-empty id also writes its name even if that name
        // is null, while an empty id leaves both fields unchanged. For example, typeId "3" with
        // typeName null clears the stored type name.
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(typeId)) {
            productParams.setTypeId(typeId);
            productParams.setTypeName(typeName);
        }
        if (!TextUtils.isEmpty(brandId)) {
            productParams.setBrandId(brandId);
            productParams.setBrandName(brandName);
        }
        if (!TextUtils.isEmpty(modelId)) {
            productParams.setModelId(modelId);
            productParams.setModelName(modelName);
        }
    }

    @Override
    public void refreshList() {
        // Clears type id and name only. Brand and model stay selected.
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        productParams.setTypeId(null);
        productParams.setTypeName(null);
    }

    @Override
    public void clearTypeName() {
        // Clears only the type name, so getKeyword still returns the stored type id.
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        productParams.setTypeName(null);
    }

    @Override
    public void notifyDataChanged() {
        // Clears model id and name, so getCategoryId returns "" afterwards.
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        productParams.setModelId(null);
        productParams.setModelName(null);
    }

    @Override
    public void clearSelectedTags() {
        // Clears all six type, brand and model fields. Property, action, price and sort state is
        // left as it is.
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        productParams.setTypeId(null);
        productParams.setTypeName(null);
        productParams.setBrandId(null);
        productParams.setBrandName(null);
        productParams.setModelId(null);
        productParams.setModelName(null);
    }

    @Override
    public void resetSearch() {
        // Clears only the brand name. brandId stays, so getPropertyIds still returns it.
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        productParams.setBrandName(null);
    }

    @Override
    public String getKeyword() {
        if (params != null) {
            ProductSearchResultParams.ProductParams productParams = params.getProductParams();
            if (productParams != null && !TextUtils.isEmpty(productParams.getTypeId())) {
                return productParams.getTypeId();
            }
        }
        return "";
    }

    @Override
    public String getCategoryId() {
        if (params != null) {
            ProductSearchResultParams.ProductParams productParams = params.getProductParams();
            if (productParams != null && !TextUtils.isEmpty(productParams.getModelId())) {
                return productParams.getModelId();
            }
        }
        return "";
    }

    @Override
    public void clearFilters() {
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ProductParams productParams = params.getProductParams();
        if (productParams == null) {
            productParams = new ProductSearchResultParams.ProductParams();
            params.setProductParams(productParams);
        }
        productParams.setBrandId(null);
        productParams.setBrandName(null);
    }

    // Label properties as "pnId:pvId" pairs joined by ';'
    @Override
    public String getSearchWordSource() {
        // Only entries whose isLabel equals exactly "1" are included. For example, labels (10,a)
        // and (11,b) give "10:a;11:b", and no labels give "".
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            List<ProductSearchResultParams.PropertyParams> propertyParams = params.getPropertyParams();
            if (propertyParams != null) {
                for (ProductSearchResultParams.PropertyParams propertyParam : propertyParams) {
                    if (TextUtils.equals(propertyParam.getIsLabel(), "1")) {
                        sb.append(propertyParam.getPnId());
                        sb.append(":");
                        sb.append(propertyParam.getPvId());
                        sb.append(";");
                    }
                }
            }
        }
        if (sb.length() > 1)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    // Non-label properties as "pnId:pvId" pairs joined by ';'
    @Override
    public String getSortOrder() {
        // Takes every property whose isLabel is not exactly "1", including null flags, so each
        // property lands in either this string or getSearchWordSource. For example, (5,x) and
        // (6,y) give "5:x;6:y".
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            List<ProductSearchResultParams.PropertyParams> propertyParams = params.getPropertyParams();
            if (propertyParams != null) {
                for (ProductSearchResultParams.PropertyParams propertyParam : propertyParams) {
                    if (TextUtils.equals(propertyParam.getIsLabel(), "1")) continue;
                    sb.append(propertyParam.getPnId());
                    sb.append(":");
                    sb.append(propertyParam.getPvId());
                    sb.append(";");
                }
            }
        }
        if (sb.length() > 1)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public String getLastSearchWord() {
        // Builds a JSON array of {"labelId": pnId, "labelVal": pvId} objects for label properties,
        // such as [{"labelId":"10","labelVal":"a"}]. It returns "" instead of "[]" when there are
        // none.
        JsonArray jsonArray = new JsonArray();
        if (params != null) {
            List<ProductSearchResultParams.PropertyParams> propertyParams = params.getPropertyParams();
            if (propertyParams != null) {
                for (ProductSearchResultParams.PropertyParams propertyParam : propertyParams) {
                    if (TextUtils.equals(propertyParam.getIsLabel(), "1")) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("labelId", propertyParam.getPnId());
                        jsonObject.addProperty("labelVal", propertyParam.getPvId());
                        jsonArray.add(jsonObject);
                    }
                }
            }
        }
        if (jsonArray.size() < 1) return "";
        return jsonArray.toString();
    }

    @Override
    public String getSortType() {
        // Returns the list-activity value that setSortField stores, or "" when it is unset.
        if (params != null) {
            ProductSearchResultParams.ListActivityFilterParams activityFilterParams = params.getActivityFilterParams();
            if (activityFilterParams != null && !TextUtils.isEmpty(activityFilterParams.getIsListActivity())) {
                return activityFilterParams.getIsListActivity();
            }
        }
        return "";
    }

    @Override
    public String getPriceSort() {
        if (params != null) {
            ProductSearchResultParams.PriceSortParams priceSortParams = params.getPriceSortParams();
            if (priceSortParams != null && !TextUtils.isEmpty(priceSortParams.getPriceSort())) {
                return priceSortParams.getPriceSort();
            }
        }
        return "";
    }

    @Override
    public String getGapPriceSort() {
        if (params != null) {
            ProductSearchResultParams.PriceSortParams priceSortParams = params.getPriceSortParams();
            if (priceSortParams != null && !TextUtils.isEmpty(priceSortParams.getGapPriceSort())) {
                return priceSortParams.getGapPriceSort();
            }
        }
        return "";
    }

    @Override
    public String getPriceArea() {
        if (params != null) {
            ProductSearchResultParams.PriceAreaParams priceAreaParams = params.getPriceAreaParams();
            if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
                return priceAreaParams.getPriceArea();
            }
        }
        return "";
    }

    @Override
    public String getPriceAreaTag() {
        if (params != null) {
            ProductSearchResultParams.PriceAreaParams priceAreaParams = params.getPriceAreaParams();
            if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceAreaTag())) {
                return priceAreaParams.getPriceAreaTag();
            }
        }
        return "";
    }

    // True when any of type, brand or model differs from the current selection
    @Override
    public boolean validateSearch(String typeId, String brandId, String modelId) {
        if (params == null) return false;
        // The getters turn missing values into "", and TextUtils.equals treats null and "" as
        // different. So a stored type "3" passed back as typeId null counts as a change and
        // returns true.
        return
                !TextUtils.equals(getKeyword(), typeId) ||
                        !TextUtils.equals(getPropertyIds(), brandId) ||
                        !TextUtils.equals(getCategoryId(), modelId);
    }

    @Override
    public boolean isFilterEnabled() {
        if (params == null) return false;
        // Both params flags must be true. No own state is involved.
        return params.isNoSelectTypeModel() && params.isSelectProperty();
    }

    @Override
    public List<ProductSearchResultParams.ProductActionParams> getActionParams() {
        // Returns whatever params holds for the action list. That can be null before setPriceArea
        // has created it.
        if (params != null) {
            return params.getProductActionParams();
        }
        return null;
    }

    @Override
    public String getPropertyIds() {
        if (params != null) {
            ProductSearchResultParams.ProductParams productParams = params.getProductParams();
            if (productParams != null && !TextUtils.isEmpty(productParams.getBrandId())) {
                return productParams.getBrandId();
            }
        }
        return "";
    }

    @Override
    public void setPropertyFilter(String id, String isListActivity) {
        // Clears title when id is empty and isListActivity when that argument is empty. It never
        // creates the activity object and ignores non-empty arguments.
        if (params == null) return;
        ProductSearchResultParams.ListActivityFilterParams activityFilterParams = params.getActivityFilterParams();
        if (activityFilterParams != null) {
            if (TextUtils.isEmpty(id)) {
                activityFilterParams.setTitle(null);
            }
            if (TextUtils.isEmpty(isListActivity)) {
                activityFilterParams.setIsListActivity(null);
            }
        }
    }

    @Override
    public void setBrandFilter(String id, String isListActivity) {
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.PriceSortParams priceSortParams = params.getPriceSortParams();
        if (priceSortParams == null) {
            priceSortParams = new ProductSearchResultParams.PriceSortParams();
            params.setPriceSortParams(priceSortParams);
        }
        if (!TextUtils.isEmpty(id)) {
            priceSortParams.setPriceSort(id);
        }
        if (!TextUtils.isEmpty(isListActivity)) {
            priceSortParams.setPriceSortTag(isListActivity);
        }
    }

    @Override
    public void setTagFilter(String id, String isListActivity) {
        if (params == null) return;
        ProductSearchResultParams.PriceSortParams priceSortParams = params.getPriceSortParams();
        if (priceSortParams != null) {
            if (TextUtils.isEmpty(id)) {
                priceSortParams.setPriceSort(null);
            }
            if (TextUtils.isEmpty(isListActivity)) {
                priceSortParams.setPriceSortTag(null);
            }
        }
    }

    @Override
    public void setCategoryFilter(String id, String isListActivity) {
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.PriceSortParams priceSortParams = params.getPriceSortParams();
        if (priceSortParams == null) {
            priceSortParams = new ProductSearchResultParams.PriceSortParams();
            params.setPriceSortParams(priceSortParams);
        }
        if (!TextUtils.isEmpty(id)) {
            priceSortParams.setGapPriceSort(id);
        }
        if (!TextUtils.isEmpty(isListActivity)) {
            priceSortParams.setGapPriceSortTag(isListActivity);
        }
    }

    @Override
    public void clearGapPriceSort(String gapPriceSort, String priceSortTag) {
        // Nothing is created here. Without params or a price sort object the call does nothing.
        if (params == null) return;
        ProductSearchResultParams.PriceSortParams priceSortParams = params.getPriceSortParams();
        if (priceSortParams != null) {
            if (TextUtils.isEmpty(gapPriceSort)) {
                priceSortParams.setGapPriceSort(null);
            }
            if (TextUtils.isEmpty(priceSortTag)) {
                // Only gapPriceSortTag is cleared here, never priceSortTag. Each field is cleared
                // only when its argument is empty; non-empty arguments change nothing.
                priceSortParams.setGapPriceSortTag(null);
            }
        }
    }

    @Override
    public void startSearch() {
        // Empties the property list but keeps the list object, so later checkFilterValid calls add
        // to the same list.
        if (params == null) return;
        List<ProductSearchResultParams.PropertyParams> propertyParams = params.getPropertyParams();
        if (propertyParams != null) {
            propertyParams.clear();
        }
    }

    @Override
    public void setSortField(String fieldName, String order) {
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.ListActivityFilterParams activityFilterParams = params.getActivityFilterParams();
        if (activityFilterParams == null) {
            activityFilterParams = new ProductSearchResultParams.ListActivityFilterParams();
            params.setActivityFilterParams(activityFilterParams);
        }
        if (!TextUtils.isEmpty(fieldName)) {
            activityFilterParams.setTitle(fieldName);
        }
        if (!TextUtils.isEmpty(order)) {
            activityFilterParams.setIsListActivity(order);
        }
    }

    // Adds the property unless the same pnId/pvId pair is already present
    @Override
    public boolean checkFilterValid(String keyId, String keyName, String valueId, String valueName, String isLabel) {
        // Returns true only when a new property was added. For example, adding (5,x) twice returns
        // true and then false, and an empty keyId or valueId returns false. The list is still
        // created in that case.
        if (params == null)
            params = new ProductSearchResultParams();
        List<ProductSearchResultParams.PropertyParams> propertyParams = params.getPropertyParams();
        if (propertyParams == null) {
            propertyParams = new ArrayList<>();
            params.setPropertyParams(propertyParams);
        }
        if (!TextUtils.isEmpty(keyId) && !TextUtils.isEmpty(valueId)) {
            for (ProductSearchResultParams.PropertyParams param : propertyParams) {
                if (TextUtils.equals(param.getPnId(), keyId) && TextUtils.equals(param.getPvId(), valueId)) {
                    return false;
                }
            }
            ProductSearchResultParams.PropertyParams propertyParam = new ProductSearchResultParams.PropertyParams();
            propertyParam.setPnId(keyId);
            propertyParam.setPnName(keyName);
            propertyParam.setPvId(valueId);
            propertyParam.setPvName(valueName);
            propertyParam.setIsLabel(isLabel);
            propertyParams.add(propertyParam);
            return true;
        }
        return false;
    }

    @Override
    public void selectBrand(String status) {
        // Unlike most setters there is no null check. This relies on params being set in the
        // constructor and never being reset to null.
        params.setFilterVisible(status);
    }

    @Override
    public List<ProductSearchResultChooseTag> getChosenTags() {
        // The price area, when set, comes first, followed by one tag per property in list order.
        // Action tags are not included, so a search with only tags returns an empty list.
        List<ProductSearchResultChooseTag> tagParamsList = new ArrayList<>();
        if (params == null) return tagParamsList;
        ProductSearchResultParams.PriceAreaParams priceAreaParams = params.getPriceAreaParams();
        if (priceAreaParams != null && !TextUtils.isEmpty(priceAreaParams.getPriceArea())) {
            ProductSearchResultChooseTag tagParam = new ProductSearchResultChooseTag();
            tagParam.setPriceArea(priceAreaParams.getPriceArea());
            tagParam.setTagName(priceAreaParams.getPriceAreaTag());
            tagParamsList.add(tagParam);
        }
        List<ProductSearchResultParams.PropertyParams> propertyParams = params.getPropertyParams();
        if (propertyParams != null) {
            for (ProductSearchResultParams.PropertyParams propertyParam : propertyParams) {
                ProductSearchResultChooseTag tagParam = new ProductSearchResultChooseTag();
                tagParam.setPnId(propertyParam.getPnId());
                tagParam.setPvId(propertyParam.getPvId());
                tagParam.setTagName(propertyParam.getPvName());
                tagParamsList.add(tagParam);
            }
        }
        return tagParamsList;
    }


    @Override
    public void selectTag(String id) {
        if (params == null) return;
        List<ProductSearchResultParams.ProductActionParams> productActionParams = params.getProductActionParams();
        if (productActionParams != null) {
            Iterator<ProductSearchResultParams.ProductActionParams> iterator = productActionParams.iterator();
            while (iterator.hasNext()) {
                ProductSearchResultParams.ProductActionParams actionParams = iterator.next();
                if (TextUtils.equals(id, actionParams.getText())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void removeFilterTag(String id) {
        if (params == null) return;
        List<ProductSearchResultParams.ProductActionParams> productActionParams = params.getProductActionParams();
        if (productActionParams != null) {
            Iterator<ProductSearchResultParams.ProductActionParams> iterator = productActionParams.iterator();
            while (iterator.hasNext()) {
                ProductSearchResultParams.ProductActionParams actionParams = iterator.next();
                if (TextUtils.equals(id, actionParams.getKey())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void selectSortOption(String id) {
        if (params == null) return;
        List<ProductSearchResultParams.PropertyParams> propertyParams = params.getPropertyParams();
        if (propertyParams != null) {
            Iterator<ProductSearchResultParams.PropertyParams> iterator = propertyParams.iterator();
            while (iterator.hasNext()) {
                ProductSearchResultParams.PropertyParams propertyParam = iterator.next();
                if (TextUtils.equals(id, propertyParam.getPvName())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void updatePriceRange(String priceArea, String priceAreaTag) {
        if (params == null) return;
        ProductSearchResultParams.PriceAreaParams priceAreaParams = params.getPriceAreaParams();
        if (priceAreaParams != null) {
            if (TextUtils.isEmpty(priceArea)) {
                priceAreaParams.setPriceArea(null);
            }
            if (TextUtils.isEmpty(priceAreaTag)) {
                priceAreaParams.setPriceAreaTag(null);
            }
        }
    }

    @Override
    public void updateChosenTag(String priceArea, String priceAreaTag) {
        if (params == null)
            params = new ProductSearchResultParams();
        ProductSearchResultParams.PriceAreaParams priceAreaParams = params.getPriceAreaParams();
        if (priceAreaParams == null) {
            priceAreaParams = new ProductSearchResultParams.PriceAreaParams();
            params.setPriceAreaParams(priceAreaParams);
        }
        if (!TextUtils.isEmpty(priceArea)) {
            priceAreaParams.setPriceArea(priceArea);
        }
        if (!TextUtils.isEmpty(priceAreaTag)) {
            priceAreaParams.setPriceAreaTag(priceAreaTag);
        }
    }

    @Override
    public boolean hasMoreData() {
        // Returns params.isClearParam(), or false without params.
        if (params == null) return false;
        return params.isClearParam();
    }

    @Override
    public void loadNextPage() {
        // Empties the action list in place, so any list obtained earlier through getActionParams
        // sees the change.
        if (params == null) return;
        List<ProductSearchResultParams.ProductActionParams> productActionParams = params.getProductActionParams();
        if (productActionParams != null) {
            productActionParams.clear();
        }
    }

    @Override
    public void setPriceArea(String id, String name) {
        if (params == null)
            params = new ProductSearchResultParams();

        List<ProductSearchResultParams.ProductActionParams> productActionParams = params.getProductActionParams();
        if (productActionParams == null) {
            productActionParams = new ArrayList<>();
            params.setProductActionParams(productActionParams);
        }
        if (!TextUtils.isEmpty(id)) {
            ProductSearchResultParams.ProductActionParams actionParams = new ProductSearchResultParams.ProductActionParams();
            actionParams.setKey(id);
            actionParams.setText(name);
            productActionParams.add(actionParams);
        }
    }
}
