/*
 * Presenter for a topic detail screen. initialize installs a TopicDetailModeImpl as the model.
 * Each request method then passes its parameter map to one model call and subscribes a
 * ProgressObserver obtained for the caller's request id. It returns that observer's id so the
 * caller can match the result. Every subscription is bound to the activity lifecycle and ends at
 * ActivityEvent.DESTROY, and a Robust patch can take over any method before its body runs.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.TopicDetailContract;
import com.ralbenor.module_content.mvp.model.TopicDetailModeImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class TopicDetailPresenterImpl extends PresenterHelper<TopicDetailContract.ITopicDetailView, TopicDetailContract.ITopicDetailModel>
        implements TopicDetailContract.ITopicDetailPresenter {
    /**
     * Static patch redirect read by PatchProxy at the top of each method; when the result is not
     * supported, the ordinary body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        // The request methods dereference model, so this must run before any of them.
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,24532,new Class[0],Void.TYPE).isSupported)return;
        model = new TopicDetailModeImpl();
    }

    public TopicDetailPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Sends params through model.fetchTopicEmoticons; the view gets the data through the observer,
     * and the return value only identifies the request.
     */
    public int requestDetail(Map<String, String> params,int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params,requestId}, this, changeQuickRedirect, false, 24534, new Class[]{Map.class,int.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        // Progress display is turned off, so the request runs without an indicator.
        observer.setShowProgress(false);
        model.fetchTopicEmoticons(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Same flow as requestDetail, with params first and requestId second, but it sends params
     * through model.postTopicComment.
     */
    public int requestList(Map<String, String> params,int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params,requestId}, this, changeQuickRedirect, false, 24533, new Class[]{Map.class,int.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.postTopicComment(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

}
