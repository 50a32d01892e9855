/*
 * Declares the contract for a search result page with filters. The large presenter is grouped into
 * search requests, paging, sorting, filter matching, filter data, filter requests, UI actions and
 * read-only properties. The model returns Observables for product lists and contrast data, and the
 * view adds only onFiltrateReset. The quick-filter listener extends the presenter, so whoever
 * handles quick filtering must implement every presenter method; the static-filter listener
 * extends the view in the same way. Filter state is handled as FiltrateCommonData items and
 * FiltrateRequestData requests, and requests can be read back both as a list and as a String-keyed
 * map.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV3;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params;
import com.ralbenor.hdphone.mvp.view.brandPavilion.helper.FilterDialogV3Holder;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.hdphone.mvp.view.product.view.StaticFiltrateView;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 搜索结果页 V3 契约
 *
 */
public class ProductSearchV3Contract {

    /**
     * Presenter 接口
     */
    public interface IProductSearchResultPresenter extends IBasePresenter<IProductSearchResultView> {
        // ---- 搜索 API ----
        int requestSearchList(Map<String, String> paramsMap, int tag, String keyword);

        int requestCommodityList(Map<String, String> paramsMap, int tag);

        /**
         * Adds a headName beside the map and tag, so a heading can travel with the product
         * request.
         */
        int requestProductList(Map<String, String> paramsMap, int tag, String headName);

        int requestBrandList(Map<String, String> paramsMap, int tag);

        int requestProductCount(Map<String, String> paramsMap, int tag);

        // ---- 分页/刷新 ----
        void setPageIndex(int pageIndex);

        /**
         * refreshResults and reloadProducts take no arguments, so what each re-requests depends
         * only on the search, sort and filter state the presenter already holds.
         */
        void refreshResults();

        void reloadProducts();

        // ---- 筛选/排序 ----
        void clearFilters();

        void resetFilterState();

        /**
         * hasSelectedFilter, isFilterEmpty and isSelectedAll are separate methods, and nothing in
         * the contract makes any two of them exact opposites.
         */
        boolean hasSelectedFilter();

        /**
         * updateSortParam and onSortChanged take the same orderName and order pair, so both must
         * agree on the sort values they accept.
         */
        void updateSortParam(String orderName, String order);

        void onSortChanged(String orderName, String order);

        void setSortRange(@Nullable String rangeMin, @Nullable String rangeMax);

        /**
         * Takes the same nullable pair as setSortRange, here for price; passing null for both
         * gives a range with no limit on either side.
         */
        void setPriceRange(@Nullable String rangeMin, @Nullable String rangeMax);

        /**
         * Takes the same nullable pair, here for size, with the same null handling.
         */
        void setSizeRange(@Nullable String rangeMin, @Nullable String rangeMax);

        // ---- 条件匹配 ----
        boolean checkFilterMatch(String key, String value, String filterKey);

        /**
         * Checks a key and value pair. checkFilterMatch also takes a filterKey, and
         * isFilterSelected takes only a key.
         */
        boolean containsFilterValue(String key, String value);

        boolean isFilterSelected(String key);

        boolean isFilterEmpty();

        boolean isSelectedAll();

        // ---- 筛选数据管理 ----
        void bindFilterOptions(List<FiltrateCommonData> filters);

        /**
         * Each call handles one FiltrateCommonData. toggleFiltrateItem below covers both
         * directions in a single call.
         */
        void selectFiltrateItem(FiltrateCommonData filter);

        void unselectFiltrateItem(FiltrateCommonData filter);

        void replaceFiltrateList(List<FiltrateCommonData> filters);

        void setFiltrateList(List<FiltrateCommonData> filters);

        /**
         * Takes a root filter, its nested OptionVal options and two titles, so the options and the
         * headings above them are updated in one call.
         */
        void updateFiltrateOptions(FiltrateCommonData root, List<FiltrateCommonData.OptionVal> options, String firstTitle, String secondTitle);

        void clearAllFiltrates();

        void toggleFiltrateItem(FiltrateCommonData filter);

        void removeFiltrateItem(FiltrateCommonData filter);

        void highlightFiltrate(FiltrateCommonData filter);

        // ---- 快速筛选 ----
        void onFiltrateConfirm(FiltrateCommonData filter);

        // ---- 筛选请求管理 ----
        void applyFiltrateRequest(FiltrateRequestData request);

        void addFiltrateRequest(FiltrateRequestData request);

