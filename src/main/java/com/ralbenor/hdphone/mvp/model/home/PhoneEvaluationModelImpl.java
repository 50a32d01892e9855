/*
 * Fetches phone evaluation data for the home screen as an RxJava Observable. The single method
 * first offers the call to the Robust patch proxy and returns the patched result if it is
 * supported. Otherwise it gets the HomeServices Retrofit interface from the shared HTTP factory,
 * passes the query options through unchanged, and applies the shared ioToMain transformer before
 * returning. No state is kept between calls.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.bean.jsonbean.PhoneEvaluationBean;
import com.ralbenor.hdphone.mvp.contract.home.PhoneEvaluationContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class PhoneEvaluationModelImpl implements PhoneEvaluationContract.IPhoneEvaluationModel {
    /**
     * Robust patch hook: while it is null or holds no patch for a method, PatchProxy reports the
     * call as unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<PhoneEvaluationBean> fetchPhoneEvaluation(Map<String, String> options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 6739,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getServiceByClass(HomeServices.class)
                .getPhoneVideo(options)
                .compose(RxObservableLoader.ioToMain());
    }
}
