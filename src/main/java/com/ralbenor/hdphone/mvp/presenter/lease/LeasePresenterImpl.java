/*
 * Sends the lease flow's requests: the info check, the return submission, order submission,
 * delivery confirmation and order cancellation. initialize creates the LeaseModelImpl used by all
 * five request methods, none of which checks model for null. Each method defers to the Robust
 * patch proxy first. It then subscribes a ProgressObserver with progress shown to one model stream
 * and returns the observer's request id. Some streams end with the activity's destroy event and
 * others with the fragment's, so each call belongs to the matching host.
 */
package com.ralbenor.hdphone.mvp.presenter.lease;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.lease.LeaseContract;
import com.ralbenor.hdphone.mvp.model.lease.LeaseModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class LeasePresenterImpl
        extends PresenterHelper<LeaseContract.ILeaseView, LeaseContract.ILeaseModel>
        implements LeaseContract.ILeasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LeasePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8017, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Must run before any request below, since they dereference model directly.
        model = new LeaseModelImpl();
    }

    public int loadLeaseInfo(String user_id, String image_url, int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user_id, image_url, new Integer(id)}, this, changeQuickRedirect, false, 8019, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver observer = getProgressObserver2(id);
        // Unlike the leaderboard presenters, every request in this class shows progress.
        observer.setShowProgress(true);
        // user_id and image_url are passed unchanged to checkApkUpdate. This is the only request
        // here that leaves the observer's cancel setting at its default.
        model.checkApkUpdate(user_id, image_url)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * 提交退还请求
     */
    public int loadLeaseList(Map<String, String> map, int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(id)}, this, changeQuickRedirect, false, 8030, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver observer = getProgressObserver2(id);
        observer.setShowProgress(true);
        // Each submit-style call sets setCancelable2 to false together with progress: this one and
        // the three methods below it.
        observer.setCancelable2(false);
        // The map goes unchanged to submitReturnRequest, which is bound to the activity's DESTROY
        // event.
        model.submitReturnRequest(map)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int computeDepositAmount(Map<String, String> map, int page_id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(page_id)}, this, changeQuickRedirect, false, 8024, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // page_id serves only as the request id handed to the observer.
        ProgressObserver observer = getProgressObserver2(page_id);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        // The map goes to submitOrder. The stream is bound to the fragment's DESTROY event, so it
        // is dropped if the fragment is destroyed even while its activity lives on.
        model.submitOrder(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * 提交请求
     */
    public int loadLeaseDetails(Map<String, String> map, int page_id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(page_id)}, this, changeQuickRedirect, false, 8031, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver observer = getProgressObserver2(page_id);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        // The map goes to confirmDelivery under the activity lifecycle, like loadLeaseInfo and
        // loadLeaseList.
        model.confirmDelivery(map)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int computeRentAmount(Map<String, String> map, int page_id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(page_id)}, this, changeQuickRedirect, false, 8034, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver observer = getProgressObserver2(page_id);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        // The map goes to cancelOrder under the fragment lifecycle, like computeDepositAmount.
        model.cancelOrder(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
