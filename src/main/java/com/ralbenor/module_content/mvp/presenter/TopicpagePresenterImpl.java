/*
 * Presenter for a topic page and its lists. initialize installs a TopicpageModelImpl, and each
 * load method forwards its parameter map to one model call. It then subscribes a ProgressObserver
 * built for the given request id and returns that observer's id. Four loads end at the activity's
 * DESTROY event and three at the fragment's, so the fragment-bound ones dereference
 * fragmentProvider and the others activityProvider. Only loadTopicPage shows a progress indicator,
 * and a Robust patch can replace any method before its body runs.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.TopicpageContract;
import com.ralbenor.module_content.mvp.model.TopicpageModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class TopicpagePresenterImpl extends PresenterHelper<TopicpageContract.ItopicpageView, TopicpageContract.ItopicpageModel>
        implements TopicpageContract.ItopicpagePresenter{
    /**
     * Static patch redirect consulted first in every method; an unsupported result lets the normal
     * body run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        // Each load method dereferences model, so initialize has to run before the first load.
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,24535,new Class[0],Void.TYPE).isSupported)return;
        model = new TopicpageModelImpl();
    }

    public TopicpagePresenterImpl(Context context) {
        super(context);
    }

    /**
     * Sends params through model.fetchTopicPageData; the subscription is bound to the activity and
     * ends at its DESTROY event.
     */
    public int loadTopicInfo(int requestId, Map<String, String> params) {
        // requestId is boxed into the argument array so a patch receives the same values the body
        // would use.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId), params}, this, changeQuickRedirect, false, 24536, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.fetchTopicPageData(params).compose(activityProvider
                .bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sends params through model.fetchTopicListPage and returns the observer's request id.
     */
    public int loadArticleList(int requestId, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId), params}, this, changeQuickRedirect, false, 24537, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        // Bound through fragmentProvider, so this subscription ends when the fragment is destroyed
        // rather than the activity.
        model.fetchTopicListPage(params).compose(fragmentProvider
                .bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();    }

    /**
     * Sends params through model.fetchTopicAttentions, bound to the fragment's DESTROY event.
     */
    public int loadFocus(int requestId, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId), params}, this, changeQuickRedirect, false, 24538, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.fetchTopicAttentions(params).compose(fragmentProvider.
                bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sends params through model.fetchTopicStars, bound to the fragment's DESTROY event.
     */
    public int loadFavour(int requestId, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId), params}, this, changeQuickRedirect, false, 24539, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.fetchTopicStars(params).compose(fragmentProvider.
                bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sends params through model.fetchTopicInfo, bound to the activity's DESTROY event.
     */
    public int loadTopicCollection(int requestId, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId), params}, this, changeQuickRedirect, false, 24540, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.fetchTopicInfo(params).compose(activityProvider.
                bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sends params through model.fetchVoteOptions, bound to the activity's DESTROY event.
     */
    public int loadTopicPage(int requestId, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(requestId), params}, this, changeQuickRedirect, false, 24541, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        // The only load here that shows a progress indicator while its request runs.
        observer.setShowProgress(true);
        model.fetchVoteOptions(params).compose(activityProvider.
                bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Takes params first and requestId second, the reverse of the other load methods; it sends
     * params through model.fetchVoteList.
     */
    public int loadVoteList(Map<String, String> params, int requestId) {
        // requestId is autoboxed here rather than wrapped with new Integer; the patch receives an
        // Integer either way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params,requestId}, this, changeQuickRedirect, false, 24542, new Class[]{Map.class, int.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.fetchVoteList(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();    }
}
