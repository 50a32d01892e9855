/*
 * Declares the V4 search result contract. Its presenter has no methods for selecting, matching or
 * storing filters; instead a SearchFilterManager is bound to it. The presenter keeps search
 * requests, sorting, read-only properties, touch handling for the drop-down menu and core filter
 * views, category walls and product clicks. The model declares the same five fetches, with the
 * same types, as the V3 model, while the view and both listener interfaces add nothing.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV4Params;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralsavex.module.searchfilter.SearchFilterManager;
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView;
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer;
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果页 V4 契约
 */
public class ProductSearchV4Contract {

    /**
     * Presenter 接口
     */
    public interface IProductSearchResultPresenter extends IBasePresenter<IProductSearchResultView> {
        // ---- 搜索 API ----
        int requestSearchList(Map<String, String> paramsMap, int tag, String keyword);

        int requestCommodityList(Map<String, String> paramsMap, int tag);

        int requestProductList(Map<String, String> paramsMap, int tag, String headName);

        int requestBrandList(Map<String, String> paramsMap, int tag);

        int requestProductCount(Map<String, String> paramsMap, int tag);

        // ---- 分页/刷新 ----
        void refreshResults();

        /**
         * Takes no arguments, so the reload relies only on the keyword, sort and filter state the
         * presenter already holds.
         */
        void reloadProducts();

        // ---- 排序 ----
        void updateSortParam(String orderName, String order);

        void onSortChanged(String orderName, String order);

        void setSortRange(@Nullable String rangeMin, @Nullable String rangeMax);

        void setPriceRange(@Nullable String rangeMin, @Nullable String rangeMax);

        void setSizeRange(@Nullable String rangeMin, @Nullable String rangeMax);

        // ---- 只读属性 ----
        String getSearchText();

        String getChannelId();

        String getBrandId();

        String getModelId();

        String getCategoryId();

        String getCityCode();

        String getSourceTag();

        /**
         * isEncode selects whether the returned query string is encoded.
         */
        String getQueryString(boolean isEncode);

        /**
         * Returns the parameters as one ProductSearchV4Params, whereas the getters above each
         * return a single String.
         */
        ProductSearchV4Params getSearchParams();

        // ---- 筛选标签 ----
        String buildFilterLabel(String key);

        // ---- 搜索关键词管理 ----
        void setKeyword(String keyword);

        // ---- 筛选组件 ----
        void bindFilterManager(SearchFilterManager filterManager);

        /**
         * Receives the raw MotionEvent together with the drop-down container and core filter view
         * it may need to inspect. It returns a boolean result to the caller's touch dispatch.
         */
        boolean onFilterTouch(MotionEvent event, SearchFilterDropDownMenuContainer dropDownMenuContainer, CoreFilterView coreFilterView);

        /**
         * Returns a concrete ArrayList rather than a List, so callers may pass the result straight
         * to places that need an ArrayList.
         */
        ArrayList<SearchFilterCateWall> getCateWalls();

        void onProductClick(ProductListResBean.ProductListModuleBean.ProductBean model, int position);

        // ---- 筛选请求 ----
        List<FiltrateRequestData> getFiltrateRequests();

        void setFilterVisible(boolean isOpen);
    }

    /**
     * Model 接口
     */
    public interface IProductSearchResultModel extends IBaseModel {
        /**
         * Declares the same five fetches, with the same types, as the V3 model, so a single
         * implementation could satisfy both model interfaces.
         */
        Observable<NewBaseResponse<ProductListResBean>> fetchSearchProductList(Map<String, String> map);

        Observable<ProductContrastNumBean> fetchContrastNum(Map<String, String> map);

        Observable<ProductContrastBean> fetchContrastInfo(Map<String, String> map);

        Observable<ProductContrastBean> fetchContrastDetail(Map<String, String> map);

        Observable<NewBaseResponse<ProductListResBean>> fetchProductListPage(Map<String, String> map);
    }

    /**
     * View 接口
     */
    public interface IProductSearchResultView extends IBaseView {
    }

    /**
     * 快速筛选监听器
     */
    public interface IQuickFiltrateListener extends IProductSearchResultPresenter {
    }

    /**
     * 静态筛选监听器
     */
    public interface IStaticFiltrateListener extends IProductSearchResultView {
    }
}
