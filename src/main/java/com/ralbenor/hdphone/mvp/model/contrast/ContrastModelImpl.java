/*
 * Implements the model contract for comparing phone models by wrapping three ContrastServices
 * requests: fetching the user's comparison list by token, adding or removing an entry, and
 * fetching a comparison result. Each method gives a Robust patch the first chance to answer.
 * Otherwise it builds the call from the shared HttpServicesFactory service and applies
 * RxObservableLoader.ioToMain(). The returned Observables are cold, so each subscription makes its
 * own request.
 */
package com.ralbenor.hdphone.mvp.model.contrast;

import com.ralbenor.hdphone.mvp.contract.contrast.ContrastContract;
import com.ralbenor.hdphone.mvp.entity.contrast.ContrastTwoResultBean;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class ContrastModelImpl implements ContrastContract.ContrastModelI {
    /**
     * Patch redirect shared by all three methods; it is only consulted through PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<MachineContrastListBean> fetchMachineContrastList(String token) {
        // If a patch handles this method, its Observable is returned and no request is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 6547, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The token travels as the single query parameter of the list request.
        return HttpServicesFactory.getInstance()
                .getService(ContrastServices.class)
                .getContrastList(token)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> postContrastAction(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 6548, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The map goes out as form fields, not query parameters, because the service method is a
        // form-encoded POST.
        return HttpServicesFactory.getInstance()
                .getService(ContrastServices.class)
                .addOrDeleteContrast(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ContrastTwoResultBean> fetchContrastTwoResult(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 6549, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Unlike postContrastAction, this sends its map as query parameters of a GET and parses
        // the body as ContrastTwoResultBean.
        return HttpServicesFactory.getInstance()
                .getService(ContrastServices.class)
                .performContrastAction(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

}
