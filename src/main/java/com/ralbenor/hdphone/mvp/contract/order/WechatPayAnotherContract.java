/*
 * The model loads pay info as the same SureOrderPayInfo bean that SureCommodityOrderContract uses,
 * and also loads a WechatPayAnotherBean, each from a string map as an Observable. The presenter
 * exposes requestPayInfo and requestPayResult, each taking a requestId and returning an int. The
 * view adds nothing to IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.hdphone.mvp.entity.order.WechatPayAnotherBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class WechatPayAnotherContract {
    public interface IWechatPayAnotherModel extends IBaseModel {
        Observable<SureOrderPayInfo> getPayInfo(Map<String, String> params);

        Observable<WechatPayAnotherBean> getPayAnotherBean(Map<String, String> params);
    }

    /**
     * 微信支付引导页
     */
    public interface IWechatPayAnotherPresenter extends IBasePresenter<IWechatPayAnotherView> {

        int requestPayInfo(Map<String, String> params, int requestId);

        int requestPayResult(Map<String, String> params, int requestId);
    }

    /**
     * 微信支付引导页UI
     */
    public interface IWechatPayAnotherView extends IBaseView {
    }
}
