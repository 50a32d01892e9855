/*
 * Model behind EvaluateContract. submitEvaluate posts its options through
 * HomeRevisionEvaluateServices.addLike, and fetchEvaluateContentList reads the review home list
 * through EvaluateServices.getIndexList. Both return cold observables passed through
 * RxObservableLoader.ioToMain() and share no state beyond the static patch hook.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.model.home.HomeRevisionEvaluateServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class IEvaluateModelImpl implements EvaluateContract.IEvaluateModel {
    /**
     * Read by PatchProxy.proxy at the start of each method; a supported result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<BaseResponse> submitEvaluate(Map<String, String> option) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 6614, new Class[]{Map.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // The call made is addLike on HomeRevisionEvaluateServices, so the reply is only the
        // generic BaseResponse.
        return HttpServicesFactory.getInstance().getService(HomeRevisionEvaluateServices.class)
                .addLike(option).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomeRevisionEvaluateContentListBean> fetchEvaluateContentList(Map<String, String> option) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 6611, new Class[]{Map.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        // Options become query parameters of the GET to api/review/index_list.
        return HttpServicesFactory.getInstance()
                .getService(EvaluateServices.class)
                .getIndexList(option)
                .compose(RxObservableLoader.ioToMain());
    }
}
