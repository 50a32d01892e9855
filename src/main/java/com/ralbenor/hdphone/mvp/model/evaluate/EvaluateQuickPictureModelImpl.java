/*
 * Fetches the product images for an order by passing a parameter map to
 * EvaluateQuickPictureServices and returning the resulting observable after applying
 * RxObservableLoader.ioToMain().
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateQuickPictureContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateQuickPictureBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateQuickPictureModelImpl implements EvaluateQuickPictureContract.IEvaluateQuickPictureModel {
    /**
     * Static hook that PatchProxy.proxy reads on entry; when it reports a supported result, that
     * result is returned and the request below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<EvaluateQuickPictureBean> fetchQuickPicture(Map<String, String> option) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 6606, new Class[]{Map.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // The observable is cold, so no request goes out until the caller subscribes, and each
        // option entry becomes one form field in the POST body.
        return HttpServicesFactory.getInstance()
                .getService(EvaluateQuickPictureServices.class)
                .fetchOrderProductImages(option)
                .compose(RxObservableLoader.ioToMain());
    }
}
