/*
 * Presenter for the service-order lists. initialize creates a ContactServicesOrderModelImpl, and
 * three request methods each send the caller's map to a different model fetch through the same
 * steps. Each takes an observer for its loadingManager value and turns that observer's progress
 * display off. It then binds the model's stream to the fragment's DESTROY event, subscribes, and
 * returns the observer's request id so the view can tell which list a response belongs to. Before
 * all that, every method checks Robust's PatchProxy and returns the patch's result when a patch
 * handles it. The request methods call through model, so initialize has to run first.
 */
package com.ralbenor.hdphone.mvp.presenter.customer;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesOrderContract;
import com.ralbenor.hdphone.mvp.model.customer.ContactServicesOrderModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * Describe : 客服-订单
 */
public class ContactServicesOrderPresenterImpl extends PresenterHelper<ContactServicesOrderContract.IContactServicesOrderView, ContactServicesOrderContract.IContactServicesOrderModel>
        implements ContactServicesOrderContract.IContactServicesOrderPresenter{
    // Set by the Robust hotfix framework when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContactServicesOrderPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestBoughtOrderList(Map<String, String> requestMap, int loadingManager) {
        // When a loaded patch supports this method, its result is unboxed and returned, and the
        // model is never called.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestMap, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7694, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // The bought list is fetched with fetchServiceOrders. The subscription is dropped once the
        // fragment is destroyed.
        model.fetchServiceOrders(requestMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    @Override
    public int requestSoldOrderList(Map<String, String> requestMap, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestMap, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7696, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // The sold list comes from fetchKefuOrders and has the same fragment-bound lifetime.
        model.fetchKefuOrders(requestMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    @Override
    public void initialize() {
        // Each method passes its own patch id, so a patch can redirect initialize alone without
        // touching the request methods.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7697, new Class[0], void.class).isSupported) {
            return;
        }
        model = new ContactServicesOrderModelImpl();
    }

    @Override
    public int requestRentedOrderList(Map<String, String> requestMap, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestMap, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7695, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // The rented list is fetched with fetchConsultOrders. Apart from that call it follows the
        // same steps as the two lists above.
        model.fetchConsultOrders(requestMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }
}
