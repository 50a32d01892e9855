/*
 * Keeps one lazily built ExchangeProductResultParams that collects the user's exchange choices in
 * five parts: product ids and names, price sort with its gap fields, price area, a property list
 * and an action list. Setter methods create any missing container first and usually write only
 * non-empty values. Clearing methods do nothing while no state exists, and string getters return
 * "" instead of null. Request methods pass query maps to the model assigned in initialize,
 * subscribe a progress observer bound to a lifecycle event, and return that observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.contract.order.ExchangeProductContract;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductResultParams;
import com.ralbenor.hdphone.mvp.model.order.ExchangeProductModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExchangeProductPresenterImpl extends PresenterHelper<ExchangeProductContract.ExchangeProductView, ExchangeProductContract.ExchangeProductModle> implements ExchangeProductContract.ExchangeProductPresenter {

    /**
     * Collected selection state. It stays null until a method that builds it runs, such as
     * applyFilter, updateSearch, selectBrand, saveSelection, reloadProducts, checkExchangeValid,
     * the select methods or submitExchange. Getters and clearing methods never create it, so
     * before then they return empty results or do nothing.
     */
    private ExchangeProductResultParams resultParams;

    public ExchangeProductPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // The model is assigned only here. Every request method except getSortType calls it
        // without a null check, so this has to run before any request.
        model = new ExchangeProductModelImpl();
    }

    @Override
    public List<ExchangeProductResultParams.ProductActionParams> getActionParams() {
        // Unlike the string getters, this returns null when no state exists. Otherwise it returns
        // the stored list itself, so a caller that changes it changes the presenter's state.
        if (resultParams != null) {
            return resultParams.getProductActionParams();
        }
        return null;
    }

    @Override
    public String getSpecName() {
        if (resultParams != null) {
            // Returns the product part's brand id. It gives "" when the state, the product part or
            // the id is missing or empty.
            ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
            if (productParams != null
                    && !TextUtils.isEmpty(productParams.getBrandId())) {
                return productParams.getBrandId();
            }
        }
        return "";
    }

    @Override
    public String getSortKey() {
        if (resultParams != null) {
            // Returns the product part's type id, or "" when any link in the chain is missing or
            // the id is empty.
            ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
            if (productParams != null
                    && !TextUtils.isEmpty(productParams.getTypeId())) {
                return productParams.getTypeId();
            }
        }
        return "";
    }

    @Override
    public String getSearchKeyword() {
        if (resultParams != null) {
            // Returns the product part's model id, or "" when the state, the part or the id is
            // missing or empty.
            ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
            if (productParams != null
                    && !TextUtils.isEmpty(productParams.getModelId())) {
                return productParams.getModelId();
            }
        }
        return "";
    }

    @Override
    public void applyFilter(String priceSort, String sortTag) {
        // The state and the price sort part are created on demand, so this works as a first call.
        // Later calls fill the same object.
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        ExchangeProductResultParams.PriceSortParams sortParams = resultParams.getPriceSortParams();
        if (sortParams == null) {
            sortParams = new ExchangeProductResultParams.PriceSortParams();
            resultParams.setPriceSortParams(sortParams);
        }
        // Each argument is written only when non-empty, and independently of the other. A call
        // with ("", "x") changes only the tag and keeps the stored sort.
        if (!TextUtils.isEmpty(priceSort))
            sortParams.setPriceSort(priceSort);
        if (!TextUtils.isEmpty(sortTag))
            sortParams.setPriceSortTag(sortTag);
    }

    @Override
    public void selectSort(String gapSort, String gapTag) {
        if (resultParams == null)
            return;
        ExchangeProductResultParams.PriceSortParams sortParams = resultParams.getPriceSortParams();
        if (sortParams != null) {
            // Only empty arguments act here: each empty one sets its gap field to null. A
            // non-empty one leaves the stored value as it is, and selectBrand is what writes these
            // fields.
            if (TextUtils.isEmpty(gapSort))
                sortParams.setGapPriceSort(null);
            if (TextUtils.isEmpty(gapTag))
                sortParams.setGapPriceSortTag(null);
        }
    }

    @Override
    public void selectPrice(String priceSort, String priceTag) {
        if (resultParams == null)
            return;
        ExchangeProductResultParams.PriceSortParams sortParams = resultParams.getPriceSortParams();
        if (sortParams != null) {
            // Same rule for the price sort fields that applyFilter writes. An empty argument nulls
            // its field and a non-empty one changes nothing.
            if (TextUtils.isEmpty(priceSort))
                sortParams.setPriceSort(null);
            if (TextUtils.isEmpty(priceTag))
                sortParams.setPriceSortTag(null);
        }
    }

    @Override
    public String getBrandId() {
        if (resultParams != null) {
            ExchangeProductResultParams.PriceSortParams sortParams = resultParams.getPriceSortParams();
            // Reads the gap sort field that selectBrand stores from its id argument. It gives ""
            // when that field is missing or empty.
            if (sortParams != null
                    && !TextUtils.isEmpty(sortParams.getGapPriceSort())) {
                return sortParams.getGapPriceSort();
            }
        }
        return "";
    }

    @Override
    public void resetFilter() {
        if (resultParams == null)
            return;
        List<ExchangeProductResultParams.ProductActionParams> actionParams = resultParams.getProductActionParams();
        // The list is cleared in place rather than set to null. A list reference obtained earlier
        // from getActionParams is therefore emptied too, and updateSearch keeps appending to the
        // same object.
        if (actionParams != null)
            actionParams.clear();
    }

    @Override
    public void updateSearch(String key, String keyword) {
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        List<ExchangeProductResultParams.ProductActionParams> actionParams = resultParams.getProductActionParams();
        if (actionParams == null) {
            actionParams = new ArrayList<>();
            resultParams.setProductActionParams(actionParams);
        }
        // Entries are appended with no duplicate check, so the same key added twice appears twice.
        // An empty key only makes sure the list exists, and the keyword is stored even when empty
        // or null.
        if (!TextUtils.isEmpty(key)) {
            ExchangeProductResultParams.ProductActionParams productActionParams = new ExchangeProductResultParams.ProductActionParams();
            productActionParams.setKey(key);
            productActionParams.setText(keyword);
            actionParams.add(productActionParams);
        }
    }

    @Override
    public void selectBrand(String id, String name) {
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        ExchangeProductResultParams.PriceSortParams priceSortParams = resultParams.getPriceSortParams();
        if (priceSortParams == null) {
            priceSortParams = new ExchangeProductResultParams.PriceSortParams();
            resultParams.setPriceSortParams(priceSortParams);
        }
        // Id and name are written independently and only when non-empty. A call with ("", "B")
        // updates the tag and keeps the stored gap sort.
        if (!TextUtils.isEmpty(id)) {
            priceSortParams.setGapPriceSort(id);
        }
        if (!TextUtils.isEmpty(name)) {
            priceSortParams.setGapPriceSortTag(name);
        }
    }

    @Override
    public void saveSelection(String priceArea, String modelName) {
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        ExchangeProductResultParams.PriceAreaParams priceAreaParams = resultParams.getPriceAreaParams();
        if (priceAreaParams == null) {
            priceAreaParams = new ExchangeProductResultParams.PriceAreaParams();
            resultParams.setPriceAreaParams(priceAreaParams);
        }
        // Same independent write for the price area part. getCategoryId and getBrandName read
        // these two fields back.
        if (!TextUtils.isEmpty(priceArea)) {
            priceAreaParams.setPriceArea(priceArea);
        }
        if (!TextUtils.isEmpty(modelName)) {
            priceAreaParams.setPriceAreaTag(modelName);
        }
    }

    @Override
    public String getBrandName() {
        if (resultParams != null) {
            ExchangeProductResultParams.PriceAreaParams priceAreasParams = resultParams.getPriceAreaParams();
            // Returns the price area tag stored by saveSelection's second argument, or "" when it
            // is absent.
            if (priceAreasParams != null
                    && !TextUtils.isEmpty(priceAreasParams.getPriceAreaTag())) {
                return priceAreasParams.getPriceAreaTag();
            }
        }
        return "";
    }

    @Override
    public void changeProductSpec(String priceArea, String keyword) {
        if (resultParams == null)
            return;
        ExchangeProductResultParams.PriceAreaParams priceAreaParams = resultParams.getPriceAreaParams();
        if (priceAreaParams != null) {
            // Mirrors selectPrice for the price area part. Each empty argument nulls its field,
            // and non-empty arguments leave the fields untouched.
            if (TextUtils.isEmpty(priceArea))
                priceAreaParams.setPriceArea(null);
            if (TextUtils.isEmpty(keyword))
                priceAreaParams.setPriceAreaTag(null);
        }
    }

    @Override
    public void clearSelection() {
        if (resultParams == null)
            return;
        List<ExchangeProductResultParams.PropertyParams> paramsList = resultParams.getPropertyParams();
        // Empties the property list in place. Afterwards getSelectedSpec returns "", and
        // checkExchangeValid accepts pairs that were stored before.
        if (paramsList != null)
            paramsList.clear();
    }

    @Override
    public void reloadProducts() {
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
        if (productParams == null) {
            productParams = new ExchangeProductResultParams.ProductParams();
            resultParams.setProductParams(productParams);
        }
        // Nulls all six product fields but keeps the ProductParams object. The price sort, price
        // area, property and action parts are left unchanged.
        productParams.setTypeId(null);
        productParams.setTypeName(null);

        productParams.setBrandId(null);
        productParams.setBrandName(null);

        productParams.setModelId(null);
        productParams.setModelName(null);
    }

    @Override
    public ExchangeProductResultParams getResultParams() {
        // Returns the stored object itself, or null if no method has built it yet.
        return resultParams;
    }

    /**
     * Joins the selected properties as "pnId:pvId" pairs separated by ";".
     */
    @Override
    public String getSelectedSpec() {
        StringBuilder builder = new StringBuilder();
        // Each property adds "pnId:pvId;" in list order, which is the order checkExchangeValid
        // added them.
        if (resultParams != null) {
            List<ExchangeProductResultParams.PropertyParams> paramsList = resultParams.getPropertyParams();
            if (paramsList != null) {
                for (ExchangeProductResultParams.PropertyParams param : paramsList
                ) {
                    // A null id is appended as the text "null", following StringBuilder's rule for
                    // null strings.
                    builder.append(param.getPnId())
                            .append(":")
                            .append(param.getPvId())
                            .append(";");
                }
            }
        }
        // Removes the trailing ";". With pairs (1,10) and (2,20) the builder holds "1:10;2:20;"
        // and "1:10;2:20" is returned. With no pairs the length is 0 and "" is returned. Every
        // pair adds at least ":" and ";", so the check always holds once one exists.
        if (builder.length() > 1)
            builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Adds the property pair unless it is already selected; returns true if it was added.
     */
    @Override
    public boolean checkExchangeValid(String pnId, String pnName, String pvId, String pvName) {
        boolean result = false;
        // The state and the list are created before validation. Even a rejected call leaves an
        // empty property list in place.
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        List<ExchangeProductResultParams.PropertyParams> paramsList = resultParams.getPropertyParams();
        if (paramsList == null) {
            paramsList = new ArrayList<>();
            resultParams.setPropertyParams(paramsList);
        }
        // Fails when either id is empty. The names are not checked and may be empty or null.
        if (TextUtils.isEmpty(pnId) || TextUtils.isEmpty(pvId))
            return result;
        for (ExchangeProductResultParams.PropertyParams params: paramsList) {
            // A duplicate needs both ids to match. Pairs (1,10) and (1,20) are both added, while a
            // second (1,10) returns false and leaves the list as it was.
            if (TextUtils.equals(params.getPnId(), pnId)
                    && TextUtils.equals(params.getPvId(), pvId))
                return result;
        }
        ExchangeProductResultParams.PropertyParams postParams = new ExchangeProductResultParams.PropertyParams();
        postParams.setPnId(pnId);
        postParams.setPnName(pnName);
        postParams.setPvId(pvId);
        postParams.setPvName(pvName);
        paramsList.add(postParams);
        result = true;
        return result;
    }

    @Override
    public void selectCategory(String typeId, String typeName) {

        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
        if (productParams == null) {
            productParams = new ExchangeProductResultParams.ProductParams();
            resultParams.setProductParams(productParams);
        }
        // Same rule as selectSpec and selectBanner: id and name are written independently and only
        // when non-empty. A name can change while the stored id stays.
        if (!TextUtils.isEmpty(typeId))
            productParams.setTypeId(typeId);
        if (!TextUtils.isEmpty(typeName))
            productParams.setTypeName(typeName);
    }


    @Override
    public void selectSpec(String brandId, String brandName) {
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
        if (productParams == null) {
            productParams = new ExchangeProductResultParams.ProductParams();
            resultParams.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(brandId))
            productParams.setBrandId(brandId);
        if (!TextUtils.isEmpty(brandName))
            productParams.setBrandName(brandName);
    }

    @Override
    public void selectBanner(String modelId, String modelName) {
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
        if (productParams == null) {
            productParams = new ExchangeProductResultParams.ProductParams();
            resultParams.setProductParams(productParams);
        }
        if (!TextUtils.isEmpty(modelId))
            productParams.setModelId(modelId);
        if (!TextUtils.isEmpty(modelName))
            productParams.setModelName(modelName);
    }

    @Override
    public String getCategoryId() {
        if (resultParams != null) {
            // Returns the price area stored by saveSelection's first argument, or "" when it is
            // missing.
            ExchangeProductResultParams.PriceAreaParams productParams = resultParams.getPriceAreaParams();
            if (productParams != null && !TextUtils.isEmpty(productParams.getPriceArea()))
                return productParams.getPriceArea();
        }
        return "";
    }

    @Override
    public String getPriceRange() {
        if (resultParams != null) {
            ExchangeProductResultParams.PriceSortParams productParams = resultParams.getPriceSortParams();
            // Returns the price sort that applyFilter stores, or "" when it is missing or empty.
            if (productParams != null && !TextUtils.isEmpty(productParams.getPriceSort()))
                return productParams.getPriceSort();
        }
        return "";
    }

    @Override
    public int requestBrandList(Map<String, String> queries, int requestId) {
        // The shared request pattern starts here. It gets an observer for requestId from the base
        // helper and turns progress off. The model's observable is composed with
        // bindUntilEvent(FragmentEvent.DESTROY), so RxLifecycle ends the stream when the fragment
        // is destroyed. The observer's id is returned so the caller can match the response.
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.getSearchBrand(queries)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestProductList(Map<String, String> queries, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        // Calls the same model method as requestPayInfo. The only difference is that this one
        // shows progress.
        observer.setShowProgress(true);
        model.getExchangePayInfo(queries)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestBanner(Map<String, String> queries, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.getExchangeProduct(queries)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestPriceFilter(Map<String, String> queries, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.confirmExchange(queries)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int getSortType(int requestId) {
        // The only request method that checks the model. It returns 0 instead of a request id when
        // the model is null, and it sends no query map.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            observer.setShowProgress(false);
            model.getPriceFilter()
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int requestPayInfo(Map<String, String> queries, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.getExchangePayInfo(queries)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestChangeStatus(Map<String, String> queries, int requestId) {
        // Differs from the other requests in two ways. The observer comes from
        // getSilentProgressObserver, yet progress is switched on. The stream is bound to the
        // activity's DESTROY event rather than the fragment's.
        ProgressObserver observer = getSilentProgressObserver(requestId);
        observer.setShowProgress(true);
        model.cancelChangeProduct(queries)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public void submitExchange(String typeId, String brandId, String modelId, String typeName, String brandName, String modelName) {
        if (resultParams == null)
            resultParams = new ExchangeProductResultParams();
        ExchangeProductResultParams.ProductParams productParams = resultParams.getProductParams();
        if (productParams == null) {
            productParams = new ExchangeProductResultParams.ProductParams();
            resultParams.setProductParams(productParams);
        }
        // Each name is written only together with its id, and is stored as given even when empty
        // or null. For example, ("5", "", "", "Phones", "X", "Y") sets type id 5 and name Phones
        // and leaves the brand and model fields unchanged.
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

}
