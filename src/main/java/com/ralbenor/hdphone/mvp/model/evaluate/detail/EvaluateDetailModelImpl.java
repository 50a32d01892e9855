/*
 * Model for a single review's page: fetchEvaluateDetail loads it, fetchAddSuccess posts a comment
 * and submitEvaluateDetail posts a like. Each makes one call on EvaluateDetailServices, and the
 * observable is passed through RxObservableLoader.ioToMain(). No request runs until the returned
 * observable is subscribed, and every new subscription sends the request again.
 */
package com.ralbenor.hdphone.mvp.model.evaluate.detail;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateDetailContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAddSuccessBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateNewDetailBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateDetailModelImpl implements EvaluateDetailContract.EvaluateDetailModel {
    /**
     * Static hook checked by PatchProxy.proxy on entry; when it supplies a supported result, that
     * value is returned without making the request.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<EvaluateNewDetailBean> fetchEvaluateDetail(Map<String, String> option) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 6616, new Class[]{Map.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // The options travel as query parameters of a GET to api/review/index_info.
        return HttpServicesFactory.getInstance().getService(EvaluateDetailServices.class)
                .fetchEvaluateDetail(option)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<EvaluateAddSuccessBean> fetchAddSuccess(Map<String, String> option) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 6621, new Class[]{Map.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // Mapped to addComment, a form POST, and the reply is parsed as EvaluateAddSuccessBean.
        return HttpServicesFactory.getInstance()
                .getService(EvaluateDetailServices.class)
                .addComment(option)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitEvaluateDetail(Map<String, String> option) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 6620, new Class[]{Map.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // Mapped to addLike, so this method records a like, and callers receive only a
        // BaseResponse.
        return HttpServicesFactory.getInstance()
                .getService(EvaluateDetailServices.class)
                .addLike(option)
                .compose(RxObservableLoader.ioToMain());
    }
}
