/*
 * Defines a one-call MVP contract. The presenter's requestReturnCash takes a parameter map and an
 * int and returns an int. The model's fetchMineReturnCash returns an Observable of
 * EvaluateMineReturnCashBean for a map of the same kind.
 */
package com.ralbenor.hdphone.mvp.contract.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateMineReturnCashBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateMineReturnCashContract {
    /**
     * Its only request method passes the int through as code, as the other evaluate contracts do.
     */
    public interface IEvaluateMineReturnCashPresenter extends IBasePresenter<IEvaluateMineReturnCashView> {
        /**
         * 我的返现
         */
        int requestReturnCash(Map<String, String> params, int code);
    }

    /**
     * The model's single fetch; no other method in this contract produces
     * EvaluateMineReturnCashBean.
     */
    public interface IEvaluateMineReturnCashModel extends IBaseModel {
        Observable<EvaluateMineReturnCashBean> fetchMineReturnCash(Map<String, String> params);

    }

    public interface IEvaluateMineReturnCashView extends IBaseView {
    }


}
