/*
 * Uploads each picture of an after-sale message as its own request and combines the upload results
 * into one UploadBean for a single observer. It also submits the message form through the model.
 * Uploads and submission are both bound to the activity's DESTROY event, and initialize must have
 * set model before either method runs.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleMessageContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleUploadImageBean;
import com.ralbenor.hdphone.mvp.model.order.AfterSaleMessageModelImp;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * The after-sale message page's requests: its pictures go up one request each and come back as
 * one answer (as the after-sales form's presenter merges them), then the request is submitted.
 */
public class AfterSaleMessagePresenterImpl
        extends PresenterHelper<AfterSaleMessageContract.AfterSaleMessageView, AfterSaleMessageContract
        .AfterSaleMessageModel>
        implements AfterSaleMessageContract.AfterSaleMessagePresenter {

    @Override
    public void initialize() {
        model = new AfterSaleMessageModelImp();
    }

    public AfterSaleMessagePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int uploadImages(List<RequestBody> bodyList, int requestId) {
        ProgressObserver<UploadBean> observer = getProgressObserver2(requestId);
        observer.setMessage("图片上传中...");
        observer.setCancelable2(false);
        List<Observable<AfterSaleUploadImageBean>> uploads = new ArrayList<>();
        // Builds one Observable per body, in list order; each is bound to activity destruction on
        // its own, so any of them stops when the activity goes.
        for (RequestBody body : bodyList) {
            uploads.add(model.uploadImage(body).compose(activityProvider.<AfterSaleUploadImageBean>bindUntilEvent(ActivityEvent.DESTROY)));
        }
        // zip waits for every upload and then emits once; an error in any upload fails the whole
        // zip, and an empty bodyList gives no sources, so the observer gets no result.
        Observable.zip(uploads, results -> {
            UploadBean uploadBean = new UploadBean();
            List<UploadBean.ItemBean> images = new ArrayList<>();
            // results is an Object array in upload order; entries whose data is null are dropped,
            // so three uploads with one null data give two images.
            for (Object result : results) {
                if (result instanceof AfterSaleUploadImageBean && ((AfterSaleUploadImageBean) result).getData() != null) {
                    images.add(((AfterSaleUploadImageBean) result).getData());
                }
            }
            // Code "1" and the data are set only when at least one image remains; if none do, the
            // observer gets an UploadBean with neither set.
            if (!BeanUtils.isEmpty(images)) {
                UploadBean.DataBean data = new UploadBean.DataBean();
                data.setImage(images);
                uploadBean.setData(data);
                uploadBean.setCode("1");
            }
            return uploadBean;
        }).compose(RxObservableLoader.ioToMain()).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int commitAfterSale(Map<String, String> params, int requestId) {
        // Uses the observer's default progress settings, since no message or visibility is set
        // here.
        ProgressObserver observer = getProgressObserver2(requestId);
        model.submitMessage(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
