/*
 * Declares the search entry contract: presenter requests for hot words, suggestions, results,
 * recommendations and a search page, and model fetches that each return an Observable. Keyword
 * requests take a raw String and the others a parameter map. requestSearchRecommend and
 * requestSearchPage take an int named type where the others take a tag.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.mvp.entity.product.HotRecycleSearchBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchJumpBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchHotBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchKeyResultBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchRecommendBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <p>
 * Description:搜索
 */
public class ProductSearchContract {
    public interface IProductSearchPresenter extends IBasePresenter<IProductSearchView> {
        int requestSearchHot(Map<String, String> param, int tag);

        int requestSearchSuggest(String key, int tag);

        int requestSearchResult(String key, int tag);

        int requestSearchRecommend(Map<String, String> param, int type);

        int requestSearchPage(int type);
    }

    public interface IProductSearchModel extends IBaseModel {
        /**
         * Takes the raw input text rather than a map, in the same way as the presenter's suggest
         * and result requests.
         */
        Observable<SearchKeyResultBean> fetchSearchKeyResult(String inputText);

        /**
         * Takes its parameters as one String, while the presenter's requestSearchHot takes a map,
         * so a map must be turned into a string before this call.
         */
        Observable<SearchHotBean> fetchSearchHotWords(String mapParams);

        /**
         * Wrapped in NewBaseResponse, unlike the other fetches here, so the ProductSearchJumpBean
         * has to be taken out of that envelope.
         */
        Observable<NewBaseResponse<ProductSearchJumpBean>> fetchSearchJump(Map<String, String> paramsMap);

        /**
         * Takes no parameters, so the result cannot vary by query.
         */
        Observable<HotRecycleSearchBean> fetchHotRecycleWords();

        Observable<SearchRecommendBean> fetchSearchRecommend(Map<String, String> params);
    }

    public interface IProductSearchView extends IBaseView {
    }
}
