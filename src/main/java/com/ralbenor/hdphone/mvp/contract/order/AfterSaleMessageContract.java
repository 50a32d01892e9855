/*
 * Splits the page's work between a model whose network calls return Observables and a presenter
 * whose calls take a request id and return an int, while the view adds nothing to IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.AfterSaleSubmitMessageBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleUploadImageBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * The after-sale message page: its pictures' upload and the request's submit.
 */
public class AfterSaleMessageContract {
    public interface AfterSaleMessageModel extends IBaseModel {
        /**
         * Takes a prepared okhttp3 RequestBody rather than a map, so the caller builds the upload
         * body itself.
         */
        Observable<AfterSaleUploadImageBean> uploadImage(RequestBody body);

        Observable<AfterSaleSubmitMessageBean> submitMessage(Map<String, String> params);
    }

    public interface AfterSaleMessageView extends IBaseView {
    }

    public interface AfterSaleMessagePresenter extends IBasePresenter<AfterSaleMessageView> {
        /**
         * Takes the whole list of bodies in one call, together with the caller's request id.
         */
        int uploadImages(List<RequestBody> bodyList, int requestId);

        int commitAfterSale(Map<String, String> params, int requestId);
    }
}
