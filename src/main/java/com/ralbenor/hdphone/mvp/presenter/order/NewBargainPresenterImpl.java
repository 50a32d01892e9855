/*
 * Presenter for bargain requests, each built the same way. It gets the progress observer for an
 * action id, configures it, subscribes it to one model stream bound to the activity's DESTROY
 * event, and returns the observer's request id. submitBargain uses the model's cancelBargain,
 * fetchBargainInfo uses getBargain, and requestBargainData uses getBonusDraw. All three depend on
 * initialize having stored a NewBargainModel in model.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.NewBargainContract;
import com.ralbenor.hdphone.mvp.model.order.NewBargainModel;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class NewBargainPresenterImpl extends PresenterHelper<NewBargainContract.INewBargainView,
        NewBargainContract.INewBargainModel> implements
        NewBargainContract.INewBargainPresenter {
    /**
     * Shared by all instances; each method first asks it whether to skip its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewBargainPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model = new NewBargainModel();
    }

    /**
     * Returns a request id, not the outcome; the response reaches the view through the observer.
     */
    public int submitBargain(int actionId, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(actionId), params}, this, changeQuickRedirect, false, 8137, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        progressObserver.setMessage("正在请求中...");

        // Sends params to cancelBargain; the subscription stops when the activity is destroyed.
        model.cancelBargain(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);

        return progressObserver.getRequestId();
    }

    public int fetchBargainInfo(int actionId, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(actionId), params}, this, changeQuickRedirect, false, 8136, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(actionId);
        progressObserver.setShowProgress(false);
        progressObserver.setMessage("正在请求中...");

        // Same setup as submitBargain, but params go to getBargain.
        model.getBargain(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);

        return progressObserver.getRequestId();
    }

    public int requestBargainData(Map<String, String> params, int actionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Integer(actionId)}, this, changeQuickRedirect, false, 8138, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Only this method checks model. If initialize has not run, no request is made and 0 comes
        // back instead of a request id.
        if (model != null) {
            // setShowProgress returns the observer typed as BaseObserver, so it chains. Here
            // progress is turned on and no message is set.
            BaseObserver observer = getProgressObserver2(actionId).setShowProgress(true);

            model.getBonusDraw(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);

            return observer.getRequestId();
        } else {
            return 0;
        }
    }
}
