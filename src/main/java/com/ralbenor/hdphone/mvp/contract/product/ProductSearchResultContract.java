/*
 * Declares the MVP contract of the product search result screen as three nested interfaces: an
 * empty view type, a presenter bound to that view through IBasePresenter, and a model whose every
 * method returns an RxJava Observable of a response bean. The presenter exposes getters and
 * setters for search fields such as sort, price area, property ids and chosen tags, plus count and
 * request methods that all take a string map and an int type. The model's requests also take their
 * query as a string map. ProductSearchResultModelImpl fulfils the model by sending each request
 * through HttpServicesFactory.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductIdFromZZBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBannerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.UserVsAndCollectBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultChooseTag;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogHolder;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp;
import com.ralbenor.hdphone.mvp.view.product.listener.IOperatorPopupCallBack;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Has no fields or methods of its own; it only groups the three interfaces, so implementers name
 * them as ProductSearchResultContract.X.
 */
public class ProductSearchResultContract {

    /**
     * Adds nothing to IBaseView, so a presenter holding this type can reach the view only through
     * what IBaseView declares.
     */
    public interface IProductSearchResultView extends IBaseView {
    }

    /**
     * The search parameters (type, brand, model, properties, price area, sorts, actions) and the
     * requests of the result list, as the presenter writes them and the result fragment and its
     * filter dialogs call them.
     */
    public interface IProductSearchResultPresenter extends IBasePresenter<IProductSearchResultView> {
        /**
         * Returns the whole params object; getActionParams returns entries of its nested
         * ProductActionParams type.
         */
        ProductSearchResultParams getSearchParams();

        /**
         * Like every count and request method down to arrivalNotice, takes the query as a string
         * map plus an int type and answers with an int.
         */
        int countBrandItems(Map<String, String> params, int type);

        int countProducts(Map<String, String> params, int type);

        int getCountForType(int type);

        int countAllItems(Map<String, String> params, int type);

        int countMatchedProducts(Map<String, String> params, int type);

        int countVisibleItems(Map<String, String> params, int type);

        int countTagItems(Map<String, String> params, int type);

        int countFilteredResults(Map<String, String> params, int type);

        /**
         * Has the same name and map parameter as a model request, but returns an int where the
         * model returns an Observable; the five methods after it follow the same pairing.
         */
        int getSearchResult(Map<String, String> params, int type);

        int getBrandRecommend(Map<String, String> params, int type);

        int getBanner(Map<String, String> params, int type);

        int getUserVsAndCollect(Map<String, String> params, int type);

        int contrastAction(Map<String, String> params, int type);

        int arrivalNotice(Map<String, String> params, int type);

        /** Type id and name. */
        void setKeyword(String id, String name);

        /** Model id and name. */
        void setPriceFilter(String id, String name);

        /** Brand id and name. */
        void applyFilter(String id, String name);

        /**
         * Takes all three ids first, then the three names, each group in type, brand, model order.
         */
        void reportSearchEvent(String typeId, String brandId, String modelId, String typeName, String brandName, String modelName);

        void refreshList();

        void clearTypeName();

        void notifyDataChanged();

        void clearSelectedTags();

        void resetSearch();

        /** The type id. */
        String getKeyword();

        /** The model id. */
        String getCategoryId();

        void clearFilters();

        String getSearchWordSource();

        String getSortOrder();

        String getLastSearchWord();

        String getSortType();

        String getPriceSort();

        String getGapPriceSort();

        String getPriceArea();

        String getPriceAreaTag();

        /**
         * Takes the same three ids, in the same order, as the first half of reportSearchEvent.
         */
        boolean validateSearch(String typeId, String brandId, String modelId);

        boolean isFilterEnabled();

        List<ProductSearchResultParams.ProductActionParams> getActionParams();

        /** The brand id. */
        String getPropertyIds();

        /**
         * Takes isListActivity as a String, not a boolean, as do the three setters that follow.
         */
        void setPropertyFilter(String id, String isListActivity);

        void setBrandFilter(String id, String isListActivity);

        void setTagFilter(String id, String isListActivity);

        void setCategoryFilter(String id, String isListActivity);

        void clearGapPriceSort(String gapPriceSort, String priceSortTag);

        void startSearch();

        void setSortField(String fieldName, String order);

        /**
         * Takes a key id and name, then a value id and name, with isLabel passed as a String.
         */
        boolean checkFilterValid(String keyId, String keyName, String valueId, String valueName, String isLabel);

        void selectBrand(String status);

        List<ProductSearchResultChooseTag> getChosenTags();

        void selectTag(String id);

        void removeFilterTag(String id);

        void selectSortOption(String id);

        /**
         * Takes the same pair of values that getPriceArea and getPriceAreaTag read back, as does
         * updateChosenTag.
         */
        void updatePriceRange(String priceArea, String priceAreaTag);

        void updateChosenTag(String priceArea, String priceAreaTag);

        boolean hasMoreData();

        void loadNextPage();

        void setPriceArea(String id, String name);

        /** Marks the operator tile's values that the search already holds. */
        void initOperatorInfo(ProductSearchResultBrandBean.RecommendBrandInfo info);

        /** Opens the quick select popup of an operator tile and applies what is confirmed. */
        void showOperatorPopup(FilterDialogHolder holder, ProductSearchResultBrandBean.RecommendBrandInfo info,
                               View anchor, BaseQuickAdapter adapter, int position, int prevPosition,
                               IOperatorPopupCallBack callBack);

        /** The names of the values confirmed in the last operator popup. */
        String getOperatorTagName();
    }

    /**
     * Every method returns an Observable; in ProductSearchResultModelImpl each one is built from a
     * service looked up in HttpServicesFactory and composed with RxObservableLoader.ioToMain().
     */
    public interface IProductSearchResultModel extends IBaseModel {

        /**
         * Both product list requests produce the same NewBaseResponse<ProductListResBean> type, so
         * callers can handle either list with one consumer.
         */
        Observable<NewBaseResponse<ProductListResBean>> getSearchProductList(Map<String, String> queryMap);

        Observable<NewBaseResponse<ProductListResBean>> getSearchNewProductList(Map<String, String> queryMap);

        Observable<NewBaseResponse<FilterPriceBean>> getFilterPrice(Map<String, String> queryMap);

        Observable<NewBaseResponse<FilterPropertyBean>> getFilterProperties(Map<String, String> queryMap);

        Observable<NewBaseResponse<ProductIdFromZZBean>> fetchProductIds(Map<String, String> queryMap);

        /**
         * Takes no query map at all, and its response comes back as a bare FiltrateBrandDataResp
         * rather than wrapped in NewBaseResponse.
         */
        Observable<FiltrateBrandDataResp> getFiltrateBrands();

        /**
         * This request, contrastAction and arrivalNotice are typed as plain BaseResponse, with no
         * data bean attached.
         */
        Observable<BaseResponse> postSearchAction(Map<String, String> actionMap);

        Observable<ProductContrastNumBean> getContrastNum(Map<String, String> queryParams);

        Observable<ProductSearchResultBean> getSearchResult(Map<String, String> queryMap);

        Observable<ProductSearchResultBrandBean> getBrandRecommend(Map<String, String> queryMap);

        Observable<ProductSearchResultBannerBean> getBanner(Map<String, String> queryMap);

        Observable<UserVsAndCollectBean> getUserVsAndCollect(Map<String, String> queryMap);

        Observable<BaseResponse> contrastAction(Map<String, String> paramsMap);

        Observable<BaseResponse> arrivalNotice(Map<String, String> paramsMap);
    }
}
