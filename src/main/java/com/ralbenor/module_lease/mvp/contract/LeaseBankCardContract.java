/*
 * Defines the bank card feature's contract: five model calls each take a String-to-String Map and
 * return an RxJava Observable. Five presenter methods each take the same kind of Map plus an int
 * requestCode and return an int. The view interface declares nothing beyond IBaseView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.module_lease.entity.AddBankCardInfoBean;
import com.ralbenor.module_lease.entity.LeaseBankCardBean;
import com.ralbenor.module_lease.entity.LeaseBankCardSignOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseBankCardContract {
    public interface ILeaseBankCardModel extends IBaseModel {
        Observable<LeaseBankCardBean> getBankCard(Map<String, String> params);

        /**
         * unbindBankCard and confirmSignCode yield only a BaseResponse, so callers get no typed
         * payload from them, unlike the three calls that return dedicated beans.
         */
        Observable<BaseResponse> unbindBankCard(Map<String, String> params);

        Observable<LeaseBankCardSignOrderBean> getSignOrder(Map<String, String> params);

        Observable<BaseResponse> confirmSignCode(Map<String, String> params);

        Observable<AddBankCardInfoBean> getAddBankCardInfo(Map<String, String> params);
    }

    public interface ILeaseBankCardView extends IBaseView {
    }

    public interface ILeaseBankCardPresenter extends IBasePresenter<ILeaseBankCardView> {

        /**
         * Presenter names do not map one to one onto the model: there is no unbind method here,
         * and no model call is named submitBankCard or submitSignCode.
         */
        int requestBankCard(Map<String, String> params, int requestCode);

        int requestSignOrder(Map<String, String> params, int requestCode);

        int requestAddBankCardInfo(Map<String, String> params, int requestCode);

        int submitBankCard(Map<String, String> params, int requestCode);

        int submitSignCode(Map<String, String> params, int requestCode);
    }

}
