/*
 * The model returns the agreement as a plain BaseResponse Observable with no typed payload bean.
 * The presenter's one request passes a string map and a requestId and returns an int, and the view
 * only inherits IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Describe: 电信商城代付协议
 */
public class TelecomAgreementContract {
    public interface ITelecomAgreementModel extends IBaseModel {
        Observable<BaseResponse> getAgreement(Map<String, String> params);
    }

    public interface ITelecomAgreementPresenter extends IBasePresenter<ITelecomAgreementView> {
        int requestAgreement(Map<String, String> params, int requestId);
    }

    public interface ITelecomAgreementView extends IBaseView {

    }
}
