/*
 * Declares the contract for the seckill channel's search and reminder features. The presenter
 * requests search results, the reminder count, recommendations, search history, reminder state,
 * and adding or cancelling a reminder. The model fetches search, reminder and recommendation beans
 * and submits reminder changes as BaseResponse.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.mvp.entity.product.SeckillRecommendListBean;
import com.ralbenor.hdphone.mvp.entity.product.SeckillSearchAndRemindResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <p>
 * Description:二手秒杀频道-搜索和提醒
 */
public class SeckillSearchAndRemindContract {
    public interface ISeckillSearchAndRemindPresenter extends IBasePresenter<ISeckillSearchAndRemindView> {
        int requestSeckillSearch(Map<String, String> param, int tag);


        /**
         * Unlike the other requests, it takes only the tag, so the count is requested without a
         * parameter map.
         */
        int requestRemindCount(int tag);

        int requestRecommendList(Map<String, String> param, int tag);

        int requestSearchHistory(Map<String, String> param, int tag);

        int requestRemindState(Map<String, String> param, int tag);

        int requestRemindCancel(Map<String, String> param, int tag);

        int requestRemindAdd(Map<String, String> param, int tag);

    }

    public interface ISeckillSearchAndRemindModel extends IBaseModel {
        /**
         * fetchRemindResult and fetchSearchResult emit the same bean type, so one handler can
         * process either.
         */
        Observable<SeckillSearchAndRemindResultBean> fetchRemindResult(Map<String,String> param);

        Observable<SeckillSearchAndRemindResultBean> fetchSearchResult(Map<String,String> param);

        /**
         * A single toggle call exists beside the separate submitRemindAdd and submitRemindCancel
         * calls below, so two ways to change a reminder coexist.
         */
        Observable<BaseResponse> submitRemindToggle(Map<String,String> param);

        /**
         * Takes no parameters, while fetchRecommendList takes a map, although both emit
         * SeckillRecommendListBean.
         */
        Observable<SeckillRecommendListBean> fetchTodayRecommend();

        Observable<SeckillRecommendListBean> fetchRecommendList(Map<String,String> param);

        Observable<BaseResponse> submitRemindAdd(Map<String,String> param);

        Observable<BaseResponse> submitRemindCancel(Map<String,String> param);

    }

    public interface ISeckillSearchAndRemindView extends IBaseView {
    }
}
