/*
 * Runs the network calls for writing and publishing an evaluation: label fetch, publish, video
 * upload and batch image upload. Each call gets a ProgressObserver for its request tag, subscribes
 * it to a model observable tied to activity DESTROY, and returns the observer's request id. Image
 * uploads run as separate observables, and their results are zipped into one UploadBean before
 * they reach the observer. initialize() must run first, because uploadVideo uses model without a
 * null check.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateReleaseContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateUploadImageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean;
import com.ralbenor.hdphone.mvp.model.evaluate.EvaluateReleaseModelImpl;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Functional describe:填写评价、发布评价逻辑层实现类
 *
 */

public class EvaluateReleasePresenterImpl extends PresenterHelper<EvaluateReleaseContract.IEvaluateReleaseView,
        EvaluateReleaseContract.IEvaluateReleaseModel> implements EvaluateReleaseContract.IEvaluateReleasePresenter {

    public EvaluateReleasePresenterImpl(Context context) {
        super(context);
    }

    private void combineUploadResults(List<Observable<EvaluateUploadImageBean>> imageObservables, ProgressObserver<UploadBean> observer) {
        // zip waits for one emission from every upload and passes the results in list order as
        // Object[]. If any upload fails, the zipped stream fails and the observer gets the error.
        // With an empty list, zip completes without emitting. The combined result goes through
        // ioToMain before it reaches the observer.
        Observable.zip(imageObservables, results -> {
            UploadBean uploadBean = new UploadBean();
            if (!BeanUtils.isEmpty(results)) {
                List<UploadBean.ItemBean> uploadUrls = new ArrayList<>();
                for (Object result : results) {
                    // The zipper receives untyped results, so the instanceof check filters them
                    // before the cast.
                    if (result instanceof EvaluateUploadImageBean) {
                        EvaluateUploadImageBean bean = (EvaluateUploadImageBean) result;
                        Logger2.log("EvaluateReleasePresente", "上传后的文件结果 --> " + bean.toString());
                        // Uploads that return no data are dropped. For example, three images where
                        // one returns null data give a list of two items.
                        if (bean.getData() != null) {
                            uploadUrls.add(bean.getData());
                        }
                    }
                }
                Logger2.log("EvaluateReleasePresente", "上传图片结果集合 --> " + uploadUrls.toString());
                // Code "1" and the data are set only when at least one upload returned data.
                // Otherwise an empty UploadBean is returned, and this method does not set its
                // code.
                if (!BeanUtils.isEmpty(uploadUrls)) {
                    UploadBean.DataBean dataBean = new UploadBean.DataBean();
                    dataBean.setImage(uploadUrls);
                    uploadBean.setData(dataBean);
                    uploadBean.setCode("1");

                }
            }
            return uploadBean;
        }).compose(RxObservableLoader.ioToMain())
                .subscribe(observer);
    }

    /**
     * Uploads one video body with a progress message. Unlike the other calls, it does not check
     * whether model is null.
     */
    public int uploadVideo(RequestBody requestBody, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setMessage("视频上传中...");
        observer.setCancelable2(false);

        model.uploadFile(requestBody)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public void initialize() {
        model = new EvaluateReleaseModelImpl();
    }

    /**
     * Sends paramsMap to model.fetchLabels with no progress indicator.
     */
    public int submitEvaluate(Map<String, String> paramsMap, int requestTag) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestTag);
            observer.setShowProgress(false);
            model.fetchLabels(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    /**
     * Publishes the evaluation through model.submitRelease and shows a progress message while it
     * runs.
     */
    public int publishEvaluate(Map<String, String> paramsMap, int requestTag) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestTag);
            observer.setMessage("发布中...");
            observer.setCancelable2(false);

            model.submitRelease(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    /**
     * Builds one upload observable per request body, binds each to activity DESTROY, and hands
     * them to combineUploadResults.
     */
    public int uploadImages(List<RequestBody> requestBodys, int requestTag) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestTag);
            observer.setMessage("图片上传中...");
            observer.setCancelable2(false);

            List<Observable<EvaluateUploadImageBean>> imageObservables = new ArrayList<>();
            for (RequestBody requestBody : requestBodys) {
                Observable<EvaluateUploadImageBean> imageUpload = model.uploadImage(requestBody);
                imageObservables.add(imageUpload.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)));
            }
            combineUploadResults(imageObservables, observer);
            // A single request id covers the whole batch, because all uploads report through one
            // observer.
            return observer.getRequestId();
        }
        return 0;
    }
}
