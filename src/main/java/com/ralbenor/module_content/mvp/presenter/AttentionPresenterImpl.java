/*
 * Starts the content module's list and profile requests and the nickname save. Each method calls
 * one fetch method of the model built in initialize and feeds the resulting stream to a
 * ProgressObserver from PresenterHelper, created for the caller's requestCode. The stream is tied
 * to the destroy event of the hosting fragment (fragmentProvider) or activity (activityProvider),
 * so nothing reaches the observer after that point. Every method except the constructor and
 * saveUserNickName first asks PatchProxy whether the call is taken over, and makes its request
 * only when it is not. Each request method returns the observer's request id.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.model.AttentionModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class AttentionPresenterImpl
        extends PresenterHelper<AttentionContract.IAttentionView, AttentionContract.IAttentionModel>
        implements AttentionContract.IAttentionPresenter {
    /**
     * Static, so all instances share it, and it is passed to each PatchProxy.proxy call in the
     * class. Together with the per-method number, PatchProxy uses it to decide whether a call is
     * taken over; when it is, the method body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AttentionPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24352, new Class[0], void.class).isSupported) {
            return;
        }
        // Every request method below dereferences model, so initialize has to run before the first
        // request, or that request throws NullPointerException.
        model = new AttentionModelImpl();
    }

    public int requestAttentionCount(int requestCode, Map<String, String> params) {
        // The arguments are boxed into an Object array alongside their declared types. When the
        // proxy result is supported, its boxed value is unboxed and returned as the request id,
        // and no request is sent.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this,
                changeQuickRedirect, false, 24360, new Class[]{int.class, Map.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        // Turning progress display off keeps this request silent. saveUserNickName skips this step
        // and keeps whatever setting getProgressObserver2 gives.
        progressObserver.setShowProgress(false);
        // Sends the request through fetchMineItems. FragmentEvent.DESTROY ends the subscription
        // when the hosting fragment is destroyed, so no late response reaches the observer.
        model.fetchMineItems(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        // The returned id comes from the observer; it is not requestCode passed straight back.
        return progressObserver.getRequestId();
    }

    public int requestFollowers(int requestCode, Map<String, String> params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this,
                changeQuickRedirect, false, 24354, new Class[]{int.class, Map.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // Uses fetchStarList, ended when the fragment is destroyed.
        model.fetchStarList(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadStars(int requestCode, Map<String, String> params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this,
                changeQuickRedirect, false, 24355, new Class[]{int.class, Map.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // Uses fetchTopicList, under the same fragment lifecycle.
        model.fetchTopicList(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadMineItems(int requestCode, Map<String, String> params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this,
                changeQuickRedirect, false, 24359, new Class[]{int.class, Map.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // Same model call as loadFans, but bound to the fragment lifecycle: the follow lists
        // (AttentionFragment, TopicFragment) call it, while FansActivity calls loadFans.
        model.fetchFansFollow(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadTopics(int requestCode, Map<String, String> params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this,
                changeQuickRedirect, false, 24357, new Class[]{int.class, Map.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // Makes the same model call as loadMinePage. The only difference is that the activity's
        // DESTROY event, through activityProvider, ends it instead of the fragment's.
        model.fetchAttentionList(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadFans(int requestCode, Map<String, String> params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this,
                changeQuickRedirect, false, 24358, new Class[]{int.class, Map.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // fetchFansFollow again, this time ended by the activity's DESTROY event; loadMineItems is
        // the fragment-scoped form.
        model.fetchFansFollow(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadFollowers(int requestCode, Map<String, String> params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this,
                changeQuickRedirect, false, 24353, new Class[]{int.class, Map.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // Uses fetchMinePage under the fragment lifecycle.
        model.fetchMinePage(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadMinePage(int requestCode, Map<String, String> params) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this,
                changeQuickRedirect, false, 24356, new Class[]{int.class, Map.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // fetchAttentionList under the fragment lifecycle; loadTopics is the activity-scoped form.
        model.fetchAttentionList(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    /**
     * Posts the nickname that UserInTitleDialog asks for, bound to the dialog's lifecycle; the
     * answer reaches the dialog under requestCode.
     */
    public int saveUserNickName(Map<String, String> params, int requestCode) {
        // Unlike the other request methods, there is no PatchProxy check here and no
        // setShowProgress(false) call, so the observer's own progress setting applies.
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        model.saveUserNickName(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }
}
