package com.ralbenor.hdphone.mvp.contract.product;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductIdFromZZBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultChooseTag;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Groups the view, presenter and model interfaces of the product search result screen so the three
 * layers share one set of signatures.
 */
public class ProductSearchResultContract {

    /**
     * Declares no methods of its own; everything the screen needs comes from IBaseView.
     */
    public interface IProductSearchResultView extends IBaseView {
    }

    public interface IProductSearchResultPresenter extends IBasePresenter<IProductSearchResultView> {
        void showFilterConditionDialog();

        void clearFilterTag();

        void setFilterTag(String type, String pdctTagId);

        /**
         * Either bound may be null, which leaves that side of the range open.
         */
        void setFilterRegion(@Nullable String min, @Nullable String max);

        /**
         * Takes the same nullable pair as setFilterRegion but is a separate filter, read back
         * through getPriceRegion1Data.
         */
        void setFilterRegion1(@Nullable String min, @Nullable String max);

        void setFilterAttr(String attrId, String attrValueId);

        void setFilterBrand(String brandId, String isBrandHot);

        void setFilterCategory(String categoryId, String isMenu);

        void setFilterSort(String sortName, String sort);

        /**
         * Returns whether the given keys match those the current filters were built from, so a
         * caller can skip a reload when nothing changed.
         */
        boolean checkFilterDataUnChange(String keyId, String keyResultId, String model,
                                        String search_id, String search_buy_id);

        void clearFilterConditionDataList();

        void notifyFilterDataChange();

        void addFilterConditionTagId(String tagId);

        /**
         * Restores the filter data linked to tagId, undoing changes made after
         * addFilterConditionTagId recorded it.
         */
        void revertFilterConditionData(String tagId);

        void requestProductSearchNetData();

        /**
         * @param min 最低值
         * @param max 最高值
         */
        void setPriceRegion(@Nullable String min, @Nullable String max);

        void loadMore();

        void setKeyId(String keyId);

        void showResultProductList();

        ProductSearchResultParams getProductSearchResultParams();

        boolean isFilterParamsNull();

        /**
         * 分类查询
         *
         * @param categoryId  分析商品id
         * @param lv3FatherId 父品类id
         */
        void categorySearch(String categoryId, String lv3FatherId);

        String getKeyId();

        String getSearchKeyWord();

        void updateSearchKeyWord(String keyWord);

        List<ProductSearchResultChooseTag> getFilterTagList();

        String getSearchWordSource();

        String getParamsChannel();

        String getFilterBrandId();

        String getPriceRegionData();

        String getPriceRegion1Data();

        String getAttrValueIdData();

        String getSortTypeData();

        void setKeyIdAndResultId(String keyId, String keyResultId);

        /**
         * Each request method takes a reqTag and returns an int, so callers can tell which request
         * a response belongs to.
         */
        int requestFilterPrice(Map<String, String> params, int reqTag);

        int requestContrastNum(Map<String, String> params, int reqTag);

        int requestProductList(Map<String, String> params, int reqTag);

        int requestProductIds(Map<String, String> params, int reqTag);

        int requestFilterProperty(Map<String, String> params, int reqTag);

        int requestSearchAction(Map<String, String> params, int reqTag);

        int requestRecommendList(Map<String, String> params, int reqTag);

        /**
         * Takes no parameter map, unlike the other requests, because the brand list query is sent
         * without parameters.
         */
        int requestFiltrateBrands(int reqTag);

        String getFixedEnableSearchHint();

        void sendNextQueryProductList();

        boolean isListRequest();

        boolean checkFilterSelected(String type, String id, String valueId);

        /**
         * The parameter name stategy is spelled as it appears here, and implementations must match
         * it as written.
         */
        void trackSearchEvent(String stategy, String pos, String id, String typeStr, String remark, String type);

        List<ProductSearchResultParams.ProductActionParams> getProductActionParamsList();

        void setSearchWord(String searchWord, String searchWordFrom);

        void setFilterParam(String key, String value);

        String getCategoryId();
    }

    /**
     * Every method returns a cold Observable, so nothing is sent until a subscriber attaches.
     */
    public interface IProductSearchResultModel extends IBaseModel {

        Observable<NewBaseResponse<ProductListResBean>> getSearchProductList(Map<String, String> queryMap);

        Observable<NewBaseResponse<ProductListResBean>> getSearchNewProductList(Map<String, String> queryMap);

        Observable<NewBaseResponse<FilterPriceBean>> getFilterPrice(Map<String, String> queryMap);

        Observable<NewBaseResponse<FilterPropertyBean>> getFilterProperties(Map<String, String> queryMap);

        Observable<NewBaseResponse<ProductIdFromZZBean>> fetchProductIds(Map<String, String> queryMap);

        /**
         * Unlike the other list queries, the result is not wrapped in NewBaseResponse.
         */
        Observable<FiltrateBrandDataResp> getFiltrateBrands();

        Observable<BaseResponse> postSearchAction(Map<String, String> actionMap);

        Observable<ProductContrastNumBean> getContrastNum(Map<String, String> queryParams);
    }
}
