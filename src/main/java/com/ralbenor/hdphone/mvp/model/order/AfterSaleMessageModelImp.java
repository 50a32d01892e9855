/*
 * Builds the after-sale message screen's two requests from AfterSaleMessageServices. The first
 * uploads an image sent as a RequestBody the caller has already built. The second submits a form
 * of string parameters. Each method looks the service up from the HttpServicesFactory singleton
 * and returns the Retrofit Observable after the shared ioToMain transformer.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleMessageContract;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleSubmitMessageBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleUploadImageBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Model for the after-sale message screen: the after-sales form's upload and submit requests.
 */
public class AfterSaleMessageModelImp implements AfterSaleMessageContract.AfterSaleMessageModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<AfterSaleUploadImageBean> uploadImage(RequestBody body) {
        // The caller builds the body; it goes out unchanged as the POST body, and the response is
        // parsed as AfterSaleUploadImageBean.
        return HttpServicesFactory.getInstance().getService(AfterSaleMessageServices.class)
                .uploadImage(body)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AfterSaleSubmitMessageBean> submitMessage(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(AfterSaleMessageServices.class)
                .submitMessage(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