        /**
         * Requests are exposed both as a list and as a String-keyed map, so looking one up by key
         * does not need a scan of the list.
         */
        List<FiltrateRequestData> getFiltrateRequests();

        Map<String, FiltrateRequestData> getFiltrateMap();

        /**
         * Takes a whole list of requests, so a list once read through getFiltrateRequests can be
         * put back in one call.
         */
        void restoreFiltrateRequests(List<FiltrateRequestData> filterRequests);

        // ---- UI 交互 ----
        void expandFiltrate();

        void collapseFilterPanel();

        void refreshFilterPanel();

        /**
         * Needs a FragmentManager along with the view and the filter list, so the caller must
         * supply one from its host activity or fragment.
         */
        void showStaticFiltrate(StaticFiltrateView staticFiltrateView, List<FiltrateCommonData> filterList, FragmentManager supportFragmentManager);

        void showSearchTitle(ProductSearchResultTitleTagV3.SearchTitleBean searchTitleBean);

        /**
         * Receives the tapped product together with its position in the list.
         */
        void onProductClick(ProductListResBean.ProductListModuleBean.ProductBean model, int position);

        // ---- 筛选状态 ----
        void setLoading(boolean loading);

        void setShowAll(boolean isShowAll);

        // ---- 筛选标签 ----
        String buildFilterLabel(String key);

        void setFilterVisible(boolean visible);

        // ---- 搜索参数 ----
        void setSearchKeyword(String searchKeyword);

        /**
         * The six strings are positional and carry meaning only by order, so callers must pass
         * them in exactly the order the implementation reads them.
         */
        void updateSearchInfo(String first, String second, String third, String fourth, String fifth, String sixth);

        void clearKeywordHistory();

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

        String getSortKey();

        String getFilterText();

        /**
         * Returns all parameters as one ProductSearchV3Params, whereas the getters above each
         * return a single String.
         */
        ProductSearchV3Params getSearchParams();

        /**
         * Turns the DataBean of a brand response into a list of RecommendBrandInfo, so this
         * parsing is part of the presenter contract.
         */
        List<ProductSearchResultBrandBean.RecommendBrandInfo> parseRecommendBrands(
                ProductSearchResultBrandBean.DataBean responseData
        );
    }

    /**
     * Model 接口
     */
    public interface IProductSearchResultModel extends IBaseModel {
        /**
         * fetchSearchProductList and fetchProductListPage both emit NewBaseResponse wrapping
         * ProductListResBean, so the same handling can serve either stream.
         */
        Observable<NewBaseResponse<ProductListResBean>> fetchSearchProductList(Map<String, String> map);

        Observable<ProductContrastNumBean> fetchContrastNum(Map<String, String> map);

        /**
         * fetchContrastInfo and fetchContrastDetail emit the same ProductContrastBean type, so the
         * stream type alone does not show which call produced it.
         */
        Observable<ProductContrastBean> fetchContrastInfo(Map<String, String> map);

        Observable<ProductContrastBean> fetchContrastDetail(Map<String, String> map);

        Observable<NewBaseResponse<ProductListResBean>> fetchProductListPage(Map<String, String> map);
    }

    /**
     * View 接口
     */
    public interface IProductSearchResultView extends IBaseView {
        /**
         * The one method this view adds beyond IBaseView. It carries no arguments, so any details
         * of the reset must be read from elsewhere.
         */
        void onFiltrateReset();
    }

    /**
     * 快速筛选监听器
     */
    public interface IQuickFiltrateListener extends IProductSearchResultPresenter {
        /**
         * Takes the same kinds of arguments as FiltrateHelper.applyQuickFiltrate: a
         * HorizontalScrollView, a filter list and the select-more flag. Because the listener
         * extends the presenter, implementing it means implementing the whole presenter as well.
         */
        void onQuickFiltrate(HorizontalScrollView shrinkRoot, List<FiltrateCommonData> models, boolean filterSelectMore);

    }

    /**
     * 静态筛选监听器
     */
    public interface IStaticFiltrateListener extends IProductSearchResultView {
        /**
         * This listener extends the view, so implementing it means implementing the whole view.
         * This callback pairs the main filter with a FiltrateModelData.
         */
        void onStaticFiltrateModel(FiltrateCommonData filterMain, FiltrateModelData filterModel);

        /**
         * Pairs the main filter with the FilterDialogV3Holder that was selected, instead of a
         * model object.
         */
        void onStaticFiltrateHolder(FiltrateCommonData filterMain, FilterDialogV3Holder selectHolder);
    }
}
