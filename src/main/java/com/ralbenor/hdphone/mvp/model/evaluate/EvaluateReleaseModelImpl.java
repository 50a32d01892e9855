/*
 * Model for publishing a review, with every request made through SendEvaluateServices. uploadImage
 * and uploadFile post raw request bodies for an image or a video, fetchLabels reads the tag list,
 * and submitRelease posts the final form. The methods keep no state and can be called in any
 * order. The code never links an upload result to the submit map, so the caller builds that map
 * itself.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateReleaseContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateLabelBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseSuccessBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateUploadImageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class EvaluateReleaseModelImpl implements EvaluateReleaseContract.IEvaluateReleaseModel {
    /**
     * Static hook that PatchProxy.proxy reads on entry; while it offers a supported result for a
     * method, that value is returned in place of the network call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<EvaluateUploadImageBean> uploadImage(RequestBody body) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 6607, new Class[]{RequestBody.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // The body is sent unchanged as the POST payload, so the caller's RequestBody must already
        // carry the content type the server expects.
        return HttpServicesFactory.getInstance().getServiceByClass(SendEvaluateServices.class)
                .uploadSingleImage(body).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<UploadBean> uploadFile(RequestBody body) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 6608, new Class[]{RequestBody.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // Follows the same path as uploadImage, but posts to api/review/upload_video and parses
        // the reply as UploadBean.
        return HttpServicesFactory.getInstance().getServiceByClass(SendEvaluateServices.class)
                .uploadVideo(body)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<EvaluateLabelBean> fetchLabels(Map<String, String> options) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 6610, new Class[]{Map.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // Options are appended as query parameters of a GET to api/review/tags.
        return HttpServicesFactory.getInstance().getService(SendEvaluateServices.class)
                .fetchTags(options)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<EvaluateReleaseSuccessBean> submitRelease(Map<String, String> option) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 6609, new Class[]{Map.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // Options are posted as form fields to api/review/submit, and Retrofit rejects a null key
        // or value in the map.
        return HttpServicesFactory.getInstance()
                .getService(SendEvaluateServices.class)
                .submitEvaluate(option)
                .compose(RxObservableLoader.ioToMain());
    }
}
