/*
 * Presenter behind the customer screens. initialize creates a CustomerModelImpl, and every other
 * method starts one request through that model and returns a request id the view uses to match the
 * response. Each request method except requestAfterSaleOrderList first offers the call to Robust's
 * PatchProxy and returns the patch's result when one handles it. Otherwise it takes a progress
 * observer for its loadingManager value, sets whether progress is shown, binds the model's stream
 * to a lifecycle end and subscribes. Most requests end with the fragment's DESTROY event;
 * requestCustomerPageB, loadCustomerByPhone and requestAfterSaleOrderList end with the activity's.
 * Only requestCustomerPageE calls setShowProgress(true).
 */
package com.ralbenor.hdphone.mvp.presenter.customer;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.customer.CustomerContract;
import com.ralbenor.hdphone.mvp.model.customer.CustomerModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class CustomerPresenterImpl extends PresenterHelper<CustomerContract.CustomerView, CustomerContract.CustomerModel>
        implements CustomerContract.CustomerPresenter {
    // Set by the Robust hotfix framework when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context is handed to the base helper unchanged.
     */
    public CustomerPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestCustomerPageA(Map<String, String> map, int loadingManager) {
        // A supported patch's Integer result is returned as the request id, and the model is never
        // called.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7719, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The observer is created before subscribing, so its request id exists to return at once,
        // while the response arrives later.
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // This request goes to fetchPushMsgSubscribe with the caller's map and lasts until the
        // fragment is destroyed.
        model.fetchPushMsgSubscribe(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    @Override
    public int requestCustomerPageB(Map<String, String> map, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7713, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // fetchUsefulList is bound to the activity lifecycle, so a fragment's DESTROY event does
        // not end it; only the activity's does.
        model.fetchUsefulList(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();

    }

    @Override
    public int requestCustomerPageC(Map<String, String> map, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7711, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // The comment-list request is bound to the fragment, like most calls here.
        model.fetchEvaluateCommentList(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();

    }

    @Override
    public int requestCommodityList(Map<String, String> map, int loadingManager) {
        // Each method passes its own patch id, so a patch can redirect requestCommodityList
        // without touching the others.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7716, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // fetchCommodityList runs with progress hidden, as the list requests above do.
        model.fetchCommodityList(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();

    }

    @Override
    public int requestCustomerPageE(Map<String, String> map, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7714, new Class[]{Map.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        // This is the one request here that turns the observer's progress display on while
        // postCustomerAction runs.
        progressObserver2.setShowProgress(true);
        model.postCustomerAction(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7701, new Class[0], void.class).isSupported) {
            return;
        }
        // Every request method below calls through model, so this has to run before any of them.
        model = new CustomerModelImpl();
    }

    /**
     * Passes first and second, in that order, to fetchAfterSaleLogistics. When a patch is
     * supported, it receives all three arguments boxed in the same order.
     */
    public int bindCustomer(String first, String second, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{first, second, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7704, new Class[]{String.class, String.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        model.fetchAfterSaleLogistics(first, second).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    /**
     * Same steps as bindCustomer, but the two strings, kept in order, go to fetchLogisticsList.
     */
    public int updateCustomer(String first, String second, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{first, second, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7703, new Class[]{String.class, String.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        model.fetchLogisticsList(first, second).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    @Override
    public int requestCustomerByKey(String key, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7718, new Class[]{String.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // The key alone goes to fetchWechatPublicMark.
        model.fetchWechatPublicMark(key).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    public int loadCustomerByPhone(String phone, int loadingManager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7706, new Class[]{String.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // The phone string goes to fetchSelfServicesIcon. Unlike the other one-string request,
        // this one ends with the activity rather than the fragment.
        model.fetchSelfServicesIcon(phone).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    @Override
    public int requestCustomerById(int loadingManager) {
        // The patch check boxes loadingManager as the only argument and declares int.class as both
        // its parameter type and its return type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(loadingManager)}, this,
                changeQuickRedirect, false, 7705, new Class[]{int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        ProgressObserver progressObserver2 = getProgressObserver2(loadingManager);
        progressObserver2.setShowProgress(false);
        // fetchMsgServiceConfig takes no arguments, so loadingManager only chooses the observer.
        model.fetchMsgServiceConfig().compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }

    @Override
    public int requestAfterSaleOrderList(String token, String pageNum, int id) {
        // No PatchProxy check comes first here, so a Robust patch cannot take this call over. The
        // id goes straight to getSilentProgressObserver, and no setShowProgress call follows.
        ProgressObserver progressObserver2 = getSilentProgressObserver(id);
        // The token and page number are passed in that order, and the stream ends with the
        // activity rather than the fragment.
        model.fetchAfterSaleOrderList(token, pageNum).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver2);
        return progressObserver2.getRequestId();
    }
}
