/*
 * Presenter for the recently-viewed list. initialize creates the model, and requestRecentlyViewed
 * asks it for the list; the only input is the loadingManager used to pick the progress observer.
 * Both methods defer to a loaded Robust patch when it supports them. The request runs with
 * progress hidden, ends when the fragment is destroyed, and returns the observer's request id for
 * matching the response.
 */
package com.ralbenor.hdphone.mvp.presenter.customer;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesRecentlyViewedContract;
import com.ralbenor.hdphone.mvp.model.customer.ContactServicesRecentlyViewedModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Describe : 客服-最近浏览
 */
public class ContactServicesRecentlyViewedPresenterImpl extends PresenterHelper<ContactServicesRecentlyViewedContract.IContactServicesRecentlyViewedView, ContactServicesRecentlyViewedContract.IContactServicesRecentlyViewedModel>
        implements ContactServicesRecentlyViewedContract.IContactServicesRecentlyViewedPresenter{
    // Set by the Robust hotfix framework when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContactServicesRecentlyViewedPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7699, new Class[0], void.class).isSupported) {
            return;
        }
        model = new ContactServicesRecentlyViewedModelImpl();
    }

    @Override
    public int requestRecentlyViewed(int loadingManager) {
        // loadingManager is boxed into the argument array, and the patch's Integer result is
        // unboxed on return. A patched call skips the request entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7698, new Class[]{int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // Unlike the order lists, no request map is sent: fetchRecentlyViewed takes no arguments.
        model.fetchRecentlyViewed().compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }
}
