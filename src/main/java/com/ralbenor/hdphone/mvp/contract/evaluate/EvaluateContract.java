/*
 * Pairs a view and a presenter that add no members with a model offering two map-based calls.
 * submitEvaluate yields a bare BaseResponse with no typed payload. fetchEvaluateContentList yields
 * HomeRevisionEvaluateContentListBean, the same type returned by fetchContentList in
 * HomeRevisionEvaluateContract.
 */
package com.ralbenor.hdphone.mvp.contract.evaluate;

import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateContract {

    /**
     * Requires only IBasePresenter's members.
     */
    public interface IEvaluatePresenter extends IBasePresenter<IEvaluateView> {
    }

    /**
     * Both methods take a string map and return an Observable.
     */
    public interface IEvaluateModel extends IBaseModel {
        /**
         * 评估-提交评估
         */
        Observable<BaseResponse> submitEvaluate(Map<String, String> params);

        /**
         * 评估-评估后符合条件的舍弃品资讯列表
         */

        Observable<HomeRevisionEvaluateContentListBean> fetchEvaluateContentList(Map<String, String> params);
    }

    public interface IEvaluateView extends IBaseView {
    }
}
