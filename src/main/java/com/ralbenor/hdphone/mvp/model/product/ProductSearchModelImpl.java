/*
 * Supplies the search screen's network calls. Each method fetches ProductSearchServices from the
 * HttpServicesFactory singleton, forwards its argument to one endpoint and composes the result
 * with RxObservableLoader.ioToMain(). The class holds no state. Only fetchSearchJump wraps its
 * bean in a NewBaseResponse; the others return the bean type directly.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchContract;
import com.ralbenor.hdphone.mvp.entity.product.HotRecycleSearchBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchJumpBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchHotBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchKeyResultBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchRecommendBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ProductSearchModelImpl implements ProductSearchContract.IProductSearchModel {

    /**
     * Sends the caller's map to getSearchWordJump. The answer comes inside the NewBaseResponse
     * wrapper, so the caller unwraps the ProductSearchJumpBean itself.
     */
    @Override
    public Observable<NewBaseResponse<ProductSearchJumpBean>> fetchSearchJump(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductSearchServices.class)
                .getSearchWordJump(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SearchRecommendBean> fetchSearchRecommend(Map<String, String> paramsRecommend) {
        return HttpServicesFactory.getInstance().getService(ProductSearchServices.class)
                .suggestSearchWord(paramsRecommend).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Sends the raw key string, not a map, to suggestWord. fetchSearchRecommend uses
     * suggestSearchWord with a parameter map instead.
     */
    @Override
    public Observable<SearchKeyResultBean> fetchSearchKeyResult(String key) {
        return HttpServicesFactory.getInstance().getService(ProductSearchServices.class)
                .suggestWord(key).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Takes no arguments; the hot recycle words come from getHighPriceRecycleModel.
     */
    @Override
    public Observable<HotRecycleSearchBean> fetchHotRecycleWords() {
        return HttpServicesFactory.getInstance().getService(ProductSearchServices.class)
                .getHighPriceRecycleModel().compose(RxObservableLoader.ioToMain());
    }

    /**
     * Passes the codes string unchanged to searchFind and returns a SearchHotBean.
     */
    @Override
    public Observable<SearchHotBean> fetchSearchHotWords(String codes) {
        return HttpServicesFactory.getInstance().getService(ProductSearchServices.class)
                .searchFind(codes).compose(RxObservableLoader.ioToMain());
    }
}
