/*
 * Covers submitting an after-sale plan: the model posts a string map and yields a bare
 * BaseResponse, and the presenter's checkPlan takes the same kind of map with a request id.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class AfterSalePlanContact {
    public interface IAfterSalePlanModel extends IBaseModel {
        Observable<BaseResponse> submitPlan(Map<String, String> params);
    }

    /**
     * Adds nothing to IBaseView.
     */
    public interface IAfterSalePlanView extends IBaseView {

    }

    public interface IAfterSalePlanPresenter extends IBasePresenter<IAfterSalePlanView> {
        int checkPlan(Map<String, String> params, int requestId);
    }
}
