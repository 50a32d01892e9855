/*
 * Fetches the feedback list through FeedbackListServices.queryFeedbackList from the shared
 * HttpServicesFactory. The Observable is returned after RxObservableLoader.ioToMain() composes it.
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.contract.personal.FeedbackListContract;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Description: 获取反待你信息列表 的数据请求
 */
public class FeedbackListModelImpl implements FeedbackListContract.FeedbackListModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each params entry ends up as a query parameter of the GET declared in FeedbackListServices.
     */
    @Override
    public Observable<FeedbackListBean> getFeedbackList(Map<String, String> params) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7146,
                        new Class[]{Map.class}, Observable.class);
        // A patch-supplied Observable replaces the request entirely.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(FeedbackListServices.class)
                .queryFeedbackList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
