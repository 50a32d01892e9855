/*
 * Issues the home content screen's network requests. Each method pairs one model fetch with an
 * observer built from the caller's request code and returns that observer's request id. The model
 * call in each body decides what is fetched, not the method name: loadAccounts fetches draft info,
 * loadStars fetches account info, loadChannel fetches adverts. Every method first consults
 * PatchProxy through changeQuickRedirect and, when the proxy reports support, returns its result
 * and skips its own body. All requests are bound to the fragment's DESTROY event, and initialize
 * must run first to create the model.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.HomeContentContract;
import com.ralbenor.module_content.mvp.model.HomeContentModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class HomeContentPresentimpl extends PresenterHelper<HomeContentContract.IHomeContentView, HomeContentContract.IHomeContentModel> implements HomeContentContract.IHomeContentPresenter {
    /**
     * Static hook read by every PatchProxy.proxy call here; while it supports a method, that
     * method's own request is never sent.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeContentPresentimpl(Context context) {
        super(context);
    }

    @Override
    public int loadAccounts(Map<String, String> params, int requestCode) {
        // The proxy receives the arguments in their declared order, with the int request code
        // boxed, followed by the matching parameter types and the return type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24431, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        // Besides hiding progress, this request's observer is also made non-cancelable.
        progressObserver.setCancelable2(false);
        this.model.fetchDraftInfo(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadChannel(int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 24436, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        // No params are taken; the model call uses none, and only the request code shapes the
        // observer.
        this.model.fetchAdverts().compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadDrafts(Map<String, String> params, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24435, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        // Progress is shown for this request, as it is for loadContentStream and loadStars; the
        // other loads hide it.
        progressObserver.setShowProgress(true);
        this.model.fetchHomeVotes(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assigns the model that every load uses; when the proxy supports initialize, the model is
        // not set here.
        this.model = new HomeContentModelImpl();
    }

    @Override
    public int loadContentStream(Map<String, String> params, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24438, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(true);
        HomeContentContract.IHomeContentModel iHomeContentModel = this.model;
        // This is the only load here that checks the model for null; with no model the observer is
        // never subscribed, yet its request id is still returned.
        if (iHomeContentModel != null) {
            iHomeContentModel.fetchAccountList(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        }
        return progressObserver.getRequestId();
    }

    @Override
    public int loadAdverts(Map<String, String> params, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24434, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        // loadAdverts goes to fetchHomeAttentions.
        this.model.fetchHomeAttentions(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadStreamByTag(int requestCode, String channel_id) {
        // The request code comes first here and in loadVotes, and the proxy's argument and type
        // arrays follow that order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(requestCode), channel_id}, this, changeQuickRedirect, false, 24429, new Class[]{Integer.TYPE, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        // The channel id is passed to fetchChannels on its own, with no params map.
        this.model.fetchChannels(channel_id).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadTopicList(Map<String, String> params, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24433, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        // loadTopicList goes to fetchHomeStars.
        this.model.fetchHomeStars(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadVotes(int requestCode, Map<String, String> params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this, changeQuickRedirect, false, 24430, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        // loadVotes goes to fetchHomeTopics.
        this.model.fetchHomeTopics(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadStars(Map<String, String> params, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24437, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(true);
        this.model.fetchAccountInfo(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int loadContentPage(String url, Map<String, String> params, int requestCode) {
        // The caller's url is passed with the params to fetchContentStream, so the caller chooses
        // the address for this request.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, params, new Integer(requestCode)}, this, changeQuickRedirect, false, 24432, new Class[]{String.class, Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver(requestCode);
        progressObserver.setShowProgress(false);
        this.model.fetchContentStream(url, params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }
}
