/*
 * Contracts for the warranty card list. The model loads a GuaranteeListBean from a string map as
 * an Observable, and the presenter's single request takes the same map plus a requestId and
 * returns an int. The view adds nothing to IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.hdphone.mvp.entity.personal.GuaranteeListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class WarrantyCardContract {
    public interface IWarrantyCardModel extends IBaseModel {
        Observable<GuaranteeListBean> getGuaranteeList(Map<String, String> params);
    }

    /**
     * 保障卡
     */
    public interface IWarrantyCardPresenter extends IBasePresenter<IWarrantyCardView> {
        int requestGuaranteeList(Map<String, String> params, int requestId);
    }

    /**
     * 保障卡UI
     */
    public interface IWarrantyCardView extends IBaseView {
    }
}
