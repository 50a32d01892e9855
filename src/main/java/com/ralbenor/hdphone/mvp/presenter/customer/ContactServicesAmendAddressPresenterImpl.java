/*
 * Presenter for the amend-address screen. initialize creates the address model, and
 * requestAmendAddress sends the caller's request map through the model's fetchAmendOrder, then
 * subscribes a progress observer to the result. Both methods first ask Robust's PatchProxy whether
 * a loaded patch handles them. If one does, they return the patch's answer instead of running
 * their own body. The caller gets back the observer's request id so it can match the later
 * response.
 */
package com.ralbenor.hdphone.mvp.presenter.customer;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesAmendAddressContact;
import com.ralbenor.hdphone.mvp.model.customer.ContactServicesAmendAddressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * Describe : 客服-补充收货地址
 */
public class ContactServicesAmendAddressPresenterImpl extends PresenterHelper<ContactServicesAmendAddressContact.IContactServicesAmendAddressView, ContactServicesAmendAddressContact.IContactServicesAmendAddressModel>
        implements ContactServicesAmendAddressContact.IContactServicesAmendAddressPresenter{
    // Set by the Robust hotfix framework when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContactServicesAmendAddressPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7693, new Class[0], void.class).isSupported) {
            return;
        }
        model = new ContactServicesAmendAddressModelImpl();
    }

    @Override
    public int requestAmendAddress(Map<String, String> requestMap, int loadingManager) {
        // The map and the boxed loadingManager go to the patch in declared order. A supported
        // patch's Integer result becomes the return value, and no request is sent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestMap, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7692, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // bindUntilEvent ends the stream when the fragment is destroyed, so a response that
        // arrives after that never reaches the observer.
        model.fetchAmendOrder(requestMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }
}
