/*
 * Declares the interfaces for recycle search. The model returns Observables for hot searches,
 * search results, submitting feedback and looking up feedback, and the presenter has one
 * int-returning request method for each model call.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.RecycleHotSearchBean;
import com.ralbenor.module_recycle.bean.entity.RecycleSearchFeedBackResp;
import com.ralbenor.module_recycle.bean.entity.RecycleSearchModelBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 回收搜索contract
 */
public class RecycleSearchContract {
    public interface IRecycleSearchView extends IBaseView {

    }

    public interface IRecycleSearchModel extends IBaseModel {
        /**
         * Takes no body, which matches requestHotSearch taking only a requestCode.
         */
        Observable<RecycleHotSearchBean> getHotSearch();
        Observable<RecycleSearchModelBean> getSearchModel(Map<String, String> body);
        Observable<BaseResponse> feedBackModel(Map<String, String> body);
        Observable<RecycleSearchFeedBackResp> getSearchFeedBack(Map<String, String> body);
    }

    /**
     * Parameter names mix requestCode and requestId across these methods; in each, the int comes
     * after the parameter map when there is one.
     */
    public interface IRecycleSearchPresenter extends IBasePresenter<IRecycleSearchView> {
        int requestHotSearch(int requestCode);
        int requestSearchModel(Map<String, String> param,int requestId);
        int requestFeedBack(Map<String, String> param, int requestCode);
        int requestSearchFeedBack(Map<String, String> param,int requestId);
    }
}
