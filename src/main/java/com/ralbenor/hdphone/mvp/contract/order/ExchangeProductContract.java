/*
 * Backs the product exchange page, where replacement products are browsed and narrowed by
 * category, brand, price, spec, banner and sort, then paid for or cancelled. The model fetches
 * products, price filter options, payment info, search banners and brands, and confirms or cancels
 * an exchange, each as an Observable. The presenter wraps those requests with request ids and
 * pairs its select and save calls with getters for the current choices, along with clearSelection
 * and resetFilter.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.CancelChangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangePayInfo;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductResultParams;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBannerBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ExchangeProductContract {
    public interface ExchangeProductModle extends IBaseModel {
        Observable<ExchangeProductBean> getExchangeProduct(Map<String, String> params);

        /**
         * This is the only model call with no parameters, yet the presenter's requestPriceFilter
         * still takes a map and a request id.
         */
        Observable<NewBaseResponse<FilterPriceBean>> getPriceFilter();

        Observable<ExchangePayInfo> getExchangePayInfo(Map<String, String> params);

        Observable<BaseResponse> confirmExchange(Map<String, String> params);

        Observable<CancelChangeProductBean> cancelChangeProduct(Map<String, String> params);

        Observable<ExchangeSearchResultBannerBean> getSearchBanner(Map<String, String> params);

        Observable<ExchangeSearchResultBrandBean> getSearchBrand(Map<String, String> params);
    }

    public interface ExchangeProductView extends IBaseView {
    }

    public interface ExchangeProductPresenter extends IBasePresenter<ExchangeProductView> {
        void applyFilter(String sortKey, String filterMessages);

        /**
         * Maps a position in the sort list to an int sort type.
         */
        int getSortType(int itemPosition);

        ExchangeProductResultParams getResultParams();

        int requestProductList(Map<String, String> params, int requestId);

        int requestPriceFilter(Map<String, String> params, int requestId);

        /**
         * Each select call here takes a key and value pair, while selectBanner, selectSort and
         * selectSpec take an id or key with a display name instead.
         */
        void selectCategory(String key, String value);

        void selectBrand(String key, String value);

        void selectPrice(String key, String value);

        void clearSelection();

        int requestBanner(Map<String, String> params, int requestId);

        void selectBanner(String bannerId, String bannerName);

        int requestBrandList(Map<String, String> params, int requestId);

        int requestPayInfo(Map<String, String> params, int requestId);

        /**
         * All six values, the prices included, are passed as Strings.
         */
        void submitExchange(String orderId, String price, String reducePrice, String needPrice, String changeBrief, String memberPackage);

        void saveSelection(String key, String value);

        /**
         * Checks the four values together and returns a boolean, which the view can test before
         * calling submitExchange.
         */
        boolean checkExchangeValid(String orderId, String productId, String memberPackageName, String dimension);

        void updateSearch(String searchText, String searchType);

        int requestChangeStatus(Map<String, String> params, int requestId);

        String getSearchKeyword();

        void changeProductSpec(String orderId, String dimension);

        String getSelectedSpec();

        void reloadProducts();

        void selectSort(String sortKey, String sortName);

        List<ExchangeProductResultParams.ProductActionParams> getActionParams();

        String getSortKey();

        String getSpecName();

        String getBrandName();

        String getBrandId();

        void selectSpec(String specId, String specName);

        /**
         * resetFilter is declared separately from clearSelection, so resetting the filters and
         * clearing the selection are two distinct calls.
         */
        void resetFilter();

        String getCategoryId();

        String getPriceRange();
    }
}
