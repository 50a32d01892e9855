/*
 * Defines the MVP contract for a revision evaluate screen. The presenter has four int-returning
 * requests: two take a parameter map plus an int, and two take only an int. The model offers a
 * parameterless popup-info fetch, a map-based submit returning a bare BaseResponse, a map-based
 * content list fetch and a parameterless tab list fetch, each as an Observable.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateFloatBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateTabListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Only a holder for the nested interfaces.
 */
public class HomeRevisionEvaluateContract {
    public interface IHomeRevisionEvaluateView extends IBaseView {
    }

    /**
     * Pairings between these requests and the model methods are not expressed in the types.
     */
    public interface IHomeRevisionEvaluatePresenter extends IBasePresenter<IHomeRevisionEvaluateView> {

        /**
         * 提交评估
         */
        int requestEvaluateList(Map<String, String> params, int code);

        /**
         * 请求修改状态
         */
        int requestRevisionStatus(int code);

        /**
         * 请求评估后符合条件的资讯列表
         */
        int requestContentList(Map<String, String> params, int code);

        /**
         * 请求评测tab列表
         */
        int requestTabList(int code);
    }

    /**
     * fetchContentList returns the same bean type as EvaluateContract's fetchEvaluateContentList.
     */
    public interface IHomeRevisionEvaluateModel extends IBaseModel {

        /**
         * 获取弹窗信息
         */
        Observable<HomeRevisionEvaluateFloatBean> fetchFloatInfo();

        /**
         * 提交评估
         */
        Observable<BaseResponse> submitRevisionEvaluate(Map<String, String> params);

        /**
         * 评估-评估后符合条件的资讯列表
         */
        Observable<HomeRevisionEvaluateContentListBean> fetchContentList(Map<String, String> params);

        /**
         * 评测tab列表
         */
        Observable<HomeRevisionEvaluateTabListBean> fetchTabList();
    }
}
